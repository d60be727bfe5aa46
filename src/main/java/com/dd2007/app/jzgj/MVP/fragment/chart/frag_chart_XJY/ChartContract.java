/*
 * Declares the chart screen's model and view sides: the model fetches report or entry-people data
 * into a presenter callback and turns the JSON into ChartData, while the view shows a chart or an
 * error.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainReportDataBean;

// ChartContract: 契约 interface
public class ChartContract {
    public interface Model {
        void fetchChartData(String sign, String type, String moduleid, BasePresenter<View2>.ResponseCallback callback);
        void fetchEntryPeople(String type, BasePresenter<View2>.ResponseCallback callback);
        ChartData buildChartData(String json, MainReportDataBean.DataBean dataBean);
    }

    public interface View2 extends BaseView {
        void showChart(ChartData data);
        void showError();
    }}
