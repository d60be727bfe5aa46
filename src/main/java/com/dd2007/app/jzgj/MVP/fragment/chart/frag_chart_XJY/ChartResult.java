/*
 * Holds grouped-bar chart data as ChartData: a title plus a ChartDataSet. Each series in the set
 * carries a name, a label and one float value per y position. Shared labels and colour ints sit
 * alongside the series, indexed the same way as those values.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import com.dd2007.app.jzgj.base.BaseBean;

import java.util.List;

public class ChartResult extends ChartData {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * As buildMoreGroupBarChart fills it, labels[k] and colors[k] describe values[k] of every
     * series; colours are already parsed ints, not hex strings.
     */
    public static class ChartDataSet  extends BaseBean {
        List<ChartSeries> series;
        private List<String> labels;
        private List<Integer> colors;

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public List<Integer> getColors() {
            return colors;
        }

        public void setColors(List<Integer> colors) {
            this.colors = colors;
        }

        public List<ChartSeries> getSeries() {
            return series;
        }

        public void setSeries(List<ChartSeries> series) {
            this.series = series;
        }
    }

    /**
     * One x category: the name is its x title, the label is its lable title or else the x title,
     * and values holds its y data in order.
     */
    public static class ChartSeries {
        private String name;

        private float[] values;
        private String label;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float[] getValues() {
            return values;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    public ChartDataSet getChartData() {
        return chartData;
    }

    public void setChartData(ChartDataSet chartData) {
        this.chartData = chartData;
    }

    private ChartDataSet chartData;

}
