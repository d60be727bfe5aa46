/*
 * Drop-down popup listing time strings. Tapping a row reports that row's position, along with the
 * currentTime fixed at construction, to a MainHomeContract.View2, and then closes. The constructor
 * inflates the list and wires the tap handler; rows arrive later through setData, which can be
 * called again to replace them. The popup is 20% of the display wide, focusable and has a
 * transparent background.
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
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.fragment.main_home.MainHomeContract;
import com.dd2007.app.jzgj.adapter.ChartTimeStrAdapter;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class ChartTimePopup extends PopupWindow {

    private View contentView2;
    private ChartTimeStrAdapter adapter;
    /**
     * Fixed when the popup is created and passed back unchanged with every selection.
     */
    private final String currentTime;
    MainHomeContract.View2 callback;


    public ChartTimePopup(Context context, final MainHomeContract.View2 callback, String currentTime, String timeString) {
        super(context);
        this.callback = callback;
        this.currentTime = currentTime;
        init(context, timeString);
    }

    private void init(Context context, String timeString) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView2 = inflater.inflate(R.layout.popuwindow_chart_recyclerview, null);
        RecyclerView rvShow = contentView2.findViewById(R.id.rv_chart_popup);
        rvShow.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChartTimeStrAdapter(timeString);
        rvShow.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reports the row index, not the row's text, so the receiver must resolve it
                // against the list it supplied.
                callback.showStatus(position, currentTime);
                dismiss();
            }
        });

        // The cast requires an Activity context; any other Context throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        setContentView(contentView2);
        // For example, a 1080 px wide display gives a width of 216 px.
        setWidth((int) (display.getWidth() * 0.2)); // 设置弹出窗体的宽度
        setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Replaces all rows; positions reported after this call refer to the new list.
     */
    public void setData(List<String> timeList){
        adapter.setNewData(timeList);
    }
}
