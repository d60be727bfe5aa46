package com.dd2007.app.jzgj.MVP.fragment.main_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dd2007.app.jzgj.okhttp3.entity.response.EBFinshActivity;
import com.dd2007.app.jzgj.view.CommonDialogFragment;
import com.dd2007.app.jzgj.web.DDWeb;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentTest {
    private MineSession session;

    public static class LogoutEvents {
        public int received;

        @Subscribe
        public void onFinish(EBFinshActivity event) {
            received++;
        }
    }

    @Before
    public void setUp() throws Exception {
        session = new MineSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsUserAndLogoutEndsTokenThenPostsEvent() throws Exception {
        MainMineFragment tab = MineSession.showTab();
        View root = tab.getView();
        assertEquals("张伟", text(root, R.id.tv_user_name));
        assertEquals("维修主管", text(root, R.id.tv_duty));

        LogoutEvents events = new LogoutEvents();
        EventBus.getDefault().register(events);
        try {
            root.findViewById(R.id.btn_quit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CommonDialogFragment confirm = (CommonDialogFragment) tab.getChildFragmentManager().findFragmentByTag("DDFragmentDialog");
            ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            MineSession.await(() -> events.received == 1);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(session.token, session.server.calls("logout.do").get(0).params.get("token"));
        assertEquals("退出成功", MineSession.lastToast());
        Request later = new Request.Builder().url(session.server.wyUrl("wy1") + "1_0/mobile/user/queryPhoneList.do")
                .post(new FormBody.Builder().add("token", session.token).add("param", "").build()).build();
        assertEquals(401, new OkHttpClient().newCall(later).execute().code());
    }

    @Test
    public void versionCheckOffersUpdateToOlderAppAndReportsCurrentOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 20;
        MainMineFragment tab = MineSession.showTab();
        tab.getView().findViewById(R.id.ll_update_version).performClick();
        MineSession.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("20", session.server.calls("checkVersion.do").get(0).params.get("currVersion"));
        assertEquals("发现新版本 V3.0.0", ((TextView) update.findViewById(R.id.tv_dialog_title_content)).getText().toString());
        assertEquals("新增移动抄表离线提交\n修复工单办结偶发失败\n", ((TextView) update.findViewById(R.id.tv_dialog_content)).getText().toString());
        update.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        assertFalse(update.isShowing());

        installed.versionCode = 30;
        tab.getView().findViewById(R.id.ll_update_version).performClick();
        MineSession.await(() -> session.server.calls("checkVersion.do").size() == 2 && "您已是最新版本，无需更新".equals(MineSession.lastToast()));
        assertEquals(update, ShadowDialog.getLatestDialog());
    }

    @Test
    public void personalFileAndPayslipOpenTheServersPages() throws Exception {
        String wy = session.server.wyUrl("wy1");
        MainMineFragment tab = MineSession.showTab();
        tab.getView().findViewById(R.id.ll_personalfile).performClick();
        MineSession.await(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        Intent file = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(DDWeb.class.getName(), file.getComponent().getClassName());
        assertEquals(wy + "1_0/hr/salary/personInfoView.do?userId=u1001", file.getStringExtra("source_url"));
        assertEquals(wy, session.server.calls("checkUserPersonInfo.do").get(0).params.get("basePath"));

        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.ll_articlewages).performClick();
        MineSession.await(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        assertEquals(wy + "1_0/hr/salary/salaryView.do?userId=u1001", shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("source_url"));
    }
}
