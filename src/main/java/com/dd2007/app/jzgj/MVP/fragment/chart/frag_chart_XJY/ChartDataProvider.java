/*
 * Sends report and entry-people requests as POSTs and turns the returned JSON into one of three
 * ChartData shapes. fetchChartData picks an endpoint from substrings of the module id. The
 * presenter's callback later passes the body to buildChartData. That method takes the report id
 * from the selected bean, or "admin" when there is none, and gets a chart type string from
 * chartTypeFor. It then routes by the same id: grouped series become ChartResult, per-group items
 * become XjyChartData, and flat rows become XjyDetail. The shared colors palette is read by index
 * in both grouped builders, which wrap back to its start once its entries run out.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import android.graphics.Color;
import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.MPChartResponseBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainReportDataBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MoreGroupBarResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Issues the requests and converts JSON into chart objects; ChartPresenter uses it as its
 * model.
 */
public class ChartDataProvider extends BaseModel implements ChartContract.Model {
    /**
     * Palette of eleven hex strings; the grouped builders convert entries with Color.parseColor,
     * while the row builders store the strings as they are.
     */
    public static String[] colors = {"#4893ED", "#25BA11", "#F65E5E", "#FBCF00", "#B300BE", "#e4007f", "#8c97cb", "#b28850", "#a40000", "#7ecef4", "#80c269"};
    /**
     * The tag goes to BaseModel; ChartPresenter passes its cancel tag here.
     */
    public ChartDataProvider(String tag) {
        super(tag);
    }

    /**
     * The result can be null, either for an id with no chart type or when a builder rejects the
     * JSON, so the view's showChart can receive null.
     */
    @Override
    public ChartData buildChartData(String json, MainReportDataBean.DataBean selectedBean) {

        // With no selected bean the id falls back to "admin", which chartTypeFor maps to a line
        // chart and the last branch below builds.
        String id = "admin";
        if (selectedBean != null) {
            id = selectedBean.getId();
        }

        String chartType = chartTypeFor(id);
        // An unknown id returns null here, before any JSON is parsed.
        if (TextUtils.isEmpty(chartType)) {
            return null;
        }

        ChartData chartData = null;
        // Routing goes by id and not by the chart type string. For example, serviceReport8 gets
        // "heap_up_bar" and is built as a ChartResult, while serviceReport7 gets "more_group_bar"
        // yet is built by buildGroupBarChart. Every id that chartTypeFor accepts appears in
        // exactly one branch.
        if (id.equals("serviceReport8") ||
                id.equals("serviceReport13") ||
                id.equals("feeReport5") ||
                id.equals("patrolReport1")) {
            chartData = buildMoreGroupBarChart(json, chartType, id);

        } else if (id.equals("serviceReport7") ||
                id.equals("resourceReport1") ||
                id.equals("deviceReport2") ||
                id.equals("pzReport1") ||
                id.equals("pzReport2")) {
            chartData = buildGroupBarChart(json, chartType, id);

        } else if (id.equals("serviceReport9") ||
                id.equals("serviceReport10") ||
                id.equals("serviceReport12") ||
                id.equals("resourceReport4") ||
                id.equals("leaseReport3") ||
                id.equals("leaseReport4") ||
                id.equals("leaseReport5") ||
                id.equals("leaseReport6") ||
                id.equals("leaseReport7") ||
                id.equals("patrolReport2") ||
                id.equals("deviceReport3")) {
            // Flat rows of name and value; this group mixes types, e.g. serviceReport9 is
            // "chart_line_chart" and serviceReport12 is "chart_bar_sigle".
            chartData = buildSimpleChart(json, chartType, id);

        } else if (id.equals("admin")) {
            // The admin builder ignores chartType and sets its own fixed type.
            chartData = buildAdminLineChart(json, chartType, id);
        }

        return chartData;}

