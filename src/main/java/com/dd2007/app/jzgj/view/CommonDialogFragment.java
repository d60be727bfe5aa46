/*
 * Builds one of two AlertDialogs from fragment arguments. One is a two-option single choice; the
 * other is a message with cancel and confirm buttons. A factory method stores the type and values
 * in a Bundle. onAttach keeps the host context, and onCreate reads the arguments back and picks up
 * a listener the host implements. onCreateDialog then builds the dialog for the stored type.
 * Results reach the host through ChooseListener or ConfirmListener.
 */
package com.dd2007.app.jzgj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.zhihuiyiju.appjzgj.R;

public class CommonDialogFragment extends DialogFragment {
    public static final int SINGLE_CHOOSE = 1;
    public static final int MESSAGE = 2;
    private Context context;

    /**
     * type should be SINGLE_CHOOSE. defaultCheckItem is the option index preselected, where 0 is
     * the first and 1 the second.
     */
    public static DialogFragment newChoiceInstance(int type, int defaultCheckItem) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("choose_items", defaultCheckItem);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public static DialogFragment newMessageInstance(int type, String title, String content) {
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // An empty or null title falls back to a fixed default title. An empty or null content
        // becomes an empty string, so the stored message is never null.
        bundle.putString("title", TextUtils.isEmpty(title) ? "物业助手" : title);
        bundle.putString("content", TextUtils.isEmpty(content) ? "" : content);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * When arguments exist, onCreate overwrites this with the stored choose_items value, or 0 if
     * that is missing.
     */
    public void setCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private int checkedItem = 0;
    private int type;
    private String title, content;
    private ChooseListener chooseListener;
    private ConfirmListener confirmListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the host implements both interfaces, only chooseListener is taken, because of the
        // else-if. A listener set earlier with setConfirmListener is replaced when the host
        // implements only ConfirmListener.
        if (context instanceof ChooseListener) {
            this.chooseListener = (ChooseListener) context;
        } else if (context instanceof ConfirmListener) {
            this.confirmListener = (ConfirmListener) context;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing type reads as -1. It then matches neither branch in buildDialog, giving a
            // dialog with no title, message or buttons.
            type = arguments.getInt("type", -1);
            checkedItem = arguments.getInt("choose_items", 0);
            title = arguments.getString("title");
            content = arguments.getString("content");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return buildDialog(type).create();
    }

    private AlertDialog.Builder buildDialog(int type) {
        // This relies on context set in onAttach, which the fragment lifecycle runs before
        // onCreateDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DDAlertDialog);
        if (type == SINGLE_CHOOSE) {
            builder.setTitle("请选择性别");
            CharSequence[] sexChoices = new CharSequence[]{"男", "女"};
            builder.setSingleChoiceItems(sexChoices, checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (chooseListener != null) {
                        // The index maps back to its label: which=0 reports the first option with
                        // 0, and which=1 reports the second with 1. The dialog closes right after
                        // the first tap.
                        chooseListener.SingleChooseResult(which == 0 ? "男" : "女", which);
                    }
                    dialog.dismiss();
                }
            });
        } else if (type == MESSAGE) {
            builder.setTitle(title);
            builder.setMessage(content);
            // Cancel only dismisses and notifies no listener.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirm notifies the listener, if one exists, before dismissing.
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    dialog.dismiss();
                }
            });
        }
        return builder;
    }

    public interface ConfirmListener {
        public void onConfirm();
    }

    public interface ChooseListener {
        void SingleChooseResult(String choose, int checkedItem);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
