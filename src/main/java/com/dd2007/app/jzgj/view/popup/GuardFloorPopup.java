/*
 * Floor picker for a MyKeysListView that lists floor strings under a fixed title. When targetType
 * is -1, a tap reports the row position to openSuperGuardFloor. Any other value makes a tap report
 * the floor string to setwifiSelectFloor instead. After either call the popup closes. It is 60% of
 * the screen wide, as tall as its content, not focusable, transparent and animated. The close icon
 * only dismisses it.
 */
package com.dd2007.app.jzgj.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList.MyKeysListContract;
import com.dd2007.app.jzgj.adapter.ListSelectFloorsAdapter;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class GuardFloorPopup extends PopupWindow {

    private View contentView;
    private Context context;
    private final MyKeysListContract.MyKeysListView callback;
    private ListSelectFloorsAdapter adapter;
    /**
     * Only -1 is treated specially; every other value, including the default 0, routes taps to
     * setwifiSelectFloor.
     */
    private int targetType = 0;

    public GuardFloorPopup(Context context, int targetType, List<String> floorList, final MyKeysListContract.MyKeysListView callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.targetType = targetType;
        init(floorList);
    }

    private void init(List<String> floorList) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_smart_duodu_keys, null);

        RecyclerView rvShow = contentView.findViewById(R.id.rv_popup_houses);
        ImageView close    = contentView.findViewById(R.id.iv_popup_dissmiss);
        TextView tvTitle   = contentView.findViewById(R.id.tv_title);
        tvTitle.setText("您要去几楼？");

        rvShow.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListSelectFloorsAdapter();
        rvShow.setAdapter(adapter);
        // Floor strings are shown in the given order; that order defines the positions sent to
        // openSuperGuardFloor.
        adapter.setNewData(floorList);

        int[] screenWidthHeight = AppVersionUtils.getScreenSize(context);

        setContentView(contentView);
        int screenWidth = screenWidthHeight[0];

        // For example, a 1080 px screen width gives a popup 648 px wide.
        this.setWidth((int) (screenWidth * 0.6));
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.popmenu_animation);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read from the adapter, since the list given to init is not kept.
                List<String> dataList = adapter.getData();
                String guardInfo = dataList.get(position);

                // Tapping the third row sends 2 when targetType is -1; with any other value the
                // same tap sends that row's floor string.
                if (GuardFloorPopup.this.targetType == -1){
                    callback.openSuperGuardFloor(position);
                }else callback.setwifiSelectFloor(guardInfo);
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the callback, so the receiver learns of no cancellation.
                dismiss();
            }
        });
    }
}