    /**
     * 获得报表数据
     * @param sign
     * @param type
     * @param moduleid
     * @param presenterCallback
     */
    @Override
    public void fetchChartData(String sign, String type, String moduleid, BasePresenter<ChartContract.View2>.ResponseCallback presenterCallback) {

        // The endpoint comes from the first substring found in moduleid, tested in this order. For
        // example, "pzReport1" from loadChartWithType matches only "pz", the last test. If no
        // substring matches, buildUrl stays null.
        String buildUrl = null;
        if (moduleid.contains("service")) {  // 工单
            buildUrl = ApiUrls.getV1BaseUrl() + "mobile/queryOrder/selecttxhbb.do";

        } else if (moduleid.contains("fee")) {   // 收费
            buildUrl = ApiUrls.graphicDataUrl();

        } else if (moduleid.contains("resource")) { // 出租
            buildUrl = ApiUrls.queryResourceReportUrl();

        } else if (moduleid.contains("lease")) { // 租赁
            buildUrl = ApiUrls.queryLeaseReportUrl();

        } else if (moduleid.contains("patrol")) {
            buildUrl = ApiUrls.patrolTubiaoUrl();  // 巡检

        } else if (moduleid.contains("device")) { // 设备管理
            buildUrl = ApiUrls.deviceSelectTxhbbUrl();
        } else if (moduleid.contains("pz")) {  // 品质
            buildUrl = ApiUrls.pzAppReportUrl();
        }
        // The raw response body or the error is delivered to presenterCallback; this method
        // returns nothing itself.
        initBaseOkHttpPOST().url(buildUrl)
                .addParams("sign", sign)
                .addParams("type", type)
                .build()
                .execute(presenterCallback);
    }

    /**
     * 获得入住率
     * @param type
     * @param presenterCallback
     */
    @Override
    public void fetchEntryPeople(String type, BasePresenter<ChartContract.View2>.ResponseCallback presenterCallback) {
        // Only type is sent. The presenter builds the body with its current dataBean field, which
        // gives the admin line chart when that field is null.
        initBaseOkHttpPOST().url(ApiUrls.getV1BaseUrl() + "mobile/home/showEntryPeopleData.do")
                .addParams("type", type)
                .build()
                .execute(presenterCallback);
    }

    /**
     * Maps a report id to the type string that the builders store as title or subtitle and chart
     * type. Several ids share a type; for example, serviceReport9, serviceReport10,
     * resourceReport4 and deviceReport3 all give "chart_line_chart". Any other id gives null,
     * which makes buildChartData return null.
     */
    private String chartTypeFor(String id) {
        if (id.equals("serviceReport7")) { // 工单
            return "more_group_bar";
        } else if (id.equals("serviceReport8")) {
            return "heap_up_bar";
        } else if (id.equals("serviceReport9") ||
                id.equals("serviceReport10") ||
                id.equals("resourceReport4") ||
                id.equals("deviceReport3")) {
            return "chart_line_chart";
        } else if (id.equals("serviceReport12")) {
            return "chart_bar_sigle";
        } else if (id.equals("serviceReport13")) {
            return "heap_up_bar";
        } else if (id.equals("feeReport5")) {  // 收费
            return "heap_up_bar";
        } else if (id.equals("resourceReport1")) { // 出租
            return "more_group_bar";
        } else if (id.equals("admin")) { // 其它
            return "chart_line_chart";
        } else if (id.equals("leaseReport3")) { // 客户
            return "chart_line_chart";
        } else if (id.equals("leaseReport4")) {
            return "chart_bar_sigle";
        } else if (id.equals("leaseReport5")) {
            return "chart_line_chart";
        } else if (id.equals("leaseReport6")) {
            return "chart_bar_sigle";
        } else if (id.equals("leaseReport7")) {
            return "chart_bar_sigle";
        } else if (id.equals("patrolReport1")) {  // 巡检
            return "heap_up_bar";
        } else if (id.equals("patrolReport2")) {
            return "chart_bar_sigle";
        } else if (id.equals("deviceReport2")) {  // 设备
            return "more_group_bar";
        } else if (id.equals("pzReport1")) {  // 品质
            return "more_group_bar";
        } else if (id.equals("pzReport2")) {
            return "more_group_bar";
        }
        return null;
    }

