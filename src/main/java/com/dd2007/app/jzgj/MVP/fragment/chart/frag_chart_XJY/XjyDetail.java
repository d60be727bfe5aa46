/*
 * Bean for a detail chart: a title set through setChartType, a subtitle, and a list of rows that
 * each carry colour, value, label and name as strings.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import com.dd2007.app.jzgj.base.BaseBean;

import java.util.List;

public class XjyDetail extends ChartData {

    private String title;
    private String subtitle;
    private List<XjyDetailItem> rows;

    /**
     * Returns this class's own title field, which only setChartType writes.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Stores the chart type in the title field declared here, so getTitle returns the chart type.
     */
    public void setChartType(String chartType) {
        this.title = chartType;
    }

    /**
     * Reads the title held by ChartData, not the field declared in this class, so the two titles
     * can differ.
     */
    public String getDataSetLabel() {
        return super.getTitle();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<XjyDetailItem> getRows() {
        return rows;
    }

    public void setRows(List<XjyDetailItem> rows) {
        this.rows = rows;
    }

    /**
     * One detail row: the bar's colour, its value, its axis label and its legend name.
     */
    public static class XjyDetailItem extends BaseBean {
        /**
         * Colour and value are kept as strings, so any parsing happens wherever they are read.
         */
        private String color;
        private String value;
        private String label;
        private String name;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
