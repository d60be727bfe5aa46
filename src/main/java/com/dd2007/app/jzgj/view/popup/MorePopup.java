/*
 * Lists the work-order buttons that did not fit in a RecyclerView inside a popup a third of the
 * screen wide. A tap is resolved against the adapter's current data; a disabled button (isChecked
 * false) is ignored and the popup stays open, while an enabled one closes the popup and reports
 * its name through the DialogCallback. The context must be an Activity, because its window manager
 * supplies the display width.
 */
package com.dd2007.app.jzgj.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.ListWorkOrderBottomButtonAdapter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkOrderBtnBean;
import com.dd2007.app.jzgj.view.dialog.DialogCallback;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

/**
 * Overflow work-order buttons; a pick of an enabled button passes its name to confirm(String).
 */
public class MorePopup extends PopupWindow {

    public MorePopup(Context context, List<WorkOrderBtnBean> buttons, final DialogCallback callback) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_workorder_more, null);
        RecyclerView rvMore = contentView.findViewById(R.id.rv_more);
        rvMore.setLayoutManager(new LinearLayoutManager(context));
        ListWorkOrderBottomButtonAdapter adapter = new ListWorkOrderBottomButtonAdapter();
        rvMore.setAdapter(adapter);
        // The caller's list is handed to the adapter as its data, so the click handler below reads
        // the same bean objects by position.
        adapter.setNewData(buttons);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkOrderBtnBean bean = (WorkOrderBtnBean) adapter.getData().get(position);
                // A button whose isChecked() is false is shown but inert: no dismiss and no
                // callback.
                if (!bean.isChecked()) {
                    return;
                }
                // Dismissed before the callback runs, so a callback that opens a dialog or another
                // screen is not stacked under this popup.
                dismiss();
                callback.confirm(bean.getName());
            }
        });

        // Casts the context to Activity; passing any other Context, such as an application
        // context, throws ClassCastException here.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        setContentView(contentView);
        // Width is 30% of the display width in pixels, truncated: a 1080 px wide display gives
        // (int) 324.0 = 324 px.
        setWidth((int) (display.getWidth() * 0.3));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
