/*
 * A single test follows the app's chain of activity starts. Each intent a screen starts becomes
 * the next activity, built by Robolectric, so every screen after the first comes from its
 * predecessor's own start request. settle sleeps briefly and then drains the main looper. The
 * waits for a start or for the company sheet poll settle up to 250 times. Permissions are granted
 * up front, so screens that check for them carry on without a prompt.
 */
package com.dd2007.app.jzgj;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.login.LoginActivity;
import com.dd2007.app.jzgj.MVP.activity.welcome.WelcomeActivity;
import com.dd2007.app.jzgj.MVP.fragment.dialog.BottomSheetDialogWGB;
import com.zhihuiyiju.appjzgj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start command (README): starts the stand-in back end, launches the launcher activity through the
 * app's own Application, signs in with -Dstart.account / -Dstart.password when the login screen shows,
 * picks the first company, prints each screen's view tree and writes target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = TestSession.server(80);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        try {
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            show(screen, "welcome");
            // Advances the main looper's clock by 1900 ms, so tasks the welcome screen posted with
            // a delay up to that long run before the first wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            // Follows at most three further screens, stopping early when a wait ends with no
            // started activity.
            for (int step = 0; step < 3; step++) {
                Intent next = waitForNext(screen);
                if (next == null) break;
                // Throws ClassCastException if the started class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                settle();
                show(screen, screen.getClass().getSimpleName());
                // The activity that the login starts is picked up by the next pass of the loop.
                if (screen instanceof LoginActivity) signIn((LoginActivity) screen);
            }
        } finally {
            server.stop();
        }
    }

    private static void signIn(LoginActivity login) throws InterruptedException {
        ((TextView) login.findViewById(R.id.edt_account)).setText(System.getProperty("start.account", "13800138001"));
        ((TextView) login.findViewById(R.id.edt_password)).setText(System.getProperty("start.password", "123456"));
        login.findViewById(R.id.btn_login).performClick();
        // Polls up to 250 settles, at least 5 s of sleep, for the sheet to be added under its tag.
        for (int i = 0; i < 250 && login.getSupportFragmentManager().findFragmentByTag("BOTTOM_SHEET_DIALOG") == null; i++) settle();
        BottomSheetDialogWGB sheet = (BottomSheetDialogWGB) login.getSupportFragmentManager().findFragmentByTag("BOTTOM_SHEET_DIALOG");
        if (sheet == null) {
            System.out.println("No company sheet: the account lookup was refused.");
            return;
        }
        RecyclerView list = sheet.getView().findViewById(R.id.recyclerView);
        // Measures with both specs at 0, which is UNSPECIFIED, then lays the list out by hand so
        // it creates its rows; row 0 needs a view holder before it can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        print(list, "  ");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
    }

    private static Intent waitForNext(Activity screen) throws InterruptedException {
        // peek leaves the intent in the queue, and the get below removes it; the result is null if
        // nothing started in time.
        for (int i = 0; i < 250 && shadowOf(screen).peekNextStartedActivity() == null; i++) settle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(20);
        // Runs every task that is ready on the main looper, including answers posted from OkHttp
        // threads during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        // A size of 720 by 1280 pixels matches the configured w360dp-h640dp at xhdpi, which is 2x:
        // 360 × 2 = 720 and 640 × 2 = 1280.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("=== " + name);
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Writes to the directory named by start.out, or target if that property is unset,
        // creating it if it is missing.
        File out = new File(System.getProperty("start.out", "target"), "start-" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Names only ids whose top byte is 0x7f, the package id Android gives an app's own
        // resources; any other id is printed without a name.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
