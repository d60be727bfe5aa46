/*
 * Covers the key list screen: houses with their devices in a nested list, and the ways a device
 * opens. setUp starts the screen and waits for one device query and eight rows. rows() reads the
 * laid-out texts, and clickOpen presses the open control of a row found by name. The tests follow
 * a signed network open, the floor picker, the switch to Bluetooth after a refused open, and the
 * Bluetooth frame written by OpenDoor, checking the requests the StubServer recorded.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList;

import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor.OpenDoor;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.dd2007.app.jzgj.tools.SignUtil;
import com.dd2007.app.jzgj.tools.loading.LoadingDialogHelper;
import com.dd2007.app.jzgj.view.dialog.CountdownDialog;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.search.SearchResult;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyKeysListActivityTest {
    private StubServer server;
    private ActivityController<MyKeysListActivity> controller;
    private MyKeysListActivity activity;

    /**
     * Every MediaPlayer shadow created during the test, filled by the create listener that setUp
     * installs.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Sources report a 300 ms length and no preparation delay, so the success sound can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        server = TestSession.start(80);
        controller = Robolectric.buildActivity(MyKeysListActivity.class).setup();
        activity = controller.get();
        // Setup ends only after exactly one queryDevices.dd call and eight shown rows: two houses
        // and six devices.
        waitFor(() -> server.calls("queryDevices.dd").size() == 1 && rows().size() == 8);
    }

    @After
    public void tearDown() throws Exception {
        // The screen is taken through to destroyed before the server is ended.
        controller.pause().stop().destroy();
        LoadingDialogHelper.dismissLoading(false);
        TestSession.end(server);
    }

    /** Texts of the house and device rows as shown, laid out at phone size. */
    private List<String> rows() {
        RecyclerView rv = activity.recyclerView;
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View house = rv.getChildAt(i);
            // Skips children that are not house rows, which have no tv_houseName.
            if (house.findViewById(R.id.tv_houseName) == null) continue;
            out.add(((TextView) house.findViewById(R.id.tv_houseName)).getText().toString());
            // Device names come from the nested list and are indented by two spaces, so the joined
            // list tells houses from devices.
            ViewGroup devices = house.findViewById(R.id.recyclerView);
            for (int j = 0; j < devices.getChildCount(); j++)
                out.add("  " + ((TextView) devices.getChildAt(j).findViewById(R.id.tv_device_name)).getText());
        }
        return out;
    }

    /**
     * Searches only children already laid out, which the rows() call in setUp has done; a device
     * not on screen ends in the AssertionError below.
     */
    private void clickOpen(String deviceName) {
        RecyclerView rv = activity.recyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            ViewGroup devices = rv.getChildAt(i).findViewById(R.id.recyclerView);
            // Guards against top-level children that hold no nested device list.
            for (int j = 0; devices != null && j < devices.getChildCount(); j++) {
                View row = devices.getChildAt(j);
                if (((TextView) row.findViewById(R.id.tv_device_name)).getText().toString().equals(deviceName)) {
                    row.findViewById(R.id.ll_open_door).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no device " + deviceName);
    }

    @Test
    public void listsHousesAndDevicesAndOpensByNetworkWithSignedRequest() throws Exception {
        assertEquals("[锦园一期1栋,   1栋1单元门,   小区南大门,   1栋地库蓝牙门,   1栋超级大堂,   1栋梯控, 锦园一期2栋,   2栋1单元门]", rows().toString());
        // The count is taken before the open, so the check below proves that exactly one record
        // was added.
        int records = server.data("doorRecords").size();

        clickOpen("1栋1单元门");
        waitFor(() -> server.calls("openGuard.dd").size() == 1 && !sounds.isEmpty());
        StubServer.Recorded call = server.calls("openGuard.dd").get(0);
        assertEquals("device-platform.example", call.host);
        // The open goes to the device platform host over a secure connection, with the device's
        // guardId and houseId.
        assertTrue(call.secure);
        assertEquals("G1001", call.params.get("guardId"));
        assertEquals("h101", call.params.get("houseId"));
        assertEquals("6", call.params.get("userType"));
        // Recomputes the sign header over a copy of the received params, so any param added,
        // dropped or changed after signing makes this check fail.
        assertEquals(SignUtil.signParams(new HashMap<>(call.params), "YOUR_SIGN_KEY"), call.headers.get("sign"));
        assertEquals(records + 1, server.data("doorRecords").size());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.openingSuccess).getVisibility());
        assertEquals(R.raw.open_door_success, sounds.get(0).getSourceResId());
        // The sound must be playing, not only created.
        assertTrue(sounds.get(0).isReallyPlaying());
    }

    @Test
    public void deviceWithFloorsAsksForTheFloorBeforeOpening() throws Exception {
        clickOpen("2栋1单元门");
        PopupWindow popup = activity.floorPopup;
        assertTrue(popup.isShowing());
        RecyclerView floors = popup.getContentView().findViewById(R.id.rv_popup_houses);
        layout(floors);
        // A device with floors shows two floor rows and sends nothing until one is picked.
        assertEquals(2, floors.getChildCount());
        assertTrue(server.calls("openGuard.dd").isEmpty());

        floors.getChildAt(1).performClick();
        waitFor(() -> server.calls("openGuard.dd").size() == 1);
        Map<String, String> params = server.calls("openGuard.dd").get(0).params;
        assertEquals("G2001", params.get("guardId"));
        // Picking row 1 sends the device's guardId with that row's floor as openFloor.
        assertEquals("2单元", params.get("openFloor"));
    }

    @Test
    public void failedNetworkOpenOffersBluetoothForTheSameDevice() throws Exception {
        // The lock goes offline after the list was loaded: the platform refuses the open.
        server.data("keyHouses").get(0).getAsJsonArray("deviceList").get(1).getAsJsonObject().addProperty("online", false);
        clickOpen("小区南大门");
        // A refused open shows a CountdownDialog whose confirm button offers the switch to
        // Bluetooth.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("设备离线，请使用蓝牙开门", ((TextView) dialog.findViewById(R.id.tv_alertDialog_UI_CONTENT)).getText().toString());
        TextView toBluetooth = dialog.findViewById(R.id.tv_alertDialog_UI_COMFIRM);
        assertEquals("切换到蓝牙", toBluetooth.getText().toString());

        toBluetooth.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenDoor.class.getName(), next.getComponent().getClassName());
        // Switching starts OpenDoor with the same device as a serialized bean and names the caller
        // in activity_type.
        assertEquals("G1002", ((MyKeysListBean.DeviceListBean) next.getSerializableExtra("OpenBleDoorBean")).getDeviceId());
        assertEquals("MyKeysListActivity", next.getStringExtra("activity_type"));
    }
    @Test
    public void bluetoothDoorGetsTheCheckedFrameAndTheOpenIsRecorded() throws Exception {
        // The scan will find G1003 at -60 dBm, and the static frame log starts empty.
        BluetoothClient.setRunDevices(new SearchResult("C8:FD:19:00:10:03", "G1003", -60));
        BluetoothClient.writtenFrames.clear();
        clickOpen("1栋地库蓝牙门");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenDoor.class.getName(), next.getComponent().getClassName());
        // The OpenDoor screen is built from the started intent and carries out the Bluetooth open
        // after setup.
        Robolectric.buildActivity(OpenDoor.class, next).setup();

        waitFor(() -> server.calls("addOpenRecord.dd").size() == 1);
        byte[] frame = BluetoothClient.writtenFrames.get(0);
        assertEquals(15, frame.length);
        // A frame is 15 bytes with 0x22 at index 4, and its last byte is the XOR of bytes 0 to 13;
        // for example, if those XOR to 0x5A, byte 14 must be 0x5A.
        assertEquals(0x22, frame[4]);
        byte xor = 0;
        for (int i = 0; i < 14; i++) xor ^= frame[i];
        assertEquals(xor, frame[14]);
        StubServer.Recorded record = server.calls("addOpenRecord.dd").get(0);
        assertTrue(record.secure);
        assertEquals("G1003", record.params.get("guardId"));
        // The record request sends openType "2", while the record the server stores shows the
        // Bluetooth label.
        assertEquals("2", record.params.get("openType"));
        assertEquals("蓝牙开门", server.data("doorRecords").get(server.data("doorRecords").size() - 1).get("openType").getAsString());
    }
}
