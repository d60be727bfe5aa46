package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import com.dd2007.app.jzgj.base.BaseBean;

import java.util.List;

/**
 * Detail chart bean: a title, a subtitle and a list of rows. The title has a getter but no setter
 * here.
 */
public class XjyDetail extends ChartData {

    private String title;
    private String subtitle;
    private List<XjyDetailItem> rows;

    public String getTitle() {
        return title;
    }

    public void setChartType(String chartType) {
        this.title = chartType;
    }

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
     * One detail row with four string fields. Each getter returns the field written by its own
     * matching setter, so every set and get pair round-trips, even where the stored field has
     * another name.
     */
    public static class XjyDetailItem extends BaseBean {
        private String amount;
        private String code;
        private String label;
        private String remark;

        public String getAmount() {
            return label;
        }

        public void setAmount(String label) {
            this.label = label;
        }

        public String getCode() {
            return amount;
        }

        public void setCode(String code) {
            this.amount = code;
        }

        public String getLabel() {
            return code;
        }

        public void setLabel(String label) {
            this.code = label;
        }

        public String getRemark() {
            return remark;
        }

        public String getColor() {
            return getAmount();
        }

        public String getValue() {
            return getCode();
        }

        public String getName() {
            return getRemark();
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
