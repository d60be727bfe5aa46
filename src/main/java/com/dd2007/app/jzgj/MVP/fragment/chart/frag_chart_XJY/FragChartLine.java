/*
 * Shows one MPAndroidChart bar or line chart inside a fragment, built from the arguments given to
 * newInstance. onCreateView reads the chart type, user type, date type and report data from those
 * arguments and calls loadChart, which asks the presenter for data. The presenter answers through
 * showChart or showError. showChart creates a LineChart or BarChart from the result's title,
 * applies the shared settings in configChart, then fills the chart with one of four renderers
 * chosen by the result's class and subtitle. The chart field, the three bound views and the screen
 * size are shared by all these steps, so rendering has to follow onCreateView.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainReportDataBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MoreGroupBarResponseBean;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.view.BarMarkerView;
import com.dd2007.app.jzgj.view.SingleMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

public class FragChartLine extends BaseFragment implements ChartContract.View2 {

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.empty_container)
    LinearLayout mEmptyContainer;
    @BindView(R.id.img_loading)
    ImageView mImgLoading;
    /**
     * The inflated layout is kept across view recreation, so onCreateView inflates it only once
     * per fragment instance.
     */
    private View view;
    /**
     * This is the chart now on screen. createChart replaces it, and each renderer casts it to
     * LineChart or BarChart to match the title.
     */
    private BarLineChartBase chart;
    private String chartType;
    private String userType;
    private String dateType;
    private Unbinder unbinder;
    private Activity activity;
    /**
     * Screen size in pixels, read in onCreateView and handed to the marker views.
     */
    private float screenHeight;
    private float screenWidth;
    /**
     * Report data from the arguments. It is passed to the presenter and read by renderPieBar for
     * its id.
     */
    private MainReportDataBean.DataBean data;

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built through buildPresenter so that its request tag includes the date
        // type.
        return buildPresenter();
    }

    /**
     * 设置常用参数
     *
     * @param chartType
     * @param argDateType
     */
    public static Fragment newInstance(String chartType, String argDateType, MainReportDataBean.DataBean data) {
        // TextUtils.isEmpty treats null and "" alike, so both throw here. This variant stores no
        // user type, so loadChart takes the date-type branch or the plain branch.
        if (TextUtils.isEmpty(chartType)) {
            throw new NullPointerException("the typeChart is null,please check type");
        }

        FragChartLine fragment = new FragChartLine();
        Bundle bundle = new Bundle();
        bundle.putString("chart_type", chartType);
        bundle.putString("date_type", argDateType);
        // The data has to be Serializable to go into the Bundle; onCreateView reads it back with
        // getSerializable.
        bundle.putSerializable("data_response", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置常用参数
     *
     * @param typeChart
     */
    public static Fragment newInstance(String typeChart, String userArgType, String argDateType) {

        if (TextUtils.isEmpty(typeChart)) {
            throw new NullPointerException("the typeChart is null,please check type");
        }

        FragChartLine fragment = new FragChartLine();
        Bundle bundle = new Bundle();
        bundle.putString("chart_type", typeChart);
        // A non-empty user type makes loadChart call loadEntryPeople, whatever the date type is.
        bundle.putString("user_type", userArgType);
        bundle.putString("date_type", argDateType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This throws ClassCastException if the context is not an Activity. The activity is used
        // later for chart views, layout sizes and marker views.
        this.activity = (Activity) context;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls reuse the cached view, so an earlier chart stays in the container until
        // createChart clears it.
        if (view == null) {
            view = inflater.inflate(R.layout.mpchart_line, container, false);
        }

        WindowManager windowManager = activity.getWindowManager();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        // A cached view can still belong to the previous container, and Android refuses to add a
        // view that already has a parent, so the view is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding runs on every onCreateView and is released in onDestroyView, so the bound views
        // are non-null only between those two calls.
        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        assert arguments != null;
        //组织要加载的chatType与dataType
        chartType = arguments.getString("chart_type");
        userType = arguments.getString("user_type");
        dateType = arguments.getString("date_type");
        data = (MainReportDataBean.DataBean) arguments.getSerializable("data_response");


        // This needs the argument fields above to be set first, because loadChart decides what to
        // request from them.
        loadChart();

        return view;
    }

    /**
     * chart加载的逻辑判断
     */
    public void loadChart() {

        // The branch order sets the priority: a user type wins over a date type, and with neither
        // the presenter loads by chart type and data alone. An empty chart type requests nothing
        // and leaves the layout as inflated.
        if (!TextUtils.isEmpty(chartType)) {

            if (!TextUtils.isEmpty(userType)) {

                ((ChartPresenter) presenter).loadEntryPeople(chartType);

            } else if (!TextUtils.isEmpty(dateType)) {
                ((ChartPresenter) presenter).loadChartWithType(chartType, dateType, data);

            } else {
                ((ChartPresenter) presenter).loadChart(chartType, data);
            }

        }
    }

    @Override
    public void onDestroyView() {
        // unbind sets the three bound view fields to null, so any render call after this point
        // finds them null.
        super.onDestroyView();
        //解除绑定
        unbinder.unbind();
    }

    protected ChartPresenter buildPresenter() {
        // The tag is requestTag plus "Line1" when dateType is empty, otherwise "Line" plus the
        // date type. For example, date type "2" gives a tag ending in "Line2". The field is read
        // as it stands at call time, and it is set only in onCreateView.
        return new ChartPresenter(requestTag + (TextUtils.isEmpty(dateType) ? "Line" + "1" : "Line" + dateType));
    }

    @Override
    public void showChart(ChartData result) {
        renderChart(result);
    }

    private void renderChart(ChartData result) {
        // A null result shows the empty view instead of a chart.
        if (result == null) {
            showError();
            return;
        }
        String chartType = result.getTitle();
        // The chart kind comes from the title, while the renderer below comes from the result's
        // class. The two must agree, or the cast inside the renderer throws ClassCastException.
        createChart(chartType);
        configChart(chart);
        // A result that is none of the three classes leaves the new chart configured but with no
        // data.
        if (result instanceof XjyDetail) {
            XjyDetail xjyDetail = (XjyDetail) result;
            // Within XjyDetail the subtitle picks the renderer: "chart_bar_sigle" draws single
            // bars, and any other subtitle draws a line.
            if (xjyDetail.getSubtitle().equals("chart_bar_sigle")) {
                renderSingleBar(xjyDetail);
            } else {
                renderLineChart(xjyDetail);
            }

        } else if (result instanceof ChartResult) {
            // ChartResult series are drawn as stacked bars, one stack per series.
            ChartResult overview = (ChartResult) result;
            renderPieBar(overview);

        } else if (result instanceof XjyChartData) {
            XjyChartData xjyData = (XjyChartData) result;
            // XjyChartData is drawn as grouped bars, with its bean as the source of marker text.
            renderGroupBar(xjyData, xjyData.getBean());
        }

    }

    @Override
    public void showError() {
        // Hides the chart area and the loading image and shows the empty view; createChart
        // reverses all three.
        mLlContainer.setVisibility(View.GONE);
        mImgLoading.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Every call replaces the chart in mLlContainer with a new one, so a recreated view that loads
     * again still shows one chart. A title outside both case lists leaves chart unchanged, which
     * is null on the first call and then makes configChart fail.
     */
    private void createChart(String chartType) {
        mLlContainer.removeAllViews();
        mEmptyContainer.setVisibility(View.GONE);
        mLlContainer.setVisibility(View.VISIBLE);
        mImgLoading.setVisibility(View.GONE);
        switch (chartType) {
            case "chart_line_chart":
            case "chart_line_curve":
            case "admin_chart_line_chart":
            case "admin_chart_line_curve":
                chart = new LineChart(activity);
                LinearLayout.LayoutParams createLayoutParams = createLayoutParams();
                chart.setLayoutParams(createLayoutParams);
                mLlContainer.addView(chart);
                break;
            case "chart_bar_sigle":
            case "heap_up_bar":
            case "more_group_bar":
            case "admin_heap_up_bar":
            case "admin_more_group_bar":
            case "admin_chart_bar_sigle":
                chart = new BarChart(activity);
                LinearLayout.LayoutParams createLayoutParams2 = createLayoutParams();
                chart.setLayoutParams(createLayoutParams2);
                mLlContainer.addView(chart);
                break;
        }

    }

    /**
     * These settings are shared by every chart kind. The renderers override some of them
     * afterwards, for example by turning off Y scaling.
     */
    private void configChart(BarLineChartBase chart) {
        chart.getDescription().setEnabled(false);// 隐藏description

        chart.setScaleEnabled(true);// 设置缩放
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        //取消双击放大功能
        chart.setDoubleTapToZoomEnabled(false);

        chart.setHighlightPerDragEnabled(true);

        YAxis rightAxis = chart.getAxisRight();
        // Only the left Y axis is drawn, and it has a zero line so that negative values read
        // against it.
        rightAxis.setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawZeroLine(true);

        // The listener is attached on every configure, because every render creates a new chart
        // object.
        initTouchListener();
    }

    private void renderSingleBar(XjyDetail result) {
        List<XjyDetail.XjyDetailItem> rows = result.getRows();
        // Empty rows show the empty view instead of an axis with no bars.
        if (rows.isEmpty() || chart == null) {
            showError();
            return;
        }
        int length = rows.size();
        if (length == 0) {
            showError();
            return;
        }

        List<BarEntry> samples = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < length; i++) {

            XjyDetail.XjyDetailItem sample = rows.get(i);
            // Each bar takes its own colour from its row. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse, and Float.valueOf below
            // throws NumberFormatException for a non-numeric value.
            colors.add(Color.parseColor(sample.getColor()));
            BarEntry data = new BarEntry(i, Float.valueOf(sample.getValue()));
            // The marker text is the value alone when the name is empty; otherwise it is the name
            // and value joined by a colon, so name "A" and value "12" give "A:12".
            if (TextUtils.isEmpty(sample.getName())) {
                data.setData(new LegendItem(sample.getValue(), sample.getColor(), sample.getLabel()));
            } else {
                data.setData(new LegendItem(sample.getName() + ":" + sample.getValue(), sample.getColor(), sample.getLabel()));
            }
            labels.add(sample.getLabel());
            samples.add(data);
        }

        // A missing data-set label falls back to a fixed text.
        BarDataSet dataSetBar = new BarDataSet(
                samples,
                TextUtils.isEmpty(result.getDataSetLabel()) ? "星辰助手" : result.getDataSetLabel()
        );
        dataSetBar.setHighLightAlpha(35);

        dataSetBar.setValueTextSize(13f);
        dataSetBar.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The cast truncates toward zero, so 12.7 prints as "12".
                return String.valueOf((int) value);
            }
        });
        dataSetBar.setColors(colors);
        BarData groupBarData = new BarData();
        groupBarData.setDrawValues(false);

        groupBarData.addDataSet(dataSetBar);

        BarChart mPieBarChart = (BarChart) chart;

        mPieBarChart.setHighlightFullBarEnabled(false);
        // Bar i sits at x = i, so the axis formatter maps it to labels[i].
        setXAxisLabels(labels, mPieBarChart);
        // Each bar fills 0.3 of its one-unit slot, which leaves gaps between bars.
        groupBarData.setBarWidth(0.3f);
        mPieBarChart.setDrawGridBackground(false);
        mPieBarChart.setDrawBarShadow(false);
        mPieBarChart.setNoDataText("暂无数据");
        mPieBarChart.setHighlightFullBarEnabled(false);
        mPieBarChart.animateXY(3000, 3000);
        // The markers get the screen size read in onCreateView.
        mPieBarChart.setMarker(new SingleMarkerView(activity, 0, screenWidth, screenHeight));
        mPieBarChart.getAxisLeft().setGranularity(1f);

        mPieBarChart.setData(groupBarData);
        mPieBarChart.getLegend().setEnabled(false);
        // Asks for one axis label per bar without forcing exact label positions.
        mPieBarChart.getXAxis().setLabelCount(labels.size(), false);
        mPieBarChart.getXAxis().setGranularity(1f);

        mPieBarChart.setScaleYEnabled(false);//Y轴禁用
        // With more than five bars, the chart shows a five-unit window and the user drags to see
        // the rest; with seven bars, two start off screen.
        if (labels.size() > 5) {
            mPieBarChart.setScaleEnabled(true);// 设置缩放
            mPieBarChart.setVisibleXRangeMaximum(5);
            mPieBarChart.setDragEnabled(true);

            mPieBarChart.setScaleYEnabled(false);//Y轴禁用
            mPieBarChart.setDoubleTapToZoomEnabled(true);
        }

        // Redraws the chart with the new data and settings.
        mPieBarChart.invalidate();
    }

    private void renderLineChart(XjyDetail result) {
        List<XjyDetail.XjyDetailItem> rows = result.getRows();
        if (rows.isEmpty() || chart == null) {
            showError();
            return;
        }

        int length = rows.size();
        List<Entry> samples = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            XjyDetail.XjyDetailItem sample = rows.get(i);
            colors.add(Color.parseColor(sample.getColor()));
            // A BarEntry is also an Entry, so the line data set accepts it; x is the row index, as
            // in the bar renderer.
            BarEntry data = new BarEntry(i, Float.valueOf(rows.get(i).getValue()));
            if (TextUtils.isEmpty(sample.getName())) {
                data.setData(new LegendItem(sample.getValue(), sample.getColor(), sample.getLabel()));
            } else {
                data.setData(new LegendItem(sample.getName() + ":" + sample.getValue(), sample.getColor(), sample.getLabel()));
            }
            samples.add(data);
            labels.add(rows.get(i).getLabel());
        }

        LineDataSet dataSet = new LineDataSet(
                samples,
                TextUtils.isEmpty(result.getDataSetLabel()) ? "星辰助手" : result.getDataSetLabel()
        );
        dataSet.setLineWidth(0.6f);
        dataSet.setColors(colors);

        // The "chart_line_curve" subtitle smooths the line into a cubic Bézier; other subtitles
        // keep straight segments.
        if (result.getSubtitle().equals("chart_line_curve")) {
            dataSet.setDrawFilled(false);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }

        dataSet.setDrawCircleHole(false);
        // Every point circle uses the first row's colour; rows is non-empty at this point, so
        // index 0 exists.
        dataSet.setCircleColor(colors.get(0));
        dataSet.setDrawValues(false);
        // This width replaces the 0.6 set above.
        dataSet.setLineWidth(1.5f);
        dataSet.setFillAlpha(0);

        LineData lineGroupData = new LineData();
        lineGroupData.addDataSet(dataSet);

        LineChart lineChart = (LineChart) chart;
        lineChart.animateXY(3000, 3000);
        lineChart.setMarker(new SingleMarkerView(activity, 0, screenWidth, screenHeight));

        lineChart.getXAxis().setGranularity(1f);
        lineChart.setNoDataText("暂无数据");
        lineChart.getAxisLeft().setGranularity(1f);
        setXAxisLabels(labels, lineChart);
        lineChart.setData(lineGroupData);

        lineChart.getLegend().setEnabled(false);
        lineChart.getXAxis().setLabelCount(labels.size(), false);

        lineChart.setScaleYEnabled(false);//Y轴禁用
        lineChart.getXAxis().setGranularity(1f);

        // This counts points rather than labels; here the two lists always have the same size.
        if (samples.size() > 5) {
            lineChart.setScaleEnabled(true);// 设置缩放
            lineChart.setVisibleXRangeMaximum(5);
            lineChart.setDragEnabled(true);

            lineChart.setDoubleTapToZoomEnabled(true);
        }

        lineChart.invalidate();
    }


    /**
     * Draws a ChartResult as stacked bars: each series becomes one BarEntry whose value array is
     * split into coloured segments, and the series names label the X axis.
     */
    private void renderPieBar(ChartResult result) {
        ChartResult.ChartDataSet chartData = result.getChartData();
        if (chartData == null) {
            showError();
            return;
        }
        List<ChartResult.ChartSeries> series = chartData.getSeries();
        List<Integer> colors = chartData.getColors();
        List<String> labels = chartData.getLabels();
        List<String> names = new ArrayList<>();
        // No series or no colours shows the empty view. series and colors have to be non-null,
        // because their sizes are read directly.
        if (series.size() == 0 || colors.size() == 0) {
            showError();
            return;
        }
        List<BarEntry> samples = new ArrayList<>();
        for (int i = 0; i < series.size(); i++) {

            ChartResult.ChartSeries dataSet = series.get(i);
            XjyOverview.XjyOverviewItem item = new XjyOverview.XjyOverviewItem();
            item.setName(dataSet.getLabel());
            float[] values = dataSet.getValues();
            List<LegendItem> yItems = new ArrayList<>();
            for (int j = 0; j < values.length; j++) {
                // Each segment value is truncated for the marker text, so 7.9 shows as 7. labels
                // needs at least as many entries as values, because labels.get(j) is read once per
                // value.
                int value = (int) values[j];
                LegendItem sYItem;

                // 如果当前 i 值小于颜色数组范围，则直接取值
                if (j < ChartDataProvider.colors.length) {
                    // Both branches pick the palette colour at j modulo the palette length; with a
                    // four-colour palette, j = 5 takes colour 1.
                    sYItem = new LegendItem(labels.get(j) + ":" + value, ChartDataProvider.colors[j]);
                }
                // 否则按颜色数组长度取余后取值
                else {
                    sYItem = new LegendItem(labels.get(j) + ":" + value, ChartDataProvider.colors[j % ChartDataProvider.colors.length]);
                }

                yItems.add(sYItem);
            }
            item.setEntries(yItems);

            names.add(dataSet.getName());
            // Passing the whole value array makes a stacked entry at x = i, and the
            // XjyOverviewItem travels with it as marker data.
            BarEntry barEntry = new BarEntry(i, dataSet.getValues());
            barEntry.setData(item);
            samples.add(barEntry);
        }


        BarDataSet dataSetBar = new BarDataSet(
                samples,
                ""
        );
        // The colours apply one per stack segment, in order, and the stack labels become the
        // legend entries.
        if (!colors.isEmpty()) {
            dataSetBar.setColors(colors);
            dataSetBar.setStackLabels(labels.toArray(new String[labels.size()]));
        }
        BarData groupBarData = new BarData(dataSetBar);

        BarChart mPieBarChart = (BarChart) chart;
        mPieBarChart.animateXY(3000, 3000);
        mPieBarChart.getXAxis().setDrawGridLines(false);//不显示多余的虚线
        groupBarData.setBarWidth(0.3f);
        setXAxisLabels(names, mPieBarChart);
        mPieBarChart.setNoDataText("暂无数据");

        groupBarData.setDrawValues(false);

        mPieBarChart.getXAxis().setGranularity(1f);
        // The marker gets 0 as its height argument here, while the single-bar and line renderers
        // pass the screen height.
        mPieBarChart.setMarker(new BarMarkerView(activity, 0, screenWidth, 0f));

        mPieBarChart.getXAxis().setLabelCount(names.size(), false);

        Legend l = mPieBarChart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        // The legend is drawn inside the chart area at the bottom left, in one horizontal row with
        // no wrapping.
        l.setDrawInside(true);
        l.setWordWrapEnabled(false);//设置是否自动换行
        l.setXEntrySpace(12f);//设置图例直接的距离
        l.setYEntrySpace(4f);//图例的高度

        // 设置统计数字X轴和Y轴的字体大小信息
        l.setTextSize(12f);//图例的字体大小

        mPieBarChart.getAxisLeft().setGranularity(1f);
        mPieBarChart.setScaleYEnabled(false);//Y轴禁用
        mPieBarChart.setData(groupBarData);

        // More than five stacks turns on a scrolling window that is three units wide for the
        // report with id "patrolReport1" and five units otherwise. data is read here, so it has to
        // be supplied through the first newInstance variant.
        if (samples.size() > 5) {
            mPieBarChart.setScaleEnabled(true);// 设置缩放
            if (data.getId().equals("patrolReport1")) {
                mPieBarChart.setVisibleXRangeMaximum(3);
            } else {
                mPieBarChart.setVisibleXRangeMaximum(5);
            }

            mPieBarChart.setDragEnabled(true);
            mPieBarChart.setDoubleTapToZoomEnabled(true);
        }
        mPieBarChart.invalidate();
    }

    /**
     * Draws an XjyChartData as grouped bars: one data set per group, each holding one bar per
     * column, with marker text built from the response bean.
     */
    private void renderGroupBar(XjyChartData result, MoreGroupBarResponseBean moreGroupBarResponseBean) {
        if (result == null) {
            showError();
            return;
        }
        XjyChartData.ChartPayload chartData = result.getData();
        if (chartData == null) {
            showError();
            return;
        }
        List<XjyChartData.ChartPayload.ChartGroup> groups = chartData.getGroups();
        // groups is read directly, so the payload has to hold a non-null list; zero groups shows
        // the empty view.
        int count = groups.size();

        if (count == 0) {
            showError();
            return;
        }
        List<String> labels = result.getData().getLabels();
        List<String> names = result.getData().getNames();

        // The column count comes from the first group, so every group needs at least that many
        // items, or the loop below goes out of range.
        int length = groups.get(0).getItems().size();
        if (labels.size() == 0 || length == 0) {
            showError();
            return;
        }
        // Without a bean, or with an empty one, no marker items are built and the bars carry no
        // marker data.
        XjyOverview overview = new XjyOverview();
        List<XjyOverview.XjyOverviewItem> items = new ArrayList<>();
        //判断 moreGroupBarResponseBean 是否为空
        if (moreGroupBarResponseBean != null && moreGroupBarResponseBean.getData().size() != 0) {
            for (int i = 0; i < moreGroupBarResponseBean.getData().size(); i++) {

                XjyOverview.XjyOverviewItem item = new XjyOverview.XjyOverviewItem();

                // There is one marker item per response row, named by its x title; column j below
                // gets item j.
                item.setName(moreGroupBarResponseBean.getData().get(i).getXTitle());


                List<LegendItem> yItems = new ArrayList<>();
                //多分组柱状图y轴数据
                for (int j = 0; j < moreGroupBarResponseBean.getData().get(i).getYData().size(); j++) {
                    // The palette wraps, so more y entries than palette colors reuse it.
                    LegendItem sYItem = new LegendItem(moreGroupBarResponseBean.getData().get(i).getYData().get(j).getYTitle() + ":" + moreGroupBarResponseBean.getData().get(i).getYData().get(j).getData(), ChartDataProvider.colors[j % ChartDataProvider.colors.length]);
                    yItems.add(sYItem);
                }
                item.setEntries(yItems);
                items.add(item);
            }
        }

        overview.setItems(items);
        List<IBarDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            List<BarEntry> samples = new ArrayList<>();
            for (int j = 0; j < length; j++) {
                // Marker data is attached only when there is an item for every column; with three
                // columns and two items, no entry gets any.
                BarEntry entry = new BarEntry(
                        j,
                        Float.valueOf(groups.get(i).getItems().get(j).getValue())
                );
                //标记数量不少于每组柱数时才添加
                if (items.size() >= length) {
                    //entry添加標記
                    entry.setData(items.get(j));

                }

                samples.add(entry);
            }

            // labels gives each group its legend name and getColors gives each group its colour,
            // so both need at least count entries.
            BarDataSet dataSet = new BarDataSet(
                    samples,
                    labels.get(i)
            );
            dataSet.setColor(chartData.getColors().get(i));
            dataSets.add(dataSet);
        }

        BarChart mPieBarChart = (BarChart) chart;
        BarData groupBarData = new BarData(dataSets);
        groupBarData.setDrawValues(false);//设置柱状图顶部的数字显示

        // With two groups, the bar width is 0.7/2/10*9 = 0.315 and the bar space is 0.035, so one
        // group takes 0.3 + 2 × 0.35 = 1.0.
        groupBarData.setBarWidth((float) (0.7 / count / 10 * 9));
        // Groups start at x=0 with 0.3 group spacing and the other 10% of each share between bars,
        // so each group is 0.3 + count*0.7/count = 1 wide and stays centred on its axis label.
        groupBarData.groupBars(0f, 0.3f, (float) (0.7 / count / 10));

        mPieBarChart.setDrawGridBackground(false);
        mPieBarChart.setDrawBarShadow(false);
        mPieBarChart.setHighlightFullBarEnabled(false);
        setXAxisLabels(names, mPieBarChart);
        mPieBarChart.setNoDataText("暂无数据");
        // Labels are centred under each one-unit group rather than placed at whole x values, so a
        // label at x = 0.5 maps to names[0] through the formatter's truncation.
        mPieBarChart.getXAxis().setCenterAxisLabels(true);
        // The axis runs from 0 to the number of names, which gives each one-unit group one slot
        // when there is one name per column.
        mPieBarChart.getXAxis().setAxisMaximum(names.size());
        mPieBarChart.getXAxis().setAxisMinimum(0f);

        mPieBarChart.animateXY(3000, 3000);
        mPieBarChart.getXAxis().setGranularity(1f);
        mPieBarChart.getAxisLeft().setGranularity(1f);
        if (!items.isEmpty()) {
            mPieBarChart.setMarker(new BarMarkerView(activity, 0, screenWidth, 0f));
        }

        //group bar
        Legend l = mPieBarChart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setDrawInside(true);
        l.setWordWrapEnabled(false);//设置是否自动换行
        l.setXEntrySpace(12f);//设置图例直接的距离
        l.setYEntrySpace(4f);//图例的高度

        // 设置统计数字X轴和Y轴的字体大小信息
        l.setTextSize(12f);//图例的字体大小
        mPieBarChart.setData(groupBarData);

        mPieBarChart.getXAxis().setLabelCount(names.size(), false);
        mPieBarChart.getXAxis().setGranularity(1f);

        mPieBarChart.setScaleYEnabled(false);//Y轴禁用

        if (names.size() > 5) {
            // Zooms the touch matrix fourfold on x before the five-unit window below is applied.
            mPieBarChart.getViewPortHandler().getMatrixTouch().postScale(4f, 1f);// 设置缩放
            mPieBarChart.setScaleEnabled(true);// 设置缩放
            mPieBarChart.setVisibleXRangeMaximum(5);
            mPieBarChart.setDragEnabled(true);

            mPieBarChart.setDoubleTapToZoomEnabled(true);
        }

        mPieBarChart.invalidate();
    }

    private LinearLayout.LayoutParams createLayoutParams() {
        // Each chart fills the width and is 250 dp tall, converted to pixels by
        // AppVersionUtils.dpToPx.
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppVersionUtils.dpToPx(activity, 250f)
        );
    }

    /**
     * 触摸点横坐标超过 48 时禁止父布局拦截触摸事件
     */
    private void initTouchListener() {
        // There is nothing to attach to when no chart was created.
        if (chart == null) return;
        chart.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        float oldX = event.getX();

                        break;
                    case MotionEvent.ACTION_MOVE:

                        float oldX2 = 0;
                        // oldX2 is 0, so lengthX equals the touch x in pixels: a move at x = 30
                        // lets the parent intercept, and a move at x = 100 keeps the gesture with
                        // the chart.
                        float lengthX = event.getX() - oldX2;


                        if (lengthX <= 48) {
                            chart.requestDisallowInterceptTouchEvent(false);
                        } else {
                            chart.requestDisallowInterceptTouchEvent(true);
                        }
                        break;

                    default:

                        break;

                }

                // Returning false passes every event on to the chart's own touch handling, so zoom
                // and drag still work.
                return false;

            }

        });


    }

    private void setXAxisLabels(final List<String> labels, BarLineChartBase chart) {
        // Null or empty labels, or no chart, leave the axis formatter unchanged.
        if (labels == null || labels.size() == 0 || chart == null) {
            return;
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String text = "";
                int index = (int) value;
                // The value >= 0 check matters because (int) truncates toward zero, so -0.5 would
                // otherwise become index 0. Values past the list, such as 5.0 with five labels,
                // get an empty label.
                if (value >= 0 && index < labels.size()) {
                    text = labels.get(index);
                }
                return text;
            }

        });
    }

}
