/*
 * Checks the work order detail screen by sending a follow-up and then a hold on order wo1. Both
 * must reach the stub server and show as the order's latest step, on a reopened detail screen and
 * in the list that stayed open. Detail screens are built from the intent that tapOrder takes from
 * the list, and dialogs are found through ShadowDialog. tapAction is public and static so other
 * work order tests can reach actions hidden behind the more button.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import static com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivityTest.openList;
import static com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivityTest.tapOrder;
import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.clickItem;
import static com.dd2007.app.jzgj.TestSession.data;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkOrderBtnBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.view.dialog.GuadanTypeDialog;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkorderInfoActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.start(0);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /** Taps a bottom action of the detail screen, through the "更多" popup when it is not shown. */
    public static void tapAction(Activity info, String name) {
        // The first three bottom buttons are tried in turn, and the first match is clicked and
        // ends the search.
        for (int id : new int[]{R.id.tv_btntext1, R.id.tv_btntext2, R.id.tv_btntext3})
            if (((TextView) info.findViewById(id)).getText().toString().equals(name)) {
                click(info.findViewById(id));
                return;
            }
        // With no match among the first three, the fourth button is clicked. If it bears the name
        // itself, that click is the action. Otherwise it opened the more popup, whose list is read
        // from the latest popup window. If no popup entry matches either, nothing more is clicked
        // and no error is raised, so a wrong name shows up only in later assertions.
        click(info.findViewById(R.id.tv_btntext4));
        if (name.equals(((TextView) info.findViewById(R.id.tv_btntext4)).getText().toString())) return;
        RecyclerView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_more);
        List<?> names = data(more);
        for (int i = 0; i < names.size(); i++)
            if (((WorkOrderBtnBean) names.get(i)).getName().equals(name)) clickItem(more, i, 0);
    }

    /**
     * Returns null when the list holds no order with that id, so callers that chain on the result
     * fail with a NullPointerException.
     */
    private static WorkOrderTaskBean shown(WorkorderListActivity list, String id) {
        for (Object o : data(list.findViewById(R.id.workorder_recycler_view)))
            if (((WorkOrderTaskBean) o).getId().equals(id)) return (WorkOrderTaskBean) o;
        return null;
    }

    /**
     * The last orderguiji entry is treated as the newest step. An order with no steps makes get
     * throw an IndexOutOfBoundsException.
     */
    private static WorkOrderTaskBean.OrderguijiBean lastStep(WorkOrderTaskBean order) {
        return order.getOrderguiji().get(order.getOrderguiji().size() - 1);
    }

    @Test
    public void followUpAndHoldReachServerAndShowInTheOrder() throws Exception {
        WorkorderListActivity list = openList();
        WorkorderInfoActivity info = Robolectric.buildActivity(WorkorderInfoActivity.class, tapOrder(list, "wo1")).setup().get();
        // On wo1 the follow-up is the first visible button, which is why a plain click works here
        // without tapAction.
        assertEquals("跟进", ((TextView) info.findViewById(R.id.tv_btntext1)).getText().toString());
        click(info.findViewById(R.id.tv_btntext1));
        Dialog followUp = ShadowDialog.getLatestDialog();
        ((EditText) followUp.findViewById(R.id.edt_content)).setText("已联系业主，明早上门");
        click(followUp.findViewById(R.id.btn_confirm));
        waitFor(() -> server.calls("wgbSendGdtz.do").size() == 1);
        // The type parameter genjin marks this request as the follow-up, and the detail screen
        // must be finishing once the request has arrived.
        assertEquals("genjin", server.calls("wgbSendGdtz.do").get(0).params.get("type"));
        assertTrue(info.isFinishing());
        // The list opened at the start is checked and not a new one, so the follow-up must reach a
        // screen that was already showing.
        waitFor(() -> "跟进：已联系业主，明早上门".equals(lastStep(shown(list, "wo1")).getContext()));

        info = Robolectric.buildActivity(WorkorderInfoActivity.class, tapOrder(list, "wo1")).setup().get();
        RecyclerView track = info.findViewById(R.id.rv_orderguiji);
        // The newest step sits in the last row of the track list.
        clickItem(track, data(track).size() - 1, 0);
        assertEquals("跟进：已联系业主，明早上门", ((TextView) track.findViewHolderForAdapterPosition(data(track).size() - 1)
                .itemView.findViewById(R.id.tv_context)).getText().toString());

        tapAction(info, "挂单");
        // Waits for the hold dialog type itself, since ShadowDialog's latest dialog could still be
        // the earlier follow-up dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GuadanTypeDialog);
        Dialog hold = ShadowDialog.getLatestDialog();
        click(hold.findViewById(R.id.iv_showtypelist));
        clickItem(hold.findViewById(R.id.rv_guadan), 0, 0);
        ((EditText) hold.findViewById(R.id.edt_content)).setText("配件已订货");
        click(hold.findViewById(R.id.btn_confirm));
        // The hold also sends a second wgbSendGdtz call. Waiting for it comes before reading
        // kfGuanDanAdd's params.
        waitFor(() -> server.calls("wgbSendGdtz.do").size() == 2);
        StubServer.Recorded held = server.calls("kfGuanDanAdd.do").get(0);
        // The hold type picked from row 0 above is sent as gd1.
        assertEquals("gd1 配件已订货", held.params.get("gdType") + " " + held.params.get("guadanContent"));

        // State 3 is the value the list row must then show as 挂单中, as the last assertion checks.
        waitFor(() -> shown(list, "wo1").getOrderState() == 3);
        assertEquals("挂单（等待配件）：配件已订货", lastStep(shown(list, "wo1")).getContext());
        RecyclerView orders = list.findViewById(R.id.workorder_recycler_view);
        clickItem(orders, data(orders).indexOf(shown(list, "wo1")), 0);
        assertEquals("挂单中", ((TextView) orders.findViewHolderForAdapterPosition(data(orders).indexOf(shown(list, "wo1")))
                .itemView.findViewById(R.id.tv_workorder_type)).getText().toString());
    }
}
