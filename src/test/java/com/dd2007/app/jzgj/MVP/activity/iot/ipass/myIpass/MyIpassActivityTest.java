package com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.iot.ipass.muIpassManage.IpassManageActivity;
import com.dd2007.app.jzgj.MVP.activity.main_home.scan.ScanBarActivity;
import com.dd2007.app.jzgj.MVP.fragment.main_smart.SmartSession;
import com.google.gson.JsonObject;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MyIpassActivityTest {
    private SmartSession session;

    @Before
    public void setUp() throws Exception {
        session = new SmartSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private JsonObject card(String cardNo) {
        for (JsonObject c : session.server.data("cards"))
            if (c.get("cardNo").getAsString().equals(cardNo)) return c;
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void disablingCardChangesItOnServerAndInList() throws Exception {
        ActivityController<MyIpassActivity> controller = Robolectric.buildActivity(MyIpassActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        SmartSession.await(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("10001001", text(first, R.id.tv_ipass_iccid));
        assertEquals("智能一卡通", text(first, R.id.tv_ipass_name));
        assertEquals(View.GONE, first.findViewById(R.id.img_property_disable).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.img_property_disable).getVisibility());

        first.findViewById(R.id.ll_ipass_manage).performClick();
        Intent manage = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(IpassManageActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals("0", manage.getStringExtra("disableState"));
        IpassManageActivity screen = Robolectric.buildActivity(IpassManageActivity.class, manage).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_ipass_manage_enabled).getVisibility());
        screen.findViewById(R.id.ll_ipass_manage_forbidden).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_ipass_manage_forbidden).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_ipass_manage_enabled).getVisibility());
        SmartSession.await(() -> "修改成功".equals(SmartSession.lastToast()));
        assertEquals("-1", session.server.calls("jyAndqyCard.do").get(0).params.get("sign"));
        assertEquals(1, card("10001001").get("disableState").getAsInt());

        controller.pause().resume();
        SmartSession.await(() -> list.getChildCount() == 2
                && list.getChildAt(0).findViewById(R.id.img_property_disable).getVisibility() == View.VISIBLE);
        assertEquals(3, session.server.calls("queryCompanyCard.do").size());
    }

    @Test
    public void unbindingCardDropsItFromListAndScanAddsAnother() throws Exception {
        ActivityController<MyIpassActivity> controller = Robolectric.buildActivity(MyIpassActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        SmartSession.await(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.ll_ipass_manage).performClick();
        Intent manage = shadowOf(controller.get()).getNextStartedActivity();
        IpassManageActivity screen = Robolectric.buildActivity(IpassManageActivity.class, manage).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_ipass_manage_forbidden).getVisibility());
        screen.findViewById(R.id.tv_Disassociate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, screen.isFinishing());
        SmartSession.await(() -> "解除关联成功".equals(SmartSession.lastToast()));
        assertEquals("", card("10001002").get("owner").getAsString());

        controller.pause().resume();
        SmartSession.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("10001001", text(list.getChildAt(0), R.id.tv_ipass_iccid));

        controller.get().findViewById(R.id.tv_scan_add_ipass).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(ScanBarActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("ykt", scan.intent.getStringExtra("ykt"));
        assertEquals(10001, scan.requestCode);
    }
}
