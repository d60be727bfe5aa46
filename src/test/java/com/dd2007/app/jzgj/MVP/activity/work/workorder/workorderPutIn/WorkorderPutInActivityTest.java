/*
 * Robolectric tests for the work-order completion form, reached the way a user reaches it: order
 * list, then detail screen, then its completion action. The form's rows are dynamic, so tapRow and
 * row find them by field name in the form's list. Each sub-screen (project, materials, results,
 * signature) is built from the intent the form started, and its answer is fed back through
 * receiveResult. pickTime drives the date-time dialog, and decode reads the payment QR image with
 * ZXing. The first test fills and submits everything online and checks the stored order; the
 * second checks the required-field refusal and the offline queue that WorkorderTaskPutInService
 * sends later.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutIn;

import static com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo.WorkorderInfoActivityTest.tapAction;
import static com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivityTest.openList;
import static com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivityTest.tapOrder;
import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.clickItem;
import static com.dd2007.app.jzgj.TestSession.data;
import static com.dd2007.app.jzgj.TestSession.record;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static com.dd2007.app.jzgj.TestSession.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo.WorkorderInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.materialName.MaterialNameActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.processingResults.ProcessingResultsActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.repairProjectId.RepairProjectIdActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.signature.SignatureActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.service.workorderTaskPutIn.WorkorderTaskPutInService;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.view.dialog.WorkOrderPayDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkorderPutInActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * setup() takes the screen through create, start and resume with the given intent, so its
     * views exist when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the form row named name (or a child view of it). */
    private static void tapRow(Activity form, String name, int childId) {
        // Every row whose field name matches is clicked, not only the first; childId is passed on
        // to clickItem to pick the view within the row.
        RecyclerView rows = form.findViewById(R.id.rv_dynamic_order);
        List<?> all = data(rows);
        for (int i = 0; i < all.size(); i++)
            if (((WorkOrderTaskBean.ToBanjieBean) all.get(i)).getFmfliedname().equals(name)) clickItem(rows, i, childId);
    }

    /**
     * Returns the current value of the first row with that field name, or null when no row has it.
     */
    private static String row(Activity form, String name) {
        for (Object r : data(form.findViewById(R.id.rv_dynamic_order)))
            if (((WorkOrderTaskBean.ToBanjieBean) r).getFmfliedname().equals(name)) return ((WorkOrderTaskBean.ToBanjieBean) r).getFmfliedmoren();
        return null;
    }

    /** The completion form of an order, opened from the list and its detail screen as the user does. */
    private WorkorderPutInActivity completionForm(WorkorderListActivity list, String id, boolean arriveAt8) throws Exception {
        WorkorderInfoActivity info = open(WorkorderInfoActivity.class, tapOrder(list, id));
        // Confirming arrival at 08:00 today fills the arriveTime row that the repair hours are
        // later counted from; the wait makes sure daochangNotFile.do was sent exactly once before
        // the form opens.
        if (arriveAt8) {
            click(info.findViewById(R.id.tv_confirm_daochang));
            pickTime(8, 0);
            waitFor(() -> server.calls("daochangNotFile.do").size() == 1);
        }
        tapAction(info, "办结");
        // The detail screen starts the form as a plain activity, not for a result, so the form is
        // built from the next started intent.
        return open(WorkorderPutInActivity.class, shadowOf(info).getNextStartedActivity());
    }

    /** Sets the hour and minute wheels of the shown date-time picker (seconds 0) and confirms. */
    private static void pickTime(int hour, int minute) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        // Wheels 3 to 5 are set as hour, minute and second; the wheels before them keep what they
        // show, so the picked time stays on the shown date.
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(minute);
        wheels.get(5).setValue(0);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static String decode(Bitmap qr) throws Exception {
        // One int per pixel, read row by row with the width as stride, is the layout
        // RGBLuminanceSource takes; decode throws when no QR code is found.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
    }

    @Test
    public void formComputesHoursPaysAndSubmitsFieldsMaterialsAndSignature() throws Exception {
        WorkorderPutInActivity form = completionForm(openList(), "wo1", true);
        // Today's date in the default time zone, the day the form's times carry.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(day + " 08:00:00", row(form, "arriveTime"));
        tapRow(form, "leaveTime", 0);
        pickTime(10, 30);
        // From 08:00:00 to 10:30:00 is 2.5 hours, or 150 minutes, which the form shows as "150.0".
        assertEquals("150.0", row(form, "repairHours"));

        tapRow(form, "repairProjectId", 0);
        RepairProjectIdActivity projects = open(RepairProjectIdActivity.class, shadowOf(form).getNextStartedActivity());
        // Selecting the first project through its select icon and confirming writes its id pp1
        // into the row.
        clickItem(projects.findViewById(R.id.rv_project), 0, R.id.iv_item_select);
        click(projects.findViewById(R.id.btn_confirm));
        assertEquals("pp1", row(form, "repairProjectId"));

        tapRow(form, "materialName", 0);
        IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        MaterialNameActivity materials = open(MaterialNameActivity.class, asked.intent);
        ((EditText) materials.findViewById(R.id.edt_name)).setText("sltfx");
        // Searching, picking the first match and saving quantity 2 before confirming gives one
        // material at hdprice 15, so repairMoney becomes 2 × 15 = 30.0.
        clickItem(materials.findViewById(R.id.rv_material_list), 0, 0);
        ((EditText) materials.findViewById(R.id.edt_num)).setText("2");
        click(materials.findViewById(R.id.tv_save));
        click(materials.findViewById(R.id.tv_confirm));
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(materials).getResultIntent());
        assertEquals("30.0", row(form, "repairMoney"));

        // The pay button inside the money row opens a dialog whose QR image must carry the order
        // number and a two-decimal total of 30.00, matching repairMoney.
        tapRow(form, "repairMoney", R.id.tv_pay);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WorkOrderPayDialog);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.iv_pay_evm);
        assertEquals("wxp://pay?orderNo=BX190501001&total=30.00", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        tapRow(form, "processingResults", 0);
        asked = shadowOf(form).getNextStartedActivityForResult();
        ProcessingResultsActivity phrases = open(ProcessingResultsActivity.class, asked.intent);
        // The first common phrase becomes the processingResults value checked after submission.
        clickItem(phrases.findViewById(R.id.rv_cyy), 0, 0);
        click(phrases.findViewById(R.id.btn_save));
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(phrases).getResultIntent());

        click(form.findViewById(R.id.ll_signature));
        asked = shadowOf(form).getNextStartedActivityForResult();
        SignatureActivity signature = open(SignatureActivity.class, asked.intent);
        // A down, a move and an up event at t+40, t+120 and t+200 ms, at (40,20), (120,60) and
        // (200,100), draw one stroke so the pad has something to save.
        long t = SystemClock.uptimeMillis();
        for (int[] p : new int[][]{{MotionEvent.ACTION_DOWN, 40}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_UP, 200}})
            signature.findViewById(R.id.signature_pad).dispatchTouchEvent(MotionEvent.obtain(t, t + p[1], p[0], p[1], p[1] / 2f, 0));
        click(signature.findViewById(R.id.tv_save));
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(signature).getResultIntent());
        assertEquals("已签名", ((TextView) form.findViewById(R.id.tv_issignature)).getText().toString());

        click(form.findViewById(R.id.btn_submit));
        // With a signature, submission goes to orderAppBanjie.do and sends it as the file part
        // signature.jpg; the stub server's stored order then has state 4.
        waitFor(() -> !server.calls("orderAppBanjie.do").isEmpty());
        assertEquals(4, record(server, "orders", "id", "wo1").get("orderState").getAsInt());
        assertEquals("[signature=signature.jpg]", server.calls("orderAppBanjie.do").get(0).files.toString());
        JsonObject held = record(server, "orders", "id", "wo1");
        Map<String, String> fields = new HashMap<>();
        // The stored toBanjie fields become a name-to-value map so that five submitted values can
        // be checked in one assertion.
        for (JsonElement f : held.getAsJsonArray("toBanjie"))
            fields.put(f.getAsJsonObject().get("fmfliedname").getAsString(), f.getAsJsonObject().get("fmfliedmoren").getAsString());
        assertEquals(day + " 10:30:00 150.0 pp1 30.0 已修复，业主确认", fields.get("leaveTime") + " " + fields.get("repairHours") + " "
                + fields.get("repairProjectId") + " " + fields.get("repairMoney") + " " + fields.get("processingResults"));
        JsonObject done = held.getAsJsonObject("banjie");
        // The material is stored with its name, quantity, unit price and code, all as strings.
        assertEquals("[{\"name\":\"水龙头阀芯\",\"num\":\"2\",\"hdprice\":\"15\",\"coding\":\"wp1\"}]", done.get("materials").toString());
        assertFalse(done.get("signature").getAsString().isEmpty());
        waitFor(form::isFinishing);
    }

    @Test
    public void emptyRequiredFieldIsRefusedAndOfflineCompletionIsQueuedThenSentByService() throws Exception {
        WorkorderPutInActivity form = completionForm(openList(), "wo2", false);
        // Submitting while required rows are still empty is refused with a toast.
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请填写完整表单", toast());

        tapRow(form, "complaintsType", 0);
        // The choice dialog is accepted as it opens, without choosing, and the complaint type
        // later sent is ts1.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        tapRow(form, "processingResults", 0);
        // The results screen is skipped: its answer is handed back directly as a result intent
        // carrying the text extra.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("processingResults", "已与业主沟通并致歉"));
        // The company URL now points at a port where the stub server does not listen, so the
        // submit cannot connect and the form keeps the completion locally.
        BaseApplication.setWyUrl("http://127.0.0.1:1/wy1/");
        click(form.findViewById(R.id.btn_submit));
        waitFor(form::isFinishing);
        assertTrue(server.calls("orderAppBanjieNotFile.do").isEmpty());
        // The queued completion is one WorkOrderTaskBean with taskState "1", and no
        // orderAppBanjieNotFile.do request reached the stub server.
        assertEquals(1, DbManager.queryByEquals(WorkOrderTaskBean.class, "taskState", "1").size());

        // The form has started the upload service; its intent is reused below to run it.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WorkorderTaskPutInService.class.getName(), upload.getComponent().getClassName());
        // With the URL restored, the service is created by hand, because Robolectric records
        // started services but does not run them.
        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        Robolectric.buildService(WorkorderTaskPutInService.class, upload).create();
        // The service is done once no completion is left with taskState "1".
        waitFor(() -> DbManager.queryByEquals(WorkOrderTaskBean.class, "taskState", "1").isEmpty());
        StubServer.Recorded sent = server.calls("orderAppBanjieNotFile.do").get(0);
        // The queued request carries network "not" along with the form values.
        assertEquals("not ts1 已与业主沟通并致歉", sent.params.get("network") + " " + sent.params.get("complaintsType") + " " + sent.params.get("processingResults"));
        assertEquals(4, record(server, "orders", "id", "wo2").get("orderState").getAsInt());
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service reports the number it sent in the text of notification 1.
        assertTrue(shadowOf(notices).getNotification(1).extras.getString("android.text").contains("提交成功1个"));
    }
}
