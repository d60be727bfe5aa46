/*
 * Models chart data for MPAndroidChart views as plain beans: mapDataSet maps a string key to a
 * list of entries of some DataEntry subtype. BarEntry describes one bar position with an optional
 * list of BarData values and a barType string taken from the BarType constants, and LineEntry
 * describes one line series with its LineData points. DataEntry adds optional legend settings
 * through ChartLegendParms, which wraps the library's Legend.LegendForm. The classes only store
 * values and build no library objects themselves.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import com.dd2007.app.jzgj.base.BaseBean;
import com.github.mikephil.charting.components.Legend;

import java.util.List;
import java.util.Map;

/**
 * MpAndroidChart
 * 自定义匹配数据集，1，Entry   2，DataSet （ListEntry一一对应）如果是一组柱状图，需要包含BarEntry  3，IDataSet
 * Map<String,ListEntry>key值可自定义
 */
public class MpChartDataBean extends BaseBean {
    /**
     * key 与chartView的tag匹配
     */
    private Map<String, List<? extends DataEntry>> mapDataSet;

    /**
     * Returns the stored map itself, not a copy, so changes made through it change this bean; the
     * wildcard element type lets one map hold BarEntry lists under some keys and LineEntry lists
     * under others.
     */
    public Map<String, List<? extends DataEntry>> getMapDataSet() {
        return mapDataSet;
    }

    public void setMapDataSet(Map<String, List<? extends DataEntry>> mapDataSet) {
        this.mapDataSet = mapDataSet;
    }

    /**
     * 柱状图类型
     */
    public static class BarType {
        // 单个bar不同颜色
        public static String SIGLE_COLOR = "single_color_bar";
        // bar不同颜色
        public static String MORE_COLOR = "more_color_bar";
        //分组bar图
        public static String BAR_GROUP = "group_bar";
    }

    /**
     * One bar value: x and y are floats, barColor stays 0 unless the three-argument constructor or
     * setBarColor sets it, and xName and yName stay null until set.
     */
    public static class BarData extends BaseBean {
        // 显示饼状图分类，x轴
        private String xName;
        private String yName;
        private float x;
        private float y;
        private int barColor;

        /**
         * The colour comes first here, unlike BarData(x, y); e.g. new BarData(c, 2f, 5f) sets
         * barColor c, x 2 and y 5.
         */
        public BarData(int colorId, float x, float y) {
            this.barColor = colorId;
            this.x = x;
            this.y = y;
        }

        public BarData() {
        }

        public BarData(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public String getyName() {
            return yName;
        }

        public void setyName(String yName) {
            this.yName = yName;
        }

        public String getxName() {
            return xName;
        }

        public void setxName(String xName) {
            this.xName = xName;
        }

        public int getBarColor() {
            return barColor;
        }

        public void setBarColor(int barColor) {
            this.barColor = barColor;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    /**
     * lineData
     */
    public static class LineData extends BaseBean {
        /**
         * barColor, entryX and entryY are set by no constructor and stay 0 or null until their
         * setters are called.
         */
        private int barColor;
        private String entryX;
        private String entryY;
        private float x;
        private float y;

        public LineData() {
        }

        public LineData(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public int getBarColor() {
            return barColor;
        }

        public void setBarColor(int barColor) {
            this.barColor = barColor;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public String getEntryX() {
            return entryX;
        }

        public void setEntryX(String entryX) {
            this.entryX = entryX;
        }

        public String getEntryY() {
            return entryY;
        }

        public void setEntryY(String entryY) {
            this.entryY = entryY;
        }
    }

    /**
     * 暂时只支持x轴
     */
    public static class BarEntry extends DataEntry {
        private String modeId;
        private String xName;
        private float x;
        private String lable;
        /**
         * Takes whatever BarType.SIGLE_COLOR holds when the BarEntry is created, single_color_bar
         * unless that non-final field was reassigned.
         */
        private String barType = BarType.SIGLE_COLOR;//默认单种颜色
        private int barColor;
        /**
         * Null until setBarDataList is called; the list is stored and returned as the same
         * reference.
         */
        private List<BarData> mBarDataList;

        public String getModeId() {
            return modeId;
        }

        public void setModeId(String modeId) {
            this.modeId = modeId;
        }

        public String getxName() {
            return xName;
        }

        public void setxName(String xName) {
            this.xName = xName;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }


        public String getBarType() {
            return barType;
        }

        public void setBarType(String barType) {
            this.barType = barType;
        }


        public int getBarColor() {
            return barColor;
        }

        public void setBarColor(int barColor) {
            this.barColor = barColor;
        }

        public List<BarData> getBarDataList() {
            return mBarDataList;
        }

        public void setBarDataList(List<BarData> mBarDataList) {
            this.mBarDataList = mBarDataList;
        }
    }

    /**
     * 暂时只支持x轴
     */
    public static class LineEntry extends DataEntry{
        private String rootName;
        private String lable;
        private String type;//层级名称
        private int color;
        /**
         * Null until setDataList is called; each LineData in it carries its own x and y.
         */
        private List<LineData> mDataList;
        private boolean isDataCircleHole = false;//圆点是否为镂空样式；默认非镂空

        public String getRootName() {
            return rootName;
        }

        public void setRootName(String rootName) {
            this.rootName = rootName;
        }


        public boolean isDataCircleHole() {
            return isDataCircleHole;
        }

        public void setDataCircleHole(boolean dataCircleHole) {
            isDataCircleHole = dataCircleHole;
        }

        public String getLable() {
            return lable;
        }


        public void setLable(String lable) {
            this.lable = lable;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }


        public List<LineData> getDataList() {
            return mDataList;
        }

        public void setDataList(List<LineData> mDataList) {
            this.mDataList = mDataList;
        }
    }

    /**
     * 数据封装
     */
    public static class DataEntry extends BaseBean{
        /**
         * Null by default, so a DataEntry has no legend settings until setChartLegendParms is
         * called.
         */
        private ChartLegendParms mChartLegendParms;


        public ChartLegendParms getChartLegendParms() {
            return mChartLegendParms;
        }

        public void setChartLegendParms(ChartLegendParms mChartLegendParms) {
            this.mChartLegendParms = mChartLegendParms;
        }

        public static class ChartLegendParms {
            /**
             * The only constructor assigns both fields, so these initial values false and DEFAULT
             * are always overwritten during construction.
             */
            private boolean isShowLegend = false;
            private Legend.LegendForm legendShape = Legend.LegendForm.DEFAULT;

            public ChartLegendParms(boolean isShowLegend, Legend.LegendForm legendShape) {
                this.isShowLegend = isShowLegend;
                this.legendShape = legendShape;
            }

            public boolean isShowLegend() {
                return isShowLegend;
            }

            public void setShowLegend(boolean showLegend) {
                isShowLegend = showLegend;
            }

            public Legend.LegendForm getLegendShape() {
                return legendShape;
            }

            public void setLegendShape(Legend.LegendForm legendShape) {
                this.legendShape = legendShape;
            }
        }

    }
}
