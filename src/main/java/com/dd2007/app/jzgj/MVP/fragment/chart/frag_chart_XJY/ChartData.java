/*
 * Holds the data for one chart: a title, which picks the chart kind, and a grouped-bar response
 * bean. Subclasses carry the rows or series that the chart fragment draws.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import com.dd2007.app.jzgj.base.BaseBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MoreGroupBarResponseBean;

public abstract class ChartData extends BaseBean {
    public String title;
    public MoreGroupBarResponseBean bean;

    public MoreGroupBarResponseBean getBean() {
        return bean;
    }

    public void setBean(MoreGroupBarResponseBean bean) {
        this.bean = bean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /* The chart type is the title createChart reads. */
    public void setChartType(String chartType) {
        this.title = chartType;
    }
}
