/*
 * Opens a door for one of the user's keys and picks the route from the device itself. Device
 * classes 2 and 3 go to the presenter's open-record call, Bluetooth-type or offline devices go
 * over BLE, and the rest go to the presenter's network open. start runs once the layout is
 * attached: it opens a single Bluetooth device passed in, or flattens the key JSON into a device
 * list, opening directly when there is one key and showing a picker when there are several.
 * selectedDevice carries the device from a floor popup to its callback. Failures show a
 * CountdownDialog whose confirm retries over Bluetooth and whose cancel leaves the screen.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.dd2007.app.jzgj.okhttp3.entity.bean.smartNew.MyLocksNewResponse;
import com.dd2007.app.jzgj.tools.SoundPlayer;
import com.dd2007.app.jzgj.tools.SpUtils;
import com.dd2007.app.jzgj.tools.bluetooth.BluetoothClientHolder;
import com.dd2007.app.jzgj.view.dialog.CountdownDialog;
import com.dd2007.app.jzgj.view.popup.DeviceSelectPopup;
import com.dd2007.app.jzgj.view.popup.OpenDoorFloorPopup;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 开门：按钥匙的设备类型走超级大堂、蓝牙或网络开门。
 * Extras: "OpenDoorBean" (raw key query JSON) or "OpenBleDoorBean" (one device, Bluetooth), and "activity_type".
 */
public class OpenDoor extends BaseActivity implements OpenDoorContract.OpenDoorView, CountdownDialog.Callback {
    // Open-target ids; 0 and -1 are used by callers for other cases.
    public static final int bleTargetId = 1;
    public static final int wifiTargetId = 2;
    public static final int superTargetId = 3;
    public static final int bleAnewTargetId = 4;
    public static final int wifiAnewTargetId = 5;

    // GATT service and write characteristic of the BLE door.
    private static final UUID DOOR_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID DOOR_WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    FrameLayout flHome;
    /**
     * Only the last popup shown is kept, so that onDestroy can dismiss it and the window is not
     * leaked.
     */
    PopupWindow popup;

    private String activityType;
    /**
     * The device currently being opened. It is set before any floor popup, so the floor callbacks
     * and the retry dialog act on it.
     */
    private MyKeysListBean.DeviceListBean selectedDevice;

