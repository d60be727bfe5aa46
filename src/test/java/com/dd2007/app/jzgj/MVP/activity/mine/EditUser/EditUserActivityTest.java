/*
 * Robolectric tests of the profile edit screen against a stub server signed in as wy1. They check
 * that a sex change and a new head image reach the server's user record and survive a rebuild of
 * the screen. They also check the password change rules: a new password is required, then either
 * the old password or an SMS code. Changes are verified on the server's users record and in
 * PrefsHelper.
 */
package com.dd2007.app.jzgj.MVP.activity.mine.EditUser;

import static com.dd2007.app.jzgj.TestSession.record;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.fragment.main_mine.MainMineFragmentTest;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.view.CommonDialogFragment;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditUserActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSession.server(0);
        TestSession.login(server, "wy1", "13800138001", "123456", true);
    }

    @After
    public void tearDown() throws Exception {
        TestSession.end(server);
    }

    /**
     * Reads the server's stored users record whose userId matches, so assertions see what the
     * server kept.
     */
    private JsonObject user(String userId) {
        return record(server, "users", "userId", userId);
    }

    private static String text(EditUserActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(EditUserActivity screen, int id) {
        TestSession.click(screen.findViewById(id));
    }

    @Test
    public void sexAndHeadImageReachTheServerAndShowAfterReload() throws Exception {
        // Uses the Intent the mine screen starts for its edit-user row, so the screen opens the
        // way the app opens it.
        Intent open = MainMineFragmentTest.open(R.id.rl_edit_user);
        EditUserActivity screen = Robolectric.buildActivity(EditUserActivity.class, open).setup().get();
        assertEquals("张伟", text(screen, R.id.tv_name));
        assertEquals("男", text(screen, R.id.tv_sex));

        click(screen, R.id.ll_sex);
        // The sex chooser is the dialog held by the CommonDialogFragment tagged DDFragmentDialog.
        AlertDialog chooser = (AlertDialog) ((CommonDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DDFragmentDialog")).getDialog();
        // List index 1 picks the second option, which the server stores as sex 2.
        shadowOf(chooser.getListView()).performItemClick(1);
        waitFor(() -> "女".equals(text(screen, R.id.tv_sex)));
        assertEquals("2", user("u1001").get("sex").getAsString());
        // A second screen built from the same intent must load the new value, so the change was
        // saved, not only shown.
        assertEquals("女", text(Robolectric.buildActivity(EditUserActivity.class, open).setup().get(), R.id.tv_sex));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a small 8 by 8 JPEG so there is a real file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Queues this path as the picker's next result before the head row is clicked.
        PictureSelector.setNextResult(List.of(photo.getPath()));
        click(screen, R.id.ll_head);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        // Runs the picker activity from the captured intent and forwards its result code and data
        // to the edit screen.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits for both the upload request and a non-empty headImg on the server record.
        waitFor(() -> server.calls("uploadHeadImg.do").size() == 1 && !user("u1001").get("headImg").getAsString().isEmpty());
        assertEquals("[file=head.jpg]", server.calls("uploadHeadImg.do").get(0).files.toString());
        String head = user("u1001").get("headImg").getAsString();
        // The stored avatar is the wy1 server base url followed by the server's headImg path.
        waitFor(() -> PrefsHelper.getUserAvatar().equals(server.wyUrl("wy1") + head));
    }

    @Test
    public void passwordNeedsOldPasswordOrSmsCode() throws Exception {
        EditUserActivity screen = Robolectric.buildActivity(EditUserActivity.class).setup().get();
        EditText old = screen.findViewById(R.id.et_old_password), code = screen.findViewById(R.id.et_identify_no), fresh = screen.findViewById(R.id.et_new_password);
        old.setText("123456");
        click(screen, R.id.tv_update_password);
        // With old password given but no new one, the new password is checked first.
        assertEquals("请输入新密码", toast());
        old.setText("");
        fresh.setText("654321");
        click(screen, R.id.tv_update_password);
        // With a new password but neither old password nor code, the request is refused before
        // anything is sent.
        assertEquals("请输入原密码或验证码", toast());
        assertTrue(server.calls("Password.do").isEmpty());

        old.setText("000000");
        click(screen, R.id.tv_update_password);
        // A wrong old password reaches the server and its error is shown as a toast.
        waitFor(() -> "原密码错误".equals(toast()));
        assertEquals("000000", server.calls("updatePassword.do").get(0).params.get("oldPassword"));

        old.setText("");
        click(screen, R.id.tv_get_identify_no);
        // Requesting a code stores it on the server under identifyCodes with the user's mobile
        // number.
        waitFor(() -> !server.data("identifyCodes").isEmpty());
        JsonObject sent = server.data("identifyCodes").get(0);
        assertEquals("13800138001", sent.get("mobile").getAsString());
        // Enters the exact code the server stored, with the old password field left empty.
        code.setText(sent.get("code").getAsString());
        click(screen, R.id.tv_update_password);
        waitFor(() -> "654321".equals(user("u1001").get("password").getAsString()));
        // After success the new password is saved to preferences and the new password field is
        // cleared.
        waitFor(() -> "654321".equals(PrefsHelper.getUserPassword()) && fresh.getText().length() == 0);
        // The SMS path verifies the code once through checkIdentifyNo.do.
        assertEquals(1, server.calls("checkIdentifyNo.do").size());
        assertEquals("密码已重置", toast());
    }
}
