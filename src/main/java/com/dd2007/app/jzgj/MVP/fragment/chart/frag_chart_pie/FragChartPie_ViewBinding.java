/*
 * Binds FragChartPie's two view fields by id from the source view and, on unbind, sets both back
 * to null and drops the target. Each binding can be unbound once; FragChartPie creates a fresh one
 * in every onCreateView and unbinds it in onDestroyView.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_pie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.github.mikephil.charting.charts.PieChart;
import com.zhihuiyiju.appjzgj.R;

public class FragChartPie_ViewBinding implements Unbinder {
    private FragChartPie target;

    @UiThread
    public FragChartPie_ViewBinding(FragChartPie target, View source) {
        this.target = target;

        // Required lookups: a source view without these ids fails here instead of leaving a null
        // field.
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mPieChart'", PieChart.class);
        target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'emptyContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FragChartPie target = this.target;
        // A second unbind on the same binding throws instead of silently repeating.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPieChart = null;
        target.emptyContainer = null;
    }
}
