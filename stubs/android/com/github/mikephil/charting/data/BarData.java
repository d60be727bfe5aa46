/* Stand-in for MPAndroidChart (com.github.mikephil.charting): not the real library (a renderer, not rebuilt); the bar series, their width and grouping. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;
    private float[] grouping;

    public BarData(IBarDataSet... dataSets) {
        for (IBarDataSet set : dataSets) {
            addDataSet(set);
        }
    }

    public BarData(List<IBarDataSet> dataSets) {
        for (IBarDataSet set : dataSets) {
            addDataSet(set);
        }
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Kept as given: fromX, groupSpace, barSpace. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // MPAndroidChart instead shifts each entry's x; nothing moves here.
        grouping = new float[]{fromX, groupSpace, barSpace};
    }

    public float[] getGrouping() {
        return grouping;
    }
}
