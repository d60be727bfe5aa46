/*
 * Shows the signed-in user's door keys and sends a tapped key to the matching way of opening it.
 * initViews asks MyKeysPresenter for the device list, and setQueryDevices fills the adapter and
 * copies house fields onto each device. openDoor then picks a key share, a floor-based open,
 * Bluetooth through the OpenDoor screen, or a network open with an optional floor popup. Popup and
 * dialog callbacks act on the device and floors saved in fields by openDoor, openSuperGuard and
 * wifiOpenState, so those fields must be set before the callbacks fire. After a Bluetooth open, an
 * EventBus event tagged with this activity's name brings the device back for openDoorNow.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor.OpenDoor;
import com.dd2007.app.jzgj.adapter.MyKeysListAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.tools.SoundPlayer;
import com.dd2007.app.jzgj.tools.SpUtils;
import com.dd2007.app.jzgj.view.dialog.CountdownDialog;
import com.dd2007.app.jzgj.view.popup.GuardFloorPopup;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyKeysListActivity extends BaseActivity implements PopupWindow.OnDismissListener,
        MyKeysListContract.MyKeysListView, CountdownDialog.Callback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyKeysListAdapter adapter;

    GuardFloorPopup floorPopup;

    /**
     * Device of the latest open attempt, read later by the floor popup callbacks and the Bluetooth
     * switch dialog.
     */
    private MyKeysListBean.DeviceListBean selectedDevice; // 之前选中的设备
    private String selectedFloor; // 之前选中的楼层

    /**
     * Floors of the super guard device, kept so that a popup index can be mapped back to a floor
     * object.
     */
    List<MyKeysListBean.DeviceListBean.UserFloor> userFloors;

    @Override
    protected BasePresenter createPresenter() {
        return createDoorPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_my_keys_list);
        /** 判断订阅事件*/
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the stored popup string and unregisters before super.onDestroy, so no event is
        // delivered to a destroyed activity.
        SpUtils.setAdsensePositionPopup("");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected MyKeysPresenter createDoorPresenter() {
        return new MyKeysPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("我的钥匙");
        setLeftButtonImage(R.mipmap.ic_action_return);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyKeysListAdapter(this);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        // The adapter is attached before the list request below, so it already exists when
        // setQueryDevices fills it.
        recyclerView.setAdapter(adapter);
        //获取我的钥匙
        ((MyKeysPresenter) mPresenter).loadDeviceList(BaseApplication.getUserBean().getMobile(), BaseApplication.getUserBean().getWyCompanyId());

        adapter.setListener(new MyKeysListAdapter.OnOpenDoorListener() {
            @Override
            public void onOpenDoor(MyKeysListBean.DeviceListBean deviceListBean, int type) {
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void setQueryDevices(List<MyKeysListBean> list) {
        // A null or empty list leaves the adapter as it was.
        if (list == null || list.isEmpty()) {
            return;
        }
        adapter.setNewData(list);
        // Each device inherits its house's id, name and isUser, so code that holds a single
        // device, such as OpenDoorPresenter.addOpenRecord checking isUser == 2, can read them.
        for (int i = 0; i < list.size(); i++) {
            MyKeysListBean myKeysListBean = list.get(i);
            String houseId = myKeysListBean.getHouseId();
            String houseName = myKeysListBean.getHouseName();
            int isUser = myKeysListBean.getIsUser();
            List<MyKeysListBean.DeviceListBean> deviceListBeans = myKeysListBean.getDeviceList();
            for (int j = 0; j < deviceListBeans.size(); j++) {
                MyKeysListBean.DeviceListBean deviceListBean = deviceListBeans.get(j);
                deviceListBean.setHouseId(houseId);
                deviceListBean.setIsUser(isUser);
                deviceListBean.setHouseName(houseName);
            }
        }
    }

    /**
     * 我的钥匙点击
     */
    @Override
    public void openDoor(MyKeysListBean.DeviceListBean deviceListBean) {
        // Saved first so that any popup or dialog callback reached from here acts on this device.
        // Checks run in order: device class 2 requests a key share, class 3 opens by floor, types
        // guardType2 and guardType3 and any offline device go to Bluetooth, and the rest open over
        // the network.
        selectedDevice = deviceListBean;
        if (deviceListBean.getDeviceClass() == 2) {
            ((MyKeysPresenter) mPresenter).requestKeyShare(deviceListBean);
            return;
        }
        if (deviceListBean.getDeviceClass() == 3) {
            openSuperGuard(deviceListBean);
            return;
        }
        String deviceType = deviceListBean.getDeviceType();
        if (deviceType.equals("guardType3") || deviceType.equals("guardType2")) {
            openBleDoor(deviceListBean);
            return;
        }
        String propertyName = deviceListBean.getPropertyName();
        selectedFloor = "";
        if (!deviceListBean.isOnline()) {
            //设备不在线
            openBleDoor(deviceListBean);
            return;
        }
        if (TextUtils.isEmpty(propertyName)) {
            ((MyKeysPresenter) mPresenter).openDoorAtFloor(deviceListBean, "");
        } else {
            // propertyName is a comma-separated floor list: "1F,2F" shows the floor popup, while
            // "1F" opens at that floor straight away.
            String[] s = propertyName.split(",");
            if (s.length > 1) {
                //多楼层
                showWifiFloorPopup(Arrays.asList(s), OpenDoor.wifiTargetId);
            } else {
                //单楼层
                selectedFloor = s[0];
                ((MyKeysPresenter) mPresenter).openDoorAtFloor(deviceListBean, selectedFloor);
            }
        }
    }

    /**
     * wifi门锁多楼层选择
     */
    private void showWifiFloorPopup(List<String> listfloor, int targetId) {
        // Dims the window to 60% while the popup shows; onDismiss restores full opacity.
        hideProgressBar();
        AppVersionUtils.setBackgroundAlpha(this, 0.60f);
        floorPopup = new GuardFloorPopup(getContext(), targetId, listfloor, this);
        floorPopup.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        floorPopup.setOnDismissListener(this);
    }

    /**
     * wifi门锁弹框选择后回调
     */
    @Override
    public void setwifiSelectFloor(String selectFloor) {
        // Uses the selectedDevice saved by openDoor, since the popup returns only the floor text.
        this.selectedFloor = selectFloor;
        ((MyKeysPresenter) mPresenter).openDoorAtFloor(selectedDevice, selectedFloor);
    }

    /**
     * 网络开门回调
     */
    @Override
    public void wifiOpenState(boolean state, String msg, MyKeysListBean.DeviceListBean deviceListBean) {
        // Stored so that anDialogComfirm opens Bluetooth for this same device. On failure,
        // guardType0 devices only show the failure indicator; other types get a countdown dialog
        // offering to switch to Bluetooth, with a default message when msg is empty.
        this.selectedDevice = deviceListBean;
        if (state) {
            // The success sound plays only when the doorVoice setting is on.
            if (SpUtils.getSettingFlag("doorVoice")) {
                SoundPlayer.getInstance(this, R.raw.open_door_success).play();
            }
            showOpenDoorProgressBar(1);
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "开门失败";
            }
            if (deviceListBean.getDeviceType().equals("guardType0")) {
                showOpenDoorProgressBar(2);
            } else {
                CountdownDialog countdownDialog = new CountdownDialog.Builder(getContext())
                        .setMessage(msg)
                        .setTargetId(0)
                        .setCallback(this)
                        .setConfirmText("切换到蓝牙")
                        .create();
                countdownDialog.show();
            }
        }
    }

    public void openBleDoor(MyKeysListBean.DeviceListBean deviceListBean) {
        Bundle bundle = new Bundle();
        // addOpenRecord acts only on events whose activityType equals this same string.
        bundle.putSerializable("OpenBleDoorBean", deviceListBean);
        //传递activity类型给OpenDoor
        bundle.putString("activity_type", "MyKeysListActivity");
        startActivity(OpenDoor.class, bundle);
    }

    /**
     * 开门后记录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOpenRecord(MyKeysListBean.DeviceListBean deviceListBean) {
        // Events from other screens carry another activityType and are ignored; matching ones go
        // to openDoorNow on the main thread.
        if (deviceListBean.getActivityType().equals("MyKeysListActivity")) {
            ((MyKeysPresenter) mPresenter).openDoorNow(deviceListBean);
        }
    }

    @Override
    public void anDialogCancle(int targetId) {

    }

    @Override
    public void anDialogComfirm(int targetId) {
        // Confirming the countdown dialog opens Bluetooth for the device saved by wifiOpenState.
        openBleDoor(selectedDevice);
    }

    public void anDialogComfirm(int targetId, String floor) {

    }

    @Override
    public void onDismiss() {
        // Restores the opacity dimmed by either floor popup.
        AppVersionUtils.setBackgroundAlpha(this, 1f);
    }

    private void openSuperGuard(MyKeysListBean.DeviceListBean deviceListBean) {
        // Kept in the field so openSuperGuardFloor can look up the chosen floor by index. A null
        // or empty list shows a message and one floor opens directly; otherwise the names are
        // listed in userFloors order, so popup indexes match.
        userFloors = deviceListBean.getUserFloor();
        if (userFloors == null || userFloors.isEmpty()) {
            showMsg("未查询到楼层信息");
            return;
        }
        if (userFloors.size() == 1) {
            //直接开门
            ((MyKeysPresenter) mPresenter).requestFloorKeyShare(deviceListBean, userFloors.get(0));
        } else {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < userFloors.size(); i++) {
                list.add(userFloors.get(i).getFloorName());
            }
            showFloorPopup(list);
        }
    }

    /**
     * 超级门禁选择楼层回调
     */
    @Override
    public void openSuperGuardFloor(int index) {
        ((MyKeysPresenter) mPresenter).requestFloorKeyShare(selectedDevice, userFloors.get(index));
    }

    /**
     * 超级门禁弹框选择楼层
     */
    private void showFloorPopup(List<String> listfloor) {
        hideProgressBar();
        AppVersionUtils.setBackgroundAlpha(this, 0.60f);
        // Passes -1 as the target id, while the Wi-Fi popup passes OpenDoor.wifiTargetId.
        floorPopup = new GuardFloorPopup(getContext(), -1, listfloor, this);
        floorPopup.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        floorPopup.setOnDismissListener(this);
    }
}
