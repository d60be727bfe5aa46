/*
 * Bean holding a list of named overview items, each with a list of LegendItem entries; the outer
 * list can be set but has no getter here.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import com.dd2007.app.jzgj.base.BaseBean;

import java.util.List;

public class XjyOverview extends BaseBean {

    private List<XjyOverviewItem> items;

    public void setItems(List<XjyOverviewItem> items) {
        this.items = items;
    }

    /**
     * Unlike the outer class, this nested class does not extend BaseBean.
     */
    public static class XjyOverviewItem {
        private String name;
        private List<LegendItem> entries;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<LegendItem> getEntries() {
            return entries;
        }

        public void setEntries(List<LegendItem> entries) {
            this.entries = entries;
        }
    }
}
