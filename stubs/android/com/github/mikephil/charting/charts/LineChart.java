/* Stand-in for MPAndroidChart (com.github.mikephil.charting): not the real library (a renderer, not rebuilt); a line chart. */
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context, null);
    }
}
