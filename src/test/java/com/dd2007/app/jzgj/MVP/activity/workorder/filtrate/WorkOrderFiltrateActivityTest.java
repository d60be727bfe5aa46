/*
 * Checks the work order filter screen's three chip grids. Each grid must show its fixed number of
 * chips. Tapping a chip must highlight it and clear the others in that grid while leaving the
 * other grids alone.
 */
package com.dd2007.app.jzgj.MVP.activity.workorder.filtrate;

import static com.dd2007.app.jzgj.TestSession.clickItem;
import static com.dd2007.app.jzgj.TestSession.layout;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zhihuiyiju.appjzgj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderFiltrateActivityTest {

    /**
     * findViewHolderForAdapterPosition returns null for a position without a laid-out view, so
     * callers run layout first.
     */
    private static TextView chip(RecyclerView grid, int pos) {
        return grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_filtrate_title);
    }

    @Test
    public void eachGridShowsItsChipsAndATapMovesOnlyThatGroupsHighlight() {
        WorkOrderFiltrateActivity screen = Robolectric.buildActivity(WorkOrderFiltrateActivity.class).setup().get();
        layout(screen);
        RecyclerView state = screen.findViewById(R.id.rv_workorder_state), time = screen.findViewById(R.id.rv_workorder_time),
                type = screen.findViewById(R.id.rv_workorder_type);
        assertEquals(6, state.getChildCount());
        assertEquals(6, time.getChildCount());
        assertEquals(5, type.getChildCount());
        assertEquals("15天以上", chip(time, 5).getText().toString());

        clickItem(time, 3, 0);
        // Lays out again so the chip views reflect the tap before their colours are read.
        layout(screen);
        assertEquals(Color.WHITE, chip(time, 3).getCurrentTextColor());
        assertEquals(Color.BLACK, chip(time, 0).getCurrentTextColor());
        // The state grid's first chip stays white, which shows the time tap did not reach another
        // group.
        assertEquals(Color.WHITE, chip(state, 0).getCurrentTextColor());
    }
}
