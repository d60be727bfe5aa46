package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import com.dd2007.app.jzgj.base.BaseBean;

import java.util.List;

/**
 * Response bean for one chart: a title plus a payload of groups, labels, indexes and names. Only
 * the shown setters and getters expose these fields.
 */
public class XjyChartData extends ChartData {
    /**
     * Holds the parallel lists that make up one chart. Nothing here checks that labels, indexes
     * and names have matching lengths, so callers that index across them must check this
     * themselves.
     */
    public static class ChartPayload extends BaseBean {
        private List<ChartGroup> groups;
        private List<String> labels;
        private List<Integer> indexes;
        private List<String> names;

        public List<String> getNames() {
            return names;
        }

        public void setNames(List<String> names) {
            this.names = names;
        }

        public List<Integer> getIndexes() {
            return indexes;
        }

        public void setIndexes(List<Integer> indexes) {
            this.indexes = indexes;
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
         * One group within the payload. Order and caption can be set here but have no getter in
         * this class.
         */
        public static class ChartGroup extends BaseBean {
            private Integer order;
            private String caption;
            private List<ChartItem> items;

            public void setOrder(Integer order) {
                this.order = order;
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
             * A single item inside a group. Value and colour are kept as strings, so any parsing
             * of numbers or colours happens wherever they are read.
             */
            public static class ChartItem extends BaseBean {
                private String text;
                private String color;
                private String value;

                public void setValue(String value) {
                    this.value = value;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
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
