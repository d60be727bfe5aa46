/*
 * Shows a dialog that lists requested permission keys as icon-and-label tiles in a grid, with a
 * next button at the bottom. newInstance stores the keys in the fragment arguments, onCreateView
 * reads them back and builds one GuidePermsBean per key for PermsAdapter, and onStart sizes the
 * window using the Activity captured in onAttach. Pressing next closes the dialog and notifies the
 * registered listener, but only if one has been set.
 */
package com.dd2007.app.jzgj.MVP.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.dd2007.app.jzgj.okhttp3.entity.response.GuidePermsBean;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框Fragment，需要参数
 * 可以用newInstance创建
 *
 */

public class PermsDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach and read in onStart, so the fragment must be attached to an Activity context
     * before it is shown.
     */
    private Activity activity;
    private TextView nextButton;
    private NextClickListener listener;
    private String[] permKeys;
    private GridView gridView;
    private List<GuidePermsBean> permItems;
    private PermsAdapter adapter;


    /**
     * The varargs are stored under "perms", the same key onCreateView reads back, so the keys
     * survive fragment recreation through the arguments bundle.
     */
    public static PermsDialogFragment newInstance(String... args) {
        PermsDialogFragment fragment = new PermsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("perms", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            // 设置宽度为屏宽的90%
            if (dialog.getWindow() != null) {
                // For example, a 1080 px wide screen gives a dialog 972 px wide, while the height
                // follows the content.
                dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        assert args != null;
        permKeys = args.getStringArray("perms");
        // The title bar is removed here, before the inflated view is returned to become the dialog
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.guideperms, container, false);
        gridView = v.findViewById(R.id.gridView);
        nextButton = v.findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        initGrid(permKeys);
        return v;

    }

    /**
     * The list is cleared before it is refilled, so a recreated view does not repeat earlier
     * tiles.
     */
    private void initGrid(String[] keys) {
        if (permItems == null) {
            permItems = new ArrayList<>();
        }
        permItems.clear();
        for (int i = 0; i < keys.length; i++) {
            permItems.add(new GuidePermsBean(getPermIcon(keys[i]), getPermLabel(keys[i])));
        }
        int len = keys.length;
        // Columns are capped at three: two keys give two columns, while five keys give three
        // columns across two rows.
        if (keys.length > 3) {
            len = 3;
        }
        gridView.setNumColumns(len);
        adapter = new PermsAdapter(permItems, getActivity());
        gridView.setAdapter(adapter);
    }


    /**
     * Any unrecognised key falls back to R.mipmap.icon, and "perms_IMEI" shares the location icon.
     */
    private int getPermIcon(String key) {
        int result = R.mipmap.icon;
        if (key.equals("perms_lbs")) {
            result = R.mipmap.perms_lbs;
        } else if (key.equals("perms_store")) {
            result = R.mipmap.perms_storage;
        } else if (key.equals("perms_audio")) {
            result = R.mipmap.ic_perms_audio;
        } else if (key.equals("perms_bluetooth")) {
            result = R.mipmap.ic_perms_bluetooth;
        } else if (key.equals("perms_camera")) {
            result = R.mipmap.ic_perms_camera;
        } else if (key.equals("perms_IMEI")) {
            result = R.mipmap.perms_lbs;
        }

        return result;
    }

    /**
     * Unrecognised keys get the default error label, so the grid still shows a tile for them.
     */
    private String getPermLabel(String key) {
        String result = "获取错误";
        if (key.equals("perms_lbs")) {
            result = "地理位置";
        } else if (key.equals("perms_store")) {
            result = "存储空间";
        } else if (key.equals("perms_audio")) {
            result = "录入";
        } else if (key.equals("perms_bluetooth")) {
            result = "蓝牙";
        } else if (key.equals("perms_camera")) {
            result = "拍照";
        } else if (key.equals("perms_IMEI")) {
            result = "手机信息";
        }
        return result;
    }

    public void setNextClickListener(NextClickListener l) {
        this.listener = l;
    }

    /**
     * With no listener the click does nothing and the dialog stays open; otherwise it is dismissed
     * before the callback runs.
     */
    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            dismiss();
            this.listener.onCLickNext();
        }
    }

    public interface NextClickListener {
        void onCLickNext();
    }
}