    // multiple in one
    // reportId: serviceReport8, serviceReport13, feeReport5, patrolReport1
    private ChartData buildMoreGroupBarChart(String json, String type, String id) {
        // Each data entry is one x category and becomes one ChartSeries whose values are its y
        // data in order. Labels and colours come only from the first category's y items, giving
        // one label and one colour per y position.
        MoreGroupBarResponseBean chartResponse = JsonUtils.parseToT(json, MoreGroupBarResponseBean.class);
        ChartData chartData = null;
        if (chartResponse == null) return null;
        List<MoreGroupBarResponseBean.DataBean> chardData = chartResponse.getData();
        if (chardData == null || chardData.isEmpty()) return null;
        int categorySize = chardData.size();
        if (categorySize == 0) return null;
        // An empty x title on the first category rejects the whole response.
        if (TextUtils.isEmpty(chardData.get(0).getXTitle())) return null;

        ChartResult chartResult = new ChartResult();
        chartResult.setTitle(type);
        chartResult.setChartType(type);

        List<ChartResult.ChartSeries> series = new ArrayList<>();
        ChartResult.ChartDataSet chartDataSet = new ChartResult.ChartDataSet();
        List<String> label = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        for (int index = 0; index < categorySize; index ++) {
            List<MoreGroupBarResponseBean.DataBean.YDataBean> yData = chardData.get(index).getYData();
            int count = yData.size();
            float[] values = new float[count];
            for (int i = 0; i < count; i ++) {
                // Labels and colours are collected only while reading the first category, so they
                // are not repeated per series.
                if (index == 0) {
                    label.add(yData.get(i).getYTitle());
                    // With 11 colours, y index 11 gets colors[0] and 12 gets colors[1]; higher
                    // indices keep cycling through the palette.
                    int length = colors.length;
                    if (i < length) {
                        colorList.add(Color.parseColor(colors[i]));
                    } else {
                        colorList.add(Color.parseColor(colors[i % length]));
                    }
                }
                // Each data string is parsed with Float.valueOf; a non-numeric string throws
                // NumberFormatException out of buildChartData.
                values[i] = Float.valueOf(yData.get(i).getData()) ;
            }
            ChartResult.ChartSeries item = new ChartResult.ChartSeries();
            // The series label prefers lableTitle and falls back to the x title; the name is
            // always the x title.
            if (TextUtils.isEmpty(chardData.get(index).getLableTitle())) {
                item.setLabel(chardData.get(index).getXTitle());
            } else {
                item.setLabel(chardData.get(index).getLableTitle());
            }
            item.setName(chardData.get(index).getXTitle());
            item.setValues(values);
            series.add(item);

        }
        chartDataSet.setSeries(series);
        chartDataSet.setColors(colorList);
        chartDataSet.setLabels(label);
        chartResult.setChartData(chartDataSet);
        chartData = chartResult;

        return chartData;
    }

