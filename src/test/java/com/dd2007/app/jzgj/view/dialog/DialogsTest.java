/*
 * Drives ConfirmDialog, FollowUpDialog and CountdownDialog inside a Robolectric activity and
 * checks what reaches their callbacks. Recorder implements both DialogCallback and
 * CountdownDialog.Callback and keeps only the last call as one string, so each check compares a
 * single value. A fresh Recorder per case keeps earlier clicks from leaking into later assertions,
 * and the main looper is idled where a dialog posts work or counts down.
 */
package com.dd2007.app.jzgj.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor.OpenDoor;
import com.zhihuiyiju.appjzgj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** Records the last DialogCallback call as "method:args". */
    static class Recorder implements DialogCallback, CountdownDialog.Callback {
        /**
         * Null until the first call, which lets tests assert that nothing was reported.
         */
        String last;
        /**
         * Set only by confirm(View) and cancel(View); the string-based calls leave it unchanged.
         */
        View view;
        public void confirm(View v) { last = "confirm"; view = v; }
        public void cancel(View v) { last = "cancel"; view = v; }
        public void confirm(String content) { last = "confirm:" + content; }
        public void cancel(String content) { last = "cancel:" + content; }
        public void confirmPass(String share, String content) { last = "confirmPass:" + share + ":" + content; }
        public void anDialogComfirm(int tag) { last = "comfirm:" + tag; }
        public void anDialogCancle(int tag) { last = "cancle:" + tag; }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmDialogButtonsReachTheirCallbacksAndClose() {
        // buttons[i] and expected[i] are paired: the confirm button must call confirm(View) and
        // the cancel button cancel(View), each with the clicked view itself and each closing the
        // dialog.
        int[] buttons = {R.id.btn_confirm, R.id.btn_cancel};
        String[] expected = {"confirm", "cancel"};
        for (int i = 0; i < 2; i++) {
            Recorder cb = new Recorder();
            ConfirmDialog dialog = new ConfirmDialog.Builder(activity).setCallback(cb).create();
            dialog.show();
            View button = dialog.findViewById(buttons[i]);
            button.performClick();
            assertEquals(expected[i], cb.last);
            assertSame(button, cb.view);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void followUpDialogSendsTrimmedTextUnderItsKeyAndStaysOpenWhenBlank() {
        Recorder cb = new Recorder();
        // The title "退单" is expected back as the first argument of confirmPass, and the header
        // above the text box must read "退单说明".
        FollowUpDialog dialog = new FollowUpDialog.Builder(activity, "退单").setListener(cb).setKind("tuidan").create();
        dialog.show();
        assertEquals("退单说明", ((TextView) dialog.findViewById(R.id.tv_edttitle)).getText().toString());
        EditText content = dialog.findViewById(R.id.edt_content);

        // Whitespace-only text counts as blank, so nothing is reported and the dialog stays open;
        // the looper is idled so anything the click posted has run before the check.
        content.setText("   ");
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cb.last);
        assertTrue(dialog.isShowing());

        content.setText("  no parts  ");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The content is trimmed before it is reported: "  no parts  " arrives as "no parts".
        assertEquals("confirmPass:退单:no parts", cb.last);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void countdownAnswersAfterThreeSecondsOnlyForOpenDoorRetryIds() {
        // Three cases: the two OpenDoor retry ids, and 0, an id with no countdown. Index i ties
        // each id to the callback string expected after three seconds and to its button label.
        int[] ids = {OpenDoor.superTargetId, OpenDoor.bleAnewTargetId, 0};
        String[] after = {"comfirm:" + OpenDoor.superTargetId, "cancle:" + OpenDoor.bleAnewTargetId, null};
        // For the retry ids the confirm text carries a "(3s)" suffix as soon as the dialog shows;
        // id 0 shows the plain text.
        String[] label = {"开门(3s)", "开门(3s)", "开门"};
        for (int i = 0; i < ids.length; i++) {
            Recorder cb = new Recorder();
            CountdownDialog dialog = new CountdownDialog.Builder(activity).setTargetId(ids[i])
                    .setMessage("开门失败").setConfirmText("开门").setCallback(cb).create();
            dialog.show();
            assertEquals(label[i], ((TextView) dialog.findViewById(R.id.tv_alertDialog_UI_COMFIRM)).getText().toString());
            // Advancing the main looper's clock by three seconds runs the countdown; superTargetId
            // then reports anDialogComfirm and bleAnewTargetId reports anDialogCancle, each with
            // its id.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(after[i], cb.last);
            // A dialog that answered has closed; with id 0 nothing is reported and the dialog
            // stays open.
            assertEquals(after[i] == null, dialog.isShowing());
        }
    }
}
