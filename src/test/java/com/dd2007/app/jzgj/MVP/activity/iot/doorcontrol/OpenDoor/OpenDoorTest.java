/*
 * Exercises the door-open screen as the smart-gate page starts it. open() hands it the server's
 * key list as a JSON string extra, and rows() lays out the house picker popup so its rows exist.
 * Each test clicks a row and waits for a server call, a Bluetooth frame or the success sound.
 * Sounds are observed through the ShadowMediaPlayer listeners that setUp installs, and
 * BluetoothClient's static device list and frame log are set by each test that needs them.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor;

import static com.dd2007.app.jzgj.TestSession.idle;
import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.tools.loading.LoadingDialogHelper;
import com.dd2007.app.jzgj.view.dialog.CountdownDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.search.SearchResult;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OpenDoorTest {
    private StubServer server;
    /**
     * Shadows of every MediaPlayer created during the test, in creation order; a non-empty list is
     * how the tests know a sound started.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Every media source reports a 300 ms length with no preparation delay, so players can
        // prepare without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        server = TestSession.start(80);
    }

    @After
    public void tearDown() throws Exception {
        // LoadingDialogHelper is called statically, so a loading dialog left by this test is
        // closed before the next one starts.
        LoadingDialogHelper.dismissLoading(false);
        TestSession.end(server);
    }

    /** The door screen as the smart-gate page starts it: the raw key query answer. */
    private OpenDoor open() {
        // Copies the server's keyHouses into {"state":true,"data":[...]}, the shape of a
        // successful key query answer.
        JsonArray houses = new JsonArray();
        server.data("keyHouses").forEach(houses::add);
        JsonObject keys = new JsonObject();
        keys.addProperty("state", true);
        keys.add("data", houses);
        Intent intent = new Intent().putExtra("OpenDoorBean", keys.toString()).putExtra("activity_type", "MainSmartDoorNewFragment");
        OpenDoor door = Robolectric.buildActivity(OpenDoor.class, intent).setup().get();
        // Runs the work queued during setup before the test looks at the screen.
        idle();
        return door;
    }

    private static List<View> rows(OpenDoor door) {
        RecyclerView rv = door.popup.getContentView().findViewById(R.id.rv_popup_houses);
        // The popup list has no children until it is measured and laid out, and only rows that fit
        // the laid-out size are returned.
        layout(rv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    @Test
    public void superScreenDoorPickedAmongAllKeysOpensThroughTheHttpsGateway() throws Exception {
        OpenDoor door = open();
        List<View> rows = rows(door);
        assertEquals(6, rows.size());
        assertEquals("1栋超级大堂", ((TextView) rows.get(3).findViewById(R.id.tv_plateNumber)).getText().toString());

        // Row 3 is the super-screen door; picking it must open through the gateway host with that
        // door's deviceId and address.
        rows.get(3).performClick();
        waitFor(() -> !sounds.isEmpty());
        StubServer.Recorded call = server.calls("/super/screen/send/openGuard").get(0);
        assertEquals("api-gateway.example", call.host);
        assertEquals("SS1001", call.params.get("deviceId"));
        assertEquals("6", call.params.get("userType"));
        assertEquals("锦园一期1栋大堂", call.params.get("homeAddress"));
        List<JsonObject> records = server.data("doorRecords");
        assertEquals("超级大堂", records.get(records.size() - 1).get("openType").getAsString());
        // Success shows in the latest dialog, and open_door_success is the first player created.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.openingSuccess).getVisibility());
        assertEquals(R.raw.open_door_success, sounds.get(0).getSourceResId());
    }

    @Test
    public void bluetoothDoorOutOfRangeOffersARetryThatOpensItOnceInRange() throws Exception {
        // The scan will find no devices, and frames left by earlier tests are cleared from the
        // static log.
        BluetoothClient.setRunDevices();
        BluetoothClient.writtenFrames.clear();
        OpenDoor door = open();
        rows(door).get(2).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未找到蓝牙门禁，请靠近设备", ((TextView) dialog.findViewById(R.id.tv_alertDialog_UI_CONTENT)).getText().toString());
        TextView retry = dialog.findViewById(R.id.tv_alertDialog_UI_COMFIRM);
        // The retry button counts down from 3 s, and no frame is written while the door is out of
        // range.
        assertEquals("重试(3s)", retry.getText().toString());
        assertTrue(BluetoothClient.writtenFrames.isEmpty());

        BluetoothClient.setRunDevices(new SearchResult("C8:FD:19:00:10:03", "G1003", -60));
        retry.performClick();
        // Once G1003 appears at -60 dBm, one retry must write exactly one frame and play a sound,
        // leaving the screen open.
        waitFor(() -> BluetoothClient.writtenFrames.size() == 1 && !sounds.isEmpty());
        assertTrue(!door.isFinishing());
    }

    @Test
    public void backOnTheRetryDialogStopsItsCountdown() throws Exception {
        BluetoothClient.setRunDevices();
        OpenDoor door = open();
        rows(door).get(2).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        ShadowDialog.getLatestDialog().onBackPressed();
        // Advances the main looper 4 s, past the 3 s countdown; the screen must still be open, so
        // backing out of the dialog has to keep its countdown from acting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(door.isFinishing());
    }
}
