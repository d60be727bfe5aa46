/*
 * Lists houses, and each row holds its own nested list of door devices. Each bind builds a new
 * MyKeysListsAdapter for the row's device list. Its open-door child clicks go to two receivers:
 * first an optional OnOpenDoorListener set through setListener, then the view callback given to
 * the constructor.
 */
package com.dd2007.app.jzgj.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList.MyKeysListContract;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean.DeviceListBean;
import com.zhihuiyiju.appjzgj.R;

public class MyKeysListAdapter extends BaseQuickAdapter<MyKeysListBean,BaseViewHolder> {
    public MyKeysListAdapter(MyKeysListContract.MyKeysListView doorCallback) {
        super(R.layout.listitem_my_keys);
        this.doorCallback=doorCallback;
    }
    private final MyKeysListContract.MyKeysListView doorCallback;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyKeysListBean item) {
        bindKeysItem(helper,item);

    }
    protected void bindKeysItem(BaseViewHolder helper, MyKeysListBean item){
        helper.setText(R.id.tv_houseName,item.getHouseName());
        RecyclerView recyclerView = helper.getView(com.luck.picture.lib.R.id.recyclerView);
        // A fresh inner adapter and layout manager on each bind keep each row's devices and click
        // handler tied to the house item bound now.
        MyKeysListsAdapter keysAdapter=new MyKeysListsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        recyclerView.setAdapter(keysAdapter);
        keysAdapter.setNewData(item.getDeviceList());
        keysAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_open_door) {
                    DeviceListBean deviceListBean = keysAdapter.getData().get(position);
                    // The listener field is read at click time, so a listener set after binding
                    // still receives the event. It gets the device before houseId and isUser are
                    // copied onto it.
                    if(listener !=null){
                        listener.onOpenDoor(deviceListBean,position);
                    }
                    DeviceListBean bean = keysAdapter.getData().get(position);
                    // The device bean carries the house's id and user flag into openDoor; it is
                    // the same object held in the inner adapter's list, changed in place.
                    bean.setHouseId(item.getHouseId());
                    bean.setIsUser(item.getIsUser());
                    doorCallback.openDoor(bean);
                }
            }
        });
    }
    private OnOpenDoorListener listener;

    public interface OnOpenDoorListener{
        void onOpenDoor(DeviceListBean listBean, int position);
    }

    public void setListener(OnOpenDoorListener listener) {
        this.listener = listener;
    }
}
