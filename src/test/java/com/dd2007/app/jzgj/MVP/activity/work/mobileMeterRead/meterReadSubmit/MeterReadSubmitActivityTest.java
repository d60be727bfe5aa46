/*
 * Tests the single-meter reading screen that is opened with a "meterId" extra. It waits for the
 * meter's location and specification to load, enters a reading below the last one through the
 * row's popup, and checks the rolled-over usage the screen sends and the raw reading the stub
 * stores.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.clickItem;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivityTest.Ping;
import com.dd2007.app.jzgj.TestSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Ping.class)
public class MeterReadSubmitActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
        // Ping.up is static, so each test sets it back to true.
        Ping.up = true;
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    @Test
    public void scannedMeterShowsItsRowAndARolledOverReadingReachesTheServer() throws Exception {
        // as MainActivity opens it for a scanned "meter=" code
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), MeterReadSubmitActivity.class).putExtra("meterId", "m4");
        MeterReadSubmitActivity activity = Robolectric.buildActivity(MeterReadSubmitActivity.class, scanned).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // The meter loads asynchronously, so the test waits until the name field has text.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("锦园一期/2栋/1单元/2层/", name.getText().toString());
        assertEquals("公用表", ((TextView) activity.findViewById(R.id.tv_meterSpecification)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // A single meter gives a single reading row.
        assertEquals(1, rows.getAdapter().getItemCount());

        // Clicks the reading field inside row 0, which opens the input popup.
        clickItem(rows, 0, R.id.et_the_reading);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // below the last reading 1560: the meter passed its range 99999, magnification 20
        ((EditText) popup.getContentView().findViewById(R.id.edit_text)).setText("1550");
        click(popup.getContentView().findViewById(R.id.tv_confirm));

        // The success toast appears once the stub has accepted the update.
        waitFor(() -> "抄表成功".equals(toast()));
        JsonObject sent = JsonParser.parseString(server.calls("queryMeterMobileUpdate.do").get(0).body).getAsJsonObject();
        // A reading from this screen is sent with an empty period id.
        assertEquals("", sent.get("periodId").getAsString());
        JsonObject row = sent.getAsJsonArray("params").get(0).getAsJsonObject();
        assertEquals("mr4", row.get("meterregisterId").getAsString());
        // Worked number: (99999 − 1560 + 1550) × 20 = 99989 × 20 = 1999780, the usage expected
        // after rollover.
        assertEquals("1999780.0", row.get("theDosage").getAsString());
        // The stub stores this meter in the second period, first floor, second meter.
        JsonObject stored = server.data("meterPeriods").get(1).getAsJsonArray("floorDetails").get(0).getAsJsonObject()
                .getAsJsonArray("orderDetails").get(1).getAsJsonObject();
        // The server keeps the raw reading 1550, not the usage.
        assertEquals(1550, stored.get("theRead").getAsDouble(), 0);
    }
}