    // reportId: serviceReport7, resourceReport1, deviceReport2, pzReport1, pzReport2
    private ChartData buildGroupBarChart(String json, String type, String id) {
        // Transposes the response: each y index becomes one ChartGroup holding one ChartItem per x
        // category, carrying that category's value at this index. For example, 3 categories with 2
        // y items each give 2 groups of 3 items.
        MoreGroupBarResponseBean chartResponse = JsonUtils.parseToT(json, MoreGroupBarResponseBean.class);
        ChartData chartData = null;
        if (chartResponse == null) return null;
        List<MoreGroupBarResponseBean.DataBean> chardData = chartResponse.getData();
        if (chardData == null) return null;
        int xSize = chardData.size();
        if (xSize == 0) return null;
        if (TextUtils.isEmpty(chardData.get(0).getXTitle())) return null;
        // The y count is read from the first category and used to index every category's y data,
        // so each category needs at least ySize entries.
        int ySize = chardData.get(0).getYData().size();
        if (ySize == 0) return null;

        XjyChartData xjyChartData = new XjyChartData();
        xjyChartData.setTitle(type);
        xjyChartData.setChartType(type);
        XjyChartData.ChartPayload payload = new XjyChartData.ChartPayload();
        List<XjyChartData.ChartPayload.ChartGroup> groups = new ArrayList<>();
        List<String> label = new ArrayList<>();
        List<Integer> colorIndex = new ArrayList<>(); // 颜色
        List<String> name = new ArrayList<>();

        // With 11 colours, i = 0 to 10 take colors[0] to colors[10]. At i = 11 the entry is
        // colors[0] and the counter resets to 1, so i = 12 takes colors[1]. This gives the same
        // entries as i % 11.
        int colorArrayIndex = 0;
        for (int i = 0; i < ySize; i ++) {
            XjyChartData.ChartPayload.ChartGroup group = new XjyChartData.ChartPayload.ChartGroup();
            List<XjyChartData.ChartPayload.ChartGroup.ChartItem> items = new ArrayList<>();
            if (colorArrayIndex >= colors.length) {
                colorIndex.add(Color.parseColor(colors[0]));
                colorArrayIndex = 1;  // 下一轮
            } else {
                colorIndex.add(Color.parseColor(colors[colorArrayIndex]));
                colorArrayIndex ++; // 下一个
            }
            for (int j = 0; j < xSize; j ++) {
                // Labels are the first category's y titles, one per group.
                if (j == 0) {
                    label.add(chardData.get(j).getYData().get(i).getYTitle());
                }
                // Names are the x titles, gathered only during the first group's pass.
                if (i == 0) {
                    name.add(chardData.get(j).getXTitle());
                }
                XjyChartData.ChartPayload.ChartGroup.ChartItem item = new XjyChartData.ChartPayload.ChartGroup.ChartItem();
                item.setSeriesIndex(String.valueOf(i));
                item.setXTitle(chardData.get(j).getXTitle());
                item.setValue(chardData.get(j).getYData().get(i).getData());
                items.add(item);
                // The caption is overwritten on every pass, so it ends as the last category's x
                // title.
                group.setCaption(chardData.get(j).getXTitle());
            }
            // Uses i % colors.length, which matches the colorIndex entry added for the same i.
            group.setColor(Color.parseColor(colors[i % colors.length]));
            group.setItems(items);
            groups.add(group);
        }
        payload.setGroups(groups);
        payload.setLabels(label);
        payload.setColors(colorIndex);
        payload.setNames(name);

        xjyChartData.setData(payload);
        // The parsed response is also kept on the result alongside the built payload.
        xjyChartData.setBean(chartResponse);
        chartData = xjyChartData;
        return chartData;
    }

