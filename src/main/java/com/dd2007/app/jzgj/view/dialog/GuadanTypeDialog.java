/*
 * Builds a centered dialog, 80% of the display wide, where the user picks a type from a
 * collapsible list, types an explanation, and gets the result through a DialogCallback. The
 * Builder collects the context, a tag and the list. build() inflates the layout, fills the
 * adapter, wires the click and text listeners and returns the dialog without showing it. Tapping a
 * row stores it in selectedBean. Confirm needs that choice and a non-empty explanation before it
 * reports and dismisses. setData must come before build(), because the adapter is filled there;
 * the callback is only read when a button is pressed.
 */
package com.dd2007.app.jzgj.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.ListWorkOrderGuadanAdapter;
import com.dd2007.app.jzgj.okhttp3.entity.response.GdTypeSelectResponse;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class GuadanTypeDialog extends Dialog {

    public GuadanTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the inputs and the views the listeners in build() share, so the anonymous handlers can
     * read and update them after build() returns.
     */
    public static class Builder {
        private Context context;
        private String tag;
        private DialogCallback callback;
        private List<GdTypeSelectResponse.DataBean> dataList;
        /**
         * Stays null until a list row is tapped; confirm refuses to continue while it is null.
         */
        private GdTypeSelectResponse.DataBean selectedBean;
        private ListWorkOrderGuadanAdapter adapter;
        RecyclerView listView;
        TextView typeView;

        /**
         * str is passed back unchanged as the first argument of every callback call.
         */
        public Builder(Context context, String str) {
            this.context = context;
            this.tag = str;
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setData(List<GdTypeSelectResponse.DataBean> list) {
            this.dataList = list;
            return this;
        }


        public GuadanTypeDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final GuadanTypeDialog dialog = new GuadanTypeDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_workorder_guadan, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = dialog.getWindow();
            // The cast requires the context to be an Activity; any other Context throws
            // ClassCastException here.
            WindowManager windowManager = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Only the width is set, from the display width in pixels: a 1080 px display gives
            // 864.
            lp.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.8); // 宽度

            window.setAttributes(lp);

            typeView = layout.findViewById(R.id.tv_gdtype);
            listView = layout.findViewById(R.id.rv_guadan);

            adapter = new ListWorkOrderGuadanAdapter();
            // Takes dataList as it is at build time; a later setData call does not reach this
            // adapter.
            adapter.setNewData(dataList);
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(adapter);

            ImageView iv_showLsit = layout.findViewById(R.id.iv_showtypelist);
            EditText contentView = layout.findViewById(R.id.edt_content);

            iv_showLsit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow toggles the type list between shown and gone.
                    if (listView.getVisibility() == View.VISIBLE)
                        listView.setVisibility(View.GONE);
                    else listView.setVisibility(View.VISIBLE);
                }
            });
            contentView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit to the explanation hides the type list, whatever was typed.
                    listView.setVisibility(View.GONE);
                }
            });

            layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel reports only the tag and closes; no selection is passed on.
                    callback.cancel(tag);
                    dialog.dismiss();
                }
            });

            layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String explain = contentView.getText().toString().trim();

                    // The type is checked first, so a missing type is reported even when an
                    // explanation was typed; on either error the dialog stays open.
                    if (selectedBean == null) {
                        ToastUtils.showShort("请选择挂单类型");
                        return;
                    }
                    if (!TextUtils.isEmpty(explain)) {
                        // The result is the id, two dashes and the trimmed text: id 3 with "
                        // broken " gives "3--broken". Whitespace-only input trims to empty and
                        // shows the field's hint as the toast instead.
                        callback.confirmPass(tag, selectedBean.getId() + "--" + explain);
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort(contentView.getHint().toString());
                    }
                }
            });

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes dataList directly, the same list the adapter was given
                    // in build().
                    selectedBean = dataList.get(position);
                    typeView.setText(selectedBean.getText());
                    listView.setVisibility(View.GONE);
                }
            });

            return dialog;
        }
    }
}
