package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import com.dd2007.app.jzgj.base.BaseBean;

import java.util.List;

/**
 * Response bean for one chart: a title plus a payload of groups, labels, colours and names. Only
 * the shown setters and getters expose these fields.
 */
public class XjyChartData extends ChartData {
    /**
     * Holds the parallel lists that make up one chart. Nothing here checks that labels, colours
     * and names have matching lengths, so callers that index across them must check this
     * themselves.
     */
    public static class ChartPayload extends BaseBean {
        private List<ChartGroup> groups;
        private List<String> labels;
        private List<Integer> colors;
        private List<String> names;

        public List<String> getNames() {
            return names;
        }

        public void setNames(List<String> names) {
            this.names = names;
        }

        public List<Integer> getColors() {
            return colors;
        }

        public void setColors(List<Integer> colors) {
            this.colors = colors;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public List<ChartGroup> getGroups() {
            return groups;
        }

        public void setGroups(List<ChartGroup> groups) {
            this.groups = groups;
        }

        /**
         * One group within the payload. Colour and caption can be set here but have no getter in
         * this class.
         */
        public static class ChartGroup extends BaseBean {
            private Integer color;
            private String caption;
            private List<ChartItem> items;

            public void setColor(Integer color) {
                this.color = color;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public List<ChartItem> getItems() {
                return items;
            }

            public void setItems(List<ChartItem> items) {
                this.items = items;
            }

            /**
             * A single item inside a group: its value, its series index and its x title, kept as
             * strings, so any parsing of numbers happens wherever they are read.
             */
            public static class ChartItem extends BaseBean {
                private String value;
                private String seriesIndex;
                private String xTitle;

                public void setXTitle(String xTitle) {
                    this.xTitle = xTitle;
                }

                public void setSeriesIndex(String seriesIndex) {
                    this.seriesIndex = seriesIndex;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

    }

    private String title;

    private ChartPayload data;

    public void setTitle(String title) {
        this.title = title;
    }


    public ChartPayload getData() {
        return data;
    }

    public void setData(ChartPayload data) {
        this.data = data;
    }
}