    // reportId: serviceReport9, serviceReport10, serviceReport12, resourceReport4, leaseReport3, leaseReport4, leaseReport5, leaseReport6, leaseReport7, patrolReport2, deviceReport3
    private ChartData buildSimpleChart(String json, String type, String id) {
        // Builds one XjyDetailItem per data row: the row name becomes the label, the value stays a
        // string, and a non-empty lable becomes the name.
        MPChartResponseBean chartResponse = JsonUtils.parseToT(json, MPChartResponseBean.class);
        ChartData chartData = null;
        if (chartResponse == null) return null;
        if (chartResponse.getData() == null || chartResponse.getData().isEmpty()) return null;
        // Only the first row's value is checked for emptiness; later rows are copied as they are.
        if (TextUtils.isEmpty(chartResponse.getData().get(0).getValue())) return null;
        XjyDetail xjyDetail = new XjyDetail();
        xjyDetail.setSubtitle(type);
        xjyDetail.setChartType(type);
        List<XjyDetail.XjyDetailItem> items = new ArrayList<>();
        int size = chartResponse.getData().size();
        int colorArrayIndex = 0;
        for (int i = 0; i < size; i++) {
            XjyDetail.XjyDetailItem item = new XjyDetail.XjyDetailItem();
            item.setLabel(chartResponse.getData().get(i).getName());
            item.setValue(chartResponse.getData().get(i).getValue());
            if (!TextUtils.isEmpty(chartResponse.getData().get(i).getLable())) {
                item.setName(chartResponse.getData().get(i).getLable());
            }
            // The colour depends only on the id, so all rows of one report share a colour. The
            // exception is the final branch, reached for example by serviceReport12, which steps
            // through the palette one row at a time and restarts at colors[0] after the eleventh
            // row.
            if (id.equals("resourceReport1") ||
                            id.equals("serviceReport10")) {
                item.setColor("#F65E5E"); // 全红
            } else if (id.equals("serviceReport9") ||
                    id.equals("leaseReport3") ||
                    id.equals("leaseReport4") ||
                    id.equals("leaseReport5") ||
                    id.equals("leaseReport6") ||
                    id.equals("leaseReport7") ||
                    id.equals("patrolReport2") ||
                    id.equals("deviceReport3")) {
                item.setColor("#4893ED");  // 全蓝
            } else if (id.equals("resourceReport4")) {
                item.setColor("#31b0d5");
            } else {
                if (colorArrayIndex >= colors.length) {
                    item.setColor(colors[0]);
                    colorArrayIndex = 1;
                } else {
                    item.setColor(colors[colorArrayIndex]);
                    colorArrayIndex ++;
                }
            }
            items.add(item);
        }
        xjyDetail.setRows(items);
        chartData = xjyDetail;
        return chartData;
    }

    // reportId: admin
    private ChartData buildAdminLineChart(String json, String type, String id) {
        // Uses the same row conversion as buildSimpleChart, but the subtitle and chart type are
        // fixed to "admin_chart_line_chart" instead of the passed type.
        MPChartResponseBean chartResponse = JsonUtils.parseToT(json, MPChartResponseBean.class);
        ChartData chartData = null;
        if (chartResponse == null) return null;
        if (chartResponse.getData() == null || chartResponse.getData().isEmpty()) return null;
        if (TextUtils.isEmpty(chartResponse.getData().get(0).getValue())) return null;
        XjyDetail xjyDetail = new XjyDetail();
        xjyDetail.setSubtitle("admin_chart_line_chart");
        xjyDetail.setChartType("admin_chart_line_chart");
        List<XjyDetail.XjyDetailItem> items = new ArrayList<>();
        int size = chartResponse.getData().size();
        for (int i = 0; i < size; i++) {
            XjyDetail.XjyDetailItem item = new XjyDetail.XjyDetailItem();
            item.setLabel(chartResponse.getData().get(i).getName());
            item.setValue(chartResponse.getData().get(i).getValue());
            if (!TextUtils.isEmpty(chartResponse.getData().get(i).getLable())) {
                item.setName(chartResponse.getData().get(i).getLable());
            }
            // buildChartData calls this only with id "admin", so every row takes the admin branch
            // and gets the same colour.
            if (id.equals("resourceReport1") ||
                    id.equals("serviceReport10")) {
                item.setColor("#F65E5E"); // 全红
            } else if (id.equals("serviceReport9") ||
                    id.equals("deviceReport3")) {
                item.setColor("#4893ED");  // 全蓝
            }  else if (id.equals("admin")) { // 其它
                item.setColor("#4893ED");
            } else {
                item.setColor(colors[i]);
            }
            items.add(item);
        }
        xjyDetail.setRows(items);
        chartData = xjyDetail;
        return chartData;
    }

}
