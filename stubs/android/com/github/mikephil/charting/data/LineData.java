/* Stand-in for MPAndroidChart (com.github.mikephil.charting): not the real library (a renderer, not rebuilt); the line series. */
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
