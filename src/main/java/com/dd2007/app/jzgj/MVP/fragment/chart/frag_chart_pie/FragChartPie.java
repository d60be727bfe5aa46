/*
 * Fragment that fetches pie data through its presenter and draws it with MPAndroidChart, using the
 * report bean from its arguments to pick the request, hole style, centre text and unit.
 * onViewCreated calls loadData, the presenter answers with showPieData or showEmpty, and
 * showPieData turns the name/value strings into labelled, coloured entries before drawChart styles
 * the chart and fillChart hands it the data. The fields total, colors and dataEntries are written
 * during that pass and read later by onValueSelected, so taps rely on the state left by the most
 * recent showPieData.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_pie;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MpPieChartDataBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainReportDataBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.PieBean;
import com.dd2007.app.jzgj.view.popup.ChartPopup;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zhihuiyiju.appjzgj.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragChartPie extends BaseFragment implements PieChartContract.PieChartView, OnChartValueSelectedListener {

    @BindView(R.id.chart1)
    PieChart mPieChart;
    @BindView(R.id.empty_container)
    LinearLayout emptyContainer;

    private View rootView;
    /**
     * Report metadata from the arguments; its id selects every per-report branch below and its
     * module id chooses the request in loadData.
     */
    private MainReportDataBean.DataBean reportBean;
    private MpPieChartDataBean chartData;
    /**
     * Entries of the last chart filled, in slice order, so onValueSelected can look up an entry's
     * original value string by slice index.
     */
    private List<MpPieChartDataBean.DataEntry> dataEntries;
    private String sign;
    private String type;

    Unbinder unbinder;

    /**
     * Sum of the parsed values from the last showPieData; zero means every slice was drawn with
     * value 1 so they come out equal.
     */
    Float total = 0f;
    /**
     * Centre text for admin users only, built in showPieData; it is never cleared, so it keeps its
     * old value when no entry matches.
     */
    String centerText = "";
    /**
     * Palette of the last chart as colour strings; slices take colours in order and wrap to the
     * start, and onValueSelected reads it again to colour its popup.
     */
    List<String> colors;

    /**
     * type starts as "1" and is replaced in onCreateView by the value from the arguments.
     */
    public FragChartPie() {
        type = "1";
    }

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Packs the report bean, index and type into the arguments; onCreateView reads them back under
     * the same keys, with the index stored as sign.
     */
    public static Fragment newInstance(MainReportDataBean.DataBean bean, String index,String type) {
        FragChartPie fragment = new FragChartPie();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putString("sign", index);
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused when the view is created again, instead
        // of inflating a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_piechart, container, false);
        }
        // A reused view may still be attached to its previous parent, and Android refuses to add a
        // view that already has one, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding happens on every call so the fields point at this view; onDestroyView releases
        // it through unbinder.
        unbinder = ButterKnife.bind(this, rootView);

        // reportBean, sign and type are only set once this method has run, and loadData and
        // showPieData depend on them.
        Bundle arguments = getArguments();
        reportBean = (MainReportDataBean.DataBean) arguments.getSerializable("bean");
        sign = arguments.getString("sign");
        type = arguments.getString("type");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the view exists, because the presenter's reply writes to the
        // bound chart views.
        loadData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        // Admin users get the unfiltered request; otherwise the resource module is fetched by sign
        // alone and every other module by module id, sign and type.
        if (BaseApplication.getUserId().equals("admin")) {
            ((PieChartPresenterImpl) presenter).loadPieData();
        } else {
            if ("resource".equals(reportBean.getModuleId())) {
                ((PieChartPresenterImpl) presenter).loadPieDataBySign(sign);
            } else {
                ((PieChartPresenterImpl) presenter).loadPieDataByType(reportBean.getModuleId(), sign, type);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding; the view fields stay null until the next onCreateView
        // binds again.
        unbinder.unbind();
    }

    /**
     * The request tag includes type, which is "1" from the constructor unless onCreateView has
     * already read the arguments when this runs.
     */
    protected PieChartPresenterImpl createPresenter() {
        return new PieChartPresenterImpl(requestTag + "PIE" + type);
    }

    @Override
    public void showPieData(List<PieBean.DataBean> data) {
        // An empty name on the first item is treated as no data: the method returns before
        // touching visibility, so whatever was shown before stays on screen.
        if (TextUtils.isEmpty(data.get(0).getName())) {
            return;
        }
        emptyContainer.setVisibility(View.GONE);
        mPieChart.setVisibility(View.VISIBLE);
        MpPieChartDataBean chartBean = new MpPieChartDataBean();
        // Default palette from the colour resource array; the admin branch and the feeReport1 case
        // replace it with two fixed colours.
        colors = Arrays.asList(getResources().getStringArray(R.array.chart_colors_array));
        List<MpPieChartDataBean.DataEntry> entryList = new ArrayList<>();
        // Admin users always get a ring chart with a fixed title and two colours, and the centre
        // text comes from the entry named 已用, as name, newline, value and a percent sign.
        if (BaseApplication.getUserId().equals("admin")) {
            colors = new ArrayList<>();
            colors.add("#f0f0f0");
            colors.add("#25BA11");
            chartBean.setDrawHoleEnabled(true);
            chartBean.setTitle("系统空间利用率");
            for (int i = 0; i < data.size(); i++) {
                PieBean.DataBean dataBean = data.get(i);
                if ("已用".equals(dataBean.getName())) {
                    centerText = dataBean.getName() + "\n" + dataBean.getValue() + "%";
                }
            }
        } else {
            if (reportBean == null){
                return;
            }
            chartBean.setTitle(reportBean.getName());
            // Per report id only the hole flag is chosen, plus the palette for feeReport1; ids not
            // listed keep MpPieChartDataBean's initial hole setting.
            switch (reportBean.getId()) {
                case "serviceReport1":
                    chartBean.setDrawHoleEnabled(true); //是否饼图中间有洞，true为环形图
                    break;

                case "resourceReport3":
                    chartBean.setDrawHoleEnabled(true); //是否饼图中间有洞，true为环形图
                    break;

                case "serviceReport2":
                    chartBean.setDrawHoleEnabled(true); //是否饼图中间有洞，true为环形图
                    break;
                case "serviceReport3":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "serviceReport4":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "serviceReport5":
                    chartBean.setDrawHoleEnabled(true); //是否饼图中间有洞，true为环形图
                    break;
                case "serviceReport6":
                    chartBean.setDrawHoleEnabled(true); //是否饼图中间有洞，true为环形图
                    break;
                case "serviceReport11":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "serviceReport14":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "serviceReport15":
                    chartBean.setDrawHoleEnabled(true); //是否饼图中间有洞，true为环形图
                    break;

                case "serviceReport17":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "feeReport1":
                    chartBean.setDrawHoleEnabled(true); //是否饼图中间有洞，true为环形图
                    colors = new ArrayList<>();
                    colors.add("#4893ec");
                    colors.add("#dddddd");
                    break;
                case "feeReport2":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "feeReport3":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "resourceReport2":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "feeReport4":
                    chartBean.setDrawHoleEnabled(true); //是否饼图中间有洞，true为环形图
                    break;
                case "resourceReport5":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "resourceReport6":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "leaseReport1":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "leaseReport2":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "deviceReport1":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
                case "pzReport3":
                    chartBean.setDrawHoleEnabled(false); //是否饼图中间有洞，true为环形图
                    break;
            }
        }
        // The sum is reset on each call; every value string is parsed with Float.valueOf, so a
        // non-numeric value throws NumberFormatException and nothing is drawn.
        total = 0f;

        for (int i = 0; i < data.size(); i++) {  //合计
            Float value = Float.valueOf(data.get(i).getValue());
            total = total + value;
        }
        int j = 0;
        for (int i = 0; i < data.size(); i++) {  //项
            MpPieChartDataBean.DataEntry dataEntry = new MpPieChartDataBean.DataEntry();
            PieBean.DataBean bean = data.get(i);
            float v = 0f;
            // Percentages are value divided by total times 100, rounded half up to two places:
            // values 3 and 1 give 75.0 and 25.0. With a zero total each item gets an equal share
            // instead, 33.33 for three items.
            if (total == 0f) {
                v = new BigDecimal(1f / data.size() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                v = new BigDecimal(Float.valueOf(bean.getValue()) / total * 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            // The label is name, a space and the percentage, e.g. "A 75.0%"; drawChart and
            // onValueSelected recover the name by splitting on spaces and taking the first part,
            // so a name containing a space is cut there.
            dataEntry.setLable(bean.getName() + " " + v + "%");
            dataEntry.setValueStr(bean.getValue());
            // With a zero total every slice gets value 1 so the pie still shows equal slices; the
            // original string stays in valueStr.
            if (total == 0f) {
                dataEntry.setValue(1);
            } else {
                dataEntry.setValue(Float.valueOf(bean.getValue()));
            }
            // j walks the palette and wraps: past the last colour it uses colour 0 and continues
            // from 1, so with three colours five items get 0,1,2,0,1, the same as index modulo
            // size, which onValueSelected relies on.
            if (j >= colors.size()) {
                dataEntry.setColor(colors.get(0));
                j = 1;
            } else {
                dataEntry.setColor(colors.get(j));
                j++;
            }
            entryList.add(dataEntry);
        }
        chartBean.setDataEntries(entryList);
        drawChart(chartBean);
    }

    private void drawChart(MpPieChartDataBean chartData) {
        // The centre text below reads the first entry of this bean, so it must arrive with its
        // entries already set.
        this.chartData = chartData;
        mPieChart.setUsePercentValues(true); // 使用百分比 ,//设置为true,下面每个项目显示的值,直接显示百分比
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setHoleColor(Color.WHITE); //设置圆心的颜色
        mPieChart.setTransparentCircleColor(Color.WHITE); //设置圆心和圆环之间的颜色
        mPieChart.setTransparentCircleAlpha(110); //设置圆心和圆环之间的透明度
        mPieChart.setHoleRadius(52f); //设置圆心半径
        mPieChart.setTransparentCircleRadius(57f); //设置圆心和圆环衔接处的半径

        mPieChart.setCenterTextSize(14f); // 设置中间文件字体大小
        mPieChart.setDrawCenterText(true);  //设置是否可以显示中间文字

        mPieChart.setRotationAngle(270f); // 初始化旋转角度
        mPieChart.setRotationEnabled(false); // 禁止手动旋转
        mPieChart.setHighlightPerTapEnabled(true); // 设置是否可以点击

        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad); // 设置饼状图加载动画

        mPieChart.setOnChartValueSelectedListener(this); //设置点击响应事件

        Legend l = mPieChart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);                         // 垂直对齐底部
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);                                    // 水平对齐左边
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);                    // Legend的排列
        l.setForm(Legend.LegendForm.CIRCLE);                                             // 类型 圆
        l.setDrawInside(true);
        l.setWordWrapEnabled(false);
        l.setXEntrySpace(12f);
        l.setYEntrySpace(4f);
        l.setTextSize(12f);

        // entry label styling
        mPieChart.setDrawSliceText(false);                // 设置饼图中是否显示说明文字

        mPieChart.setExtraOffsets(5f, 0, 5f, 0);

        // 中间圆的文字
        if (BaseApplication.getUserId().equals("admin")) {
            mPieChart.setCenterText(centerText);
        } else {
            // showTotal puts the first entry's name and value in the centre, cutPoint drops the
            // decimal part; ids not listed leave both false, so no centre text is set here and the
            // chart keeps any it already had.
            boolean showTotal = false;
            boolean cutPoint = false;
            switch (reportBean.getId()) {
                case "serviceReport1":
                    showTotal = true;
                    cutPoint = true;
                    break;
                case "serviceReport2":
                    showTotal = true;
                    cutPoint = true;
                    break;
                case "serviceReport3":
                    showTotal = false;
                    cutPoint = true;
                    break;
                case "serviceReport4":
                    showTotal = false;
                    cutPoint = true;
                    break;
                case "serviceReport5":
                    showTotal = true;
                    cutPoint = true;
                    break;
                case "serviceReport6":
                    showTotal = true;
                    cutPoint = true;
                    break;
                case "serviceReport11":
                    showTotal = false;
                    cutPoint = true;
                    break;
                case "serviceReport14":
                    showTotal = false;
                    cutPoint = true;
                    break;
                case "serviceReport15":
                    showTotal = false;
                    cutPoint = true;
                    break;

                case "serviceReport17":
                    showTotal = false;
                    cutPoint = true;
                    break;
                case "feeReport1":
                    showTotal = true;
                    cutPoint = false;
                    break;
                case "feeReport2":
                    showTotal = false;
                    cutPoint = false;
                    break;
                case "feeReport3":
                    showTotal = false;
                    cutPoint = false;
                    break;
                case "resourceReport2":
                    showTotal = false;
                    cutPoint = false;
                    break;
                case "feeReport4":
                    showTotal = true;
                    cutPoint = false;
                    break;
                case "resourceReport3":
                    showTotal = true;
                    cutPoint = true;
                    break;
                case "resourceReport5":
                    showTotal = false;
                    cutPoint = true;
                    break;
                case "resourceReport6":
                    showTotal = false;
                    cutPoint = true;
                    break;
                case "leaseReport1":
                    showTotal = false;
                    cutPoint = true;
                    break;
                case "leaseReport2":
                    showTotal = false;
                    cutPoint = true;
                    break;
                case "deviceReport1":
                    showTotal = false;
                    cutPoint = true;
                    break;
                case "pzReport3":
                    showTotal = false;
                    cutPoint = true;
                    break;

            }
            if (showTotal) {
                // Always the first entry, not the largest: with label "Done 60.0%" and value
                // "12.50" under serviceReport1 the centre reads Done, newline, 12单.
                MpPieChartDataBean.DataEntry data = chartData.getDataEntries().get(0);
                String[] split = data.getLable().split(" ");
                String total = "0";
                // this.total is the field sum, shadowed here by the local total; a zero sum shows
                // 0 because the entry values were replaced with 1.
                if (this.total != 0f) {
                    total = data.getValueStr();
                    if (cutPoint) {
                        // Cutting at the dot truncates rather than rounds: "12.9" becomes "12".
                        if (total.contains(".")) {
                            total = total.substring(0, total.indexOf("."));
                        }
                    }
                }
                mPieChart.setCenterText(split[0] + "\n" + total + unitFor(reportBean.getId()));

            }
        }

        mPieChart.setDrawHoleEnabled(chartData.isDrawHoleEnabled()); //设置饼状图是否为环状
        fillChart(chartData);
    }

    /**
     * Converts each entry to a PieEntry in list order, so slice index equals list index, and
     * parses its colour with Color.parseColor, which throws IllegalArgumentException on an unknown
     * format.
     */
    private void fillChart(MpPieChartDataBean chartData) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Stored so onValueSelected can map a tapped slice index back to its entry.
        dataEntries = chartData.getDataEntries();
        for (int i = 0; i < dataEntries.size(); i++) {
            MpPieChartDataBean.DataEntry dataEntry = dataEntries.get(i);
            entries.add(new PieEntry(dataEntry.getValue(), dataEntry.getLable()));
            colors.add(Color.parseColor(dataEntry.getColor()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(colors);    // 为每一个数据设置颜色

        // Values are not drawn on the slices and slice text is off as well, so names and
        // percentages reach the user through the legend, centre text and popup.
        dataSet.setDrawValues(false);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        // Clears any highlight left from an earlier tap before the new data is drawn.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    @Override
    public void showEmpty() {
        emptyContainer.setVisibility(View.VISIBLE);
        mPieChart.setVisibility(View.GONE);
    }

    /**
     * Unit suffix appended after the number in the centre text and popup; ids not listed, such as
     * leaseReport1, leaseReport2 and deviceReport1, get an empty string.
     */
    private String unitFor(String id) {
        String unit = "";
        switch (id) {
            case "feeReport1":
                unit = "元";
                break;
            case "serviceReport1":
                unit = "单";
                break;
            case "serviceReport2":
                unit = "单";
                break;
            case "serviceReport3":
                unit = "单";
                break;
            case "serviceReport4":
                unit = "单";
                break;
            case "serviceReport5":
                unit = "单";
                break;
            case "serviceReport6":
                unit = "单";
                break;
            case "serviceReport11":
                unit = "单";
                break;
            case "serviceReport14":
                unit = "单";
                break;
            case "serviceReport15":
                unit = "单";
                break;
            case "serviceReport17":
                unit = "单";
                break;
            case "feeReport2":
                unit = "元";
                break;
            case "feeReport3":
                unit = "元";
                break;
            case "resourceReport2":
                unit = "㎡";
                break;
            case "resourceReport3":
                unit = "个";
                break;
            case "feeReport4":
                unit = "元";
                break;
            case "resourceReport5":
                unit = "个";
                break;

            case "resourceReport6":
                unit = "户";
                break;

            case "pzReport3":
                unit = "个";
                break;
        }
        return unit;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The label is the one built in showPieData, so split[0] is the item name.
        PieEntry pie = (PieEntry) e;
        String[] split = pie.getLabel().split(" ");
        String total = "";
        String unit = "";
        boolean showTotal = false;
        // For a pie highlight the x value is the slice index, which matches the order of
        // dataEntries and of the palette.
        int position = (int) h.getX();

        // Admin shows the raw slice value with a percent sign: 62.5 becomes 62.5%.
        if (BaseApplication.getUserId().equals("admin")) {
            unit = "%";
            total = pie.getValue() + "";
            showTotal = true;
        } else {
            unit = unitFor(reportBean.getId());
            // Most reports show the value cut to an int (12.7 shows 12); feeReport1 and feeReport4
            // show the original value string from dataEntries with its decimals; feeReport2,
            // feeReport3 and resourceReport2 show the float as text. Unlisted ids leave total
            // empty.
            switch (reportBean.getId()) {
                case "serviceReport1":
                    showTotal = true;
                    total = ((int) pie.getValue() + "");
                    break;
                case "serviceReport2":
                    showTotal = true;
                    total = ((int) pie.getValue() + "");
                    break;
                case "serviceReport3":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;
                case "serviceReport4":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;
                case "serviceReport5":
                    showTotal = true;
                    total = ((int) pie.getValue() + "");
                    break;
                case "serviceReport6":
                    showTotal = true;
                    total = ((int) pie.getValue() + "");
                    break;
                case "serviceReport11":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;
                case "serviceReport14":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;
                case "serviceReport15":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;

                case "serviceReport17":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;
                case "feeReport1":
                    showTotal = true;
                    total = dataEntries.get(position).getValueStr() + "";
                    break;
                case "feeReport2":
                    showTotal = false;
                    total = pie.getValue() + "";
                    break;
                case "feeReport3":
                    showTotal = false;
                    total = pie.getValue() + "";
                    break;
                case "resourceReport2":
                    showTotal = false;
                    total = pie.getValue() + "";
                    break;
                case "feeReport4":
                    showTotal = true;
                    total = dataEntries.get(position).getValueStr() + "";
                    break;
                case "resourceReport3":
                    showTotal = true;
                    total = ((int) pie.getValue() + "");
                    break;
                case "resourceReport5":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;
                case "resourceReport6":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;
                case "leaseReport1":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;
                case "leaseReport2":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;
                case "deviceReport1":
                    showTotal = false;
                    total = ((int) pie.getValue() + "");
                    break;
                case "pzReport3":
                    showTotal = false;
                    total = ((int) pie.getValue() + "") ;
                    break;

            }
        }
        // With a zero sum every slice carries value 1, so 0 is shown instead of that 1.
        if (this.total == 0f) {
            total = "0";
        }

        // Only reports with showTotal change the centre text; the popup below appears on every
        // tap.
        if (showTotal) {
            mPieChart.setCenterText(split[0] + "\n" + total + unit);
        }

        // Same wrap as the palette assignment in showPieData, so the popup colour matches the
        // tapped slice.
        int colorCursor = 0;
        if (position >= colors.size()) {
            colorCursor = position % colors.size();
        } else {
            colorCursor = position;
        }
        new ChartPopup(getContext(), split[0] + "\n" + total + unit, colors.get(colorCursor)).showAtLocation(getView(), Gravity.CENTER,0,0);
    }

    @Override
    public void onNothingSelected() {

    }
}
