/*
 * Popup that asks which device to open and lists the devices it was given. Tapping a row passes
 * that device to the OpenDoorView method that matches targetType, then closes: the BLE, WiFi or
 * super id constant from OpenDoor. The close icon calls back() on the callback before closing.
 * updateData swaps in a new list and type, so the same popup can be shown again. It is 60% of the
 * screen wide, as tall as its content, not focusable, transparent and animated.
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
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor.OpenDoor;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor.OpenDoorContract;
import com.dd2007.app.jzgj.adapter.ListSmartMyKayNewPopupWindowAdapter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class DeviceSelectPopup extends PopupWindow {
    private Context context;
    private View contentView;
    private final OpenDoorContract.OpenDoorView callback;
    private ListSmartMyKayNewPopupWindowAdapter adapter;
    /**
     * Compared with the OpenDoor id constants when a row is tapped; a value that matches none of
     * them makes a tap only dismiss the popup.
     */
    private int targetType = 0;

    public DeviceSelectPopup(Context context, int targetType,List<MyKeysListBean.DeviceListBean> deviceListBeans, final OpenDoorContract.OpenDoorView callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.targetType = targetType;
        init(deviceListBeans);
    }

    private void init(List<MyKeysListBean.DeviceListBean> deviceListBeans) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_smart_duodu_keys, null);

        RecyclerView rvShow = contentView.findViewById(R.id.rv_popup_houses);
        ImageView close    = contentView.findViewById(R.id.iv_popup_dissmiss);
        TextView tvTitle   = contentView.findViewById(R.id.tv_title);
        tvTitle.setText("您要开哪个设备？");

        rvShow.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListSmartMyKayNewPopupWindowAdapter();
        rvShow.setAdapter(adapter);
        adapter.setNewData(deviceListBeans);

        // Only index 0 of the returned array is read below, and it is used as the screen width.
        int[] screenWidthHeight = AppVersionUtils.getScreenSize(context);

        setContentView(contentView);
        int screenWidth = screenWidthHeight[0];

        // For example, a 1080 px width gives a popup 648 px wide.
        this.setWidth((int) (screenWidth * 0.6));
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // The popup does not take input focus; the close icon and row taps are the ways shown here
        // to dismiss it.
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.popmenu_animation);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current rows rather than the constructor list, so positions
                // stay correct after updateData replaces the data.
                List<MyKeysListBean.DeviceListBean> dataList = adapter.getData();
                MyKeysListBean.DeviceListBean guardInfo = dataList.get(position);

                // The checks run in order BLE, WiFi, super, and at most one callback fires per
                // tap.
                if (targetType == OpenDoor.bleTargetId){
                    callback.openBLEGuard(guardInfo);
                }else if (targetType == OpenDoor.wifiTargetId){
                    callback.openWIFIGuard(guardInfo);
                }
                else if (targetType == OpenDoor.superTargetId){
                    callback.openSuperGuard(guardInfo);
                }
                dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies the callback before closing, so it can react to the user abandoning the
                // choice.
                callback.back();
                dismiss();
            }
        });
    }

    /**
     * targetType is read at tap time, so changing it here redirects later taps; the list and the
     * type are replaced together.
     */
    public void updateData(List<MyKeysListBean.DeviceListBean> deviceListBeans, int targetType){
        adapter.setNewData(deviceListBeans);
        this.targetType = targetType;
    }
}
