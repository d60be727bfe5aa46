package com.dd2007.app.jzgj.MVP.activity.work.workorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkOrderBtnBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.google.gson.JsonObject;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Work-order test session: stand-in server signed in as wy1 u1001, waits, layout and clicks for the screens. */
public final class WorkorderSession {
    private WorkorderSession() {
    }

    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(System.getProperty("stub.server.host", "127.0.0.1"), 0);
        BaseApplication.setWyUrl(server.wyUrl("wy1"));
        BaseApplication.setUserId("u1001");
        BaseApplication.setToken(server.tokenFor("wy1", "13800138001"));
        LoginDataBean.DataBean user = new LoginDataBean.DataBean();
        user.setUserId("u1001");
        user.setUserName("张伟");
        user.setMobile("13800138001");
        BaseApplication.setUserBean(user);
        return server;
    }

    /** Stops the server and drops the session, the database handle and this test's EventBus subscribers. */
    public static void end(StubServer server) throws Exception {
        server.stop();
        BaseApplication.deleteData();
        DbManager.database = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the window holding the list, then taps row pos (or one of its child views). */
    public static void clickItem(RecyclerView list, int pos, int childId) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        click(childId == 0 ? row : row.findViewById(childId));
    }

    public static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The to-do list screen once the server's orders show. */
    public static WorkorderListActivity openList() throws Exception {
        WorkorderListActivity list = Robolectric.buildActivity(WorkorderListActivity.class).setup().get();
        waitFor(() -> !data(list.findViewById(R.id.workorder_recycler_view)).isEmpty());
        return list;
    }

    /** Taps the order with this id in the list and returns the screen intent that starts. */
    public static Intent tapOrder(Activity list, String id) {
        RecyclerView rv = list.findViewById(R.id.workorder_recycler_view);
        List<?> shown = data(rv);
        for (int i = 0; i < shown.size(); i++)
            if (((WorkOrderTaskBean) shown.get(i)).getId().equals(id)) clickItem(rv, i, 0);
        return shadowOf(list).getNextStartedActivity();
    }

    /** Taps a bottom action of the detail screen, through the "更多" popup when it is not shown. */
    public static void tapAction(Activity info, String name) {
        for (int id : new int[]{R.id.tv_btntext1, R.id.tv_btntext2, R.id.tv_btntext3})
            if (((TextView) info.findViewById(id)).getText().toString().equals(name)) {
                click(info.findViewById(id));
                return;
            }
        click(info.findViewById(R.id.tv_btntext4));
        if (name.equals(((TextView) info.findViewById(R.id.tv_btntext4)).getText().toString())) return;
        RecyclerView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_more);
        List<?> names = data(more);
        for (int i = 0; i < names.size(); i++)
            if (((WorkOrderBtnBean) names.get(i)).getName().equals(name)) clickItem(more, i, 0);
    }

    /** Sets the hour and minute wheels of the shown date-time picker (seconds 0) and confirms. */
    public static void pickTime(int hour, int minute) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(minute);
        wheels.get(5).setValue(0);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    public static JsonObject serverOrder(StubServer server, String id) {
        return server.data("orders").stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().get();
    }

    /** Text of the last toast (ToastUtils shows it in a view of its own). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
