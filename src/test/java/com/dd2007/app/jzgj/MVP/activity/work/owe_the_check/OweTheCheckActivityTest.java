/*
 * Checks that the arrears screen starts without a server and shows its title and five rows.
 */
package com.dd2007.app.jzgj.MVP.activity.work.owe_the_check;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zhihuiyiju.appjzgj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OweTheCheckActivityTest {

    @Test
    public void showsItsTitleAndRows() {
        OweTheCheckActivity screen = Robolectric.buildActivity(OweTheCheckActivity.class).setup().get();
        assertEquals("欠费查缴", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());
        // The child count must also be five, so all five rows are laid out and not merely held by
        // the adapter.
        assertEquals(5, rows.getChildCount());
    }
}
