/*
 * Renders and drives the app's custom views inside a Robolectric activity. CircleView's fill
 * colour and ProgressView's segment count are checked with and without their XML attributes, and
 * MorePopup is shown, its rows clicked and its callback observed. NATIVE graphics mode makes
 * drawing onto a Bitmap produce real pixels, which centreColour depends on.
 */
package com.dd2007.app.jzgj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkOrderBtnBean;
import com.dd2007.app.jzgj.view.popup.MorePopup;
import com.zhihuiyiju.appjzgj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

    /**
     * JUnit creates a new ViewsTest for each test method, so every test gets its own set-up
     * activity for context and window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Lays the view out at 20x20, draws it into a bitmap of the same size and samples the middle
     * pixel (10,10), so only the colour at the centre of the shape matters, not its edges or
     * background.
     */
    private static int centreColour(View view) {
        view.layout(0, 0, 20, 20);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(10, 10);
    }

    @Test
    public void circleViewFillsWithItsColourAttributeElseRed() {
        // The attribute is given as the string "#00FF00", which parses to opaque green and so
        // equals Color.GREEN.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.circle_color, "#00FF00").build();
        assertEquals(Color.GREEN, centreColour(new CircleView(activity, attrs)));
        assertEquals(Color.RED, centreColour(new CircleView(activity)));
    }

    @Test
    public void progressViewReadsItsSegmentCountAttributeElseFive() throws Exception {
        // segmentCount is private, so it is read by reflection; renaming the field breaks this
        // test.
        Field count = ProgressView.class.getDeclaredField("segmentCount");
        count.setAccessible(true);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.segment_count, "8").build();
        assertEquals(8, count.getInt(new ProgressView(activity, attrs)));
        assertEquals(5, count.getInt(new ProgressView(activity)));
    }

    @Test
    public void morePopupReportsTheChosenEnabledButton() {
        final String[] chosen = new String[1];
        com.dd2007.app.jzgj.view.dialog.DialogCallback cb = new com.dd2007.app.jzgj.view.dialog.DialogCallback() {
            public void confirm(View v) { }
            public void cancel(View v) { }
            public void confirm(String content) { chosen[0] = content; }
            public void cancel(String content) { }
            public void confirmPass(String share, String content) { }
        };
        MorePopup popup = new MorePopup(activity, Arrays.asList(
                new WorkOrderBtnBean("挂单", false), new WorkOrderBtnBean("退单", true)), cb);
        // The popup is anchored on the decor view for its window; idling the main looper lets the
        // RecyclerView lay out its two rows before they are counted.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 8, 100);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv_more);
        assertEquals(2, rv.getChildCount());

        // The first button was built with false and must not reach the callback when its row is
        // clicked.
        rv.getChildAt(0).performClick();
        assertNull(chosen[0]);
        rv.getChildAt(1).performClick();
        assertEquals("退单", chosen[0]);
        // Choosing an enabled button also dismisses the popup.
        assertFalse(popup.isShowing());
    }
}