    @Override
    protected BasePresenter createPresenter() {
        return new OpenDoorPresenter(ClassName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_open_door);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("开门");
        setLeftButtonImage(R.mipmap.ic_action_return);
        activityType = getIntent().getStringExtra("activity_type");
        // Popups need the window attached, so the first step waits for the layout.
        flHome.post(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    private void start() {
        // A device passed directly is opened over Bluetooth and skips the key list and the online
        // check.
        MyKeysListBean.DeviceListBean bleDevice = (MyKeysListBean.DeviceListBean) getIntent().getSerializableExtra("OpenBleDoorBean");
        if (bleDevice != null) {
            openBLEGuard(bleDevice);
            return;
        }
        List<MyKeysListBean.DeviceListBean> devices = new ArrayList<>();
        // If the extra does not parse, or has no data, the list stays empty and the flow ends with
        // the no-keys message.
        MyLocksNewResponse keys = JsonUtils.parseToT(getIntent().getStringExtra("OpenDoorBean"), MyLocksNewResponse.class);
        if (keys != null && keys.getData() != null) {
            for (MyKeysListBean house : keys.getData()) {
                if (house.getDeviceList() == null) continue;
                for (MyKeysListBean.DeviceListBean device : house.getDeviceList()) {
                    // House fields are copied onto each device because the open paths later read
                    // them from the device alone, for example getIsUser in setwifiSelectFloor.
                    device.setHouseId(house.getHouseId());
                    device.setIsUser(house.getIsUser());
                    device.setHouseName(house.getHouseName());
                    devices.add(device);
                }
            }
        }
        if (devices.isEmpty()) {
            showMsg("未查询到钥匙");
            finish();
        } else if (devices.size() == 1) {
            // A single key opens straight away, but openWIFIGuard may still send it to the lobby
            // or Bluetooth path depending on its type.
            openWIFIGuard(devices.get(0));
        } else {
            showPopup(new DeviceSelectPopup(this, wifiTargetId, devices, this));
        }
    }

    private void showPopup(PopupWindow popupWindow) {
        // This overwrites any earlier popup reference, so onDestroy dismisses only the most recent
        // popup.
        popup = popupWindow;
        popup.showAtLocation(flHome, Gravity.CENTER, 0, 0);
    }

    private static List<String> floors(MyKeysListBean.DeviceListBean device) {
        // propertyName holds floors separated by commas. For example, "B1,1,2" gives three entries
        // and a floor popup, a single value opens directly, and an empty name opens with an empty
        // floor. String.split drops trailing empty parts, so "1," counts as one floor.
        return TextUtils.isEmpty(device.getPropertyName()) ? new ArrayList<String>() : Arrays.asList(device.getPropertyName().split(","));
    }

    /**
     * The device picker lists every key, so the kind of device decides how it opens; a network lock
     * with several floors asks for the floor first.
     */
    @Override
    public void openWIFIGuard(MyKeysListBean.DeviceListBean device) {
        // Device classes 2 and 3 are checked before the type and online checks, so they always
        // take the lobby path.
        if (device.getDeviceClass() == 2 || device.getDeviceClass() == 3) {
            openSuperGuard(device);
            return;
        }
        // guardType2 and guardType3 devices, and any offline device, are opened over Bluetooth
        // instead of the network.
        if ("guardType2".equals(device.getDeviceType()) || "guardType3".equals(device.getDeviceType()) || !device.isOnline()) {
            openBLEGuard(device);
            return;
        }
        selectedDevice = device;
        List<String> floors = floors(device);
        // Only more than one floor asks the user to choose; otherwise the single floor, or an
        // empty one, is used directly.
        if (floors.size() > 1) {
            showPopup(new OpenDoorFloorPopup(this, wifiTargetId, floors, this));
        } else {
            setwifiSelectFloor(floors.isEmpty() ? "" : floors.get(0));
        }
    }

    /**
     * Called either directly or after the floor popup; it reads selectedDevice, so openWIFIGuard
     * must have run first.
     */
    @Override
    public void setwifiSelectFloor(String floor) {
        ((OpenDoorPresenter) mPresenter).openDoorByWifi(selectedDevice.getIsUser() + "", selectedDevice, floor);
    }

    @Override
    public void wifiOpenState(boolean opened, String msg, String openType) {
        // The network progress bar is closed first. Success shows state 1, which also plays the
        // sound in showOpenDoorProgressBar; a failed guardType0 device shows state 2; any other
        // failure offers switching to Bluetooth.
        hideOpenDoorProgressBar(false);
        if (opened) {
            showOpenDoorProgressBar(1);
        } else if ("guardType0".equals(selectedDevice.getDeviceType())) {
            showOpenDoorProgressBar(2);
        } else {
            // Confirming this dialog reaches anDialogComfirm, which ignores the target id and
            // opens over Bluetooth.
            new CountdownDialog.Builder(this)
                    .setMessage(TextUtils.isEmpty(msg) ? "开门失败" : msg)
                    .setTargetId(wifiAnewTargetId)
                    .setCallback(this)
                    .setConfirmText("切换到蓝牙")
                    .create().show();
        }
    }

    @Override
    public void openSuperGuard(MyKeysListBean.DeviceListBean device) {
        // selectedDevice is set here too, so a later retry dialog still has a device to reopen.
        selectedDevice = device;
        ((OpenDoorPresenter) mPresenter).addOpenRecord(device);
    }

    @Override
    public void openBLEGuard(MyKeysListBean.DeviceListBean device) {
        selectedDevice = device;
        List<String> floors = floors(device);
        if (floors.size() > 1) {
            showPopup(new OpenDoorFloorPopup(this, bleTargetId, floors, this));
        } else {
            setbleSelectFloor(floors.isEmpty() ? "" : floors.get(0));
        }
    }

    /**
     * Finds the door by its advertised name (the device id), connects and writes the open frame.
     */
    @Override
    public void setbleSelectFloor(String floor) {
        // The device is captured now because selectedDevice can change before the asynchronous
        // scan and write callbacks run.
        final MyKeysListBean.DeviceListBean device = selectedDevice;
        OpenDoorPresenter presenter = (OpenDoorPresenter) mPresenter;
        // The frame is built once, before scanning: the presenter builds the door command for the
        // floor and then wraps it in the payload frame.
        final byte[] frame = presenter.buildPayloadFrame(presenter.buildDoorCommand(floor));
        final BluetoothClient client = BluetoothClientHolder.getInstance();
        // Asks for Bluetooth to be turned on when it is off; the search below starts right away
        // and does not wait for the adapter.
        if (!client.isBluetoothOpened()) client.openBluetooth();
        showOpenDoorProgressBar(0);
        // Runs a 3000 ms BLE scan, and the door is matched by an advertised name equal to its
        // device id.
        client.search(new SearchRequest.Builder().searchBluetoothLeDevice(3000).build(), new SearchResponse() {
            // Lets only the first matching result connect, even if the same device is reported
            // again during the scan.
            private boolean found;

            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                if (found || !device.getDeviceId().equals(result.getName())) return;
                // found is set before the search is stopped, so the stop callback does not report
                // that the door was not found.
                found = true;
                client.stopSearch();
                writeFrame(client, result.getAddress(), frame, device);
            }

            @Override
            public void onSearchStopped() {
                if (!found) bleFailed("未找到蓝牙门禁，请靠近设备");
            }

            @Override
            public void onSearchCanceled() {
                // A cancelled scan is treated like an ended one and shows the not-found dialog if
                // nothing matched.
                onSearchStopped();
            }
        });
    }

    private void writeFrame(final BluetoothClient client, final String mac, final byte[] frame, final MyKeysListBean.DeviceListBean device) {
        client.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // A failed connection ends here without writing and offers a retry.
                if (code != Constants.REQUEST_SUCCESS) {
                    bleFailed("蓝牙连接失败");
                    return;
                }
                client.write(mac, DOOR_SERVICE, DOOR_WRITE, frame, new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        // Disconnects after every write, whether it succeeded or failed, so the
                        // next attempt reconnects from scratch.
                        client.disconnect(mac);
                        if (code != Constants.REQUEST_SUCCESS) {
                            bleFailed("蓝牙开门失败");
                            return;
                        }
                        // The write can complete after the screen has closed; in that case no UI
                        // change and no event is posted.
                        if (isFinishing()) return;
                        hideOpenDoorProgressBar(false);
                        showOpenDoorProgressBar(1);
                        // The screen that started this one records the open (MyKeysListActivity).
                        device.setActivityType(activityType);
                        // The posted device carries activityType, so the subscriber can tell where
                        // the open started. On the network path this class posts no event.
                        EventBus.getDefault().post(device);
                    }
                });
            }
        });
    }

    /**
     * Shared failure path for scan, connect and write. The dialog's confirm retries openBLEGuard
     * with the same device, and its cancel leaves the screen.
     */
    private void bleFailed(String msg) {
        if (isFinishing()) return;
        hideOpenDoorProgressBar(false);
        new CountdownDialog.Builder(this)
                .setMessage(msg)
                .setTargetId(bleAnewTargetId)
                .setCallback(this)
                .setConfirmText("重试")
                .create().show();
    }

    @Override
    public void anDialogComfirm(int tag) {
        // Both dialog targets retry over Bluetooth because the tag is not checked, so a failed
        // network open switches to Bluetooth here.
        openBLEGuard(selectedDevice);
    }

    @Override
    public void anDialogCancle(int tag) {
        back();
    }

    @Override
    public void showOpenDoorProgressBar(int action) {
        // The success sound plays only for state 1 and only when the doorVoice setting is on.
        if (action == 1 && SpUtils.getSettingFlag("doorVoice")) {
            SoundPlayer.getInstance(this, R.raw.open_door_success).play();
        }
        super.showOpenDoorProgressBar(action);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing before the window goes away.
        if (popup != null) popup.dismiss();
        super.onDestroy();
    }
}
