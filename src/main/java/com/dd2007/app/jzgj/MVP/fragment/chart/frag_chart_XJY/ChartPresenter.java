/*
 * Loads chart data through ChartDataProvider and passes the built ChartData to the view. Each
 * successful response body is saved in preferences so that a later network failure can still show
 * a chart. On a timeout, refused connection or unknown host, the body cached under the same key is
 * rebuilt. Other errors, or an empty cache, call showError. loadChart and loadChartWithType store
 * the bean they are given in the dataBean field, and only loadEntryPeople's callbacks read that
 * field.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainReportDataBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class ChartPresenter extends BasePresenter<ChartContract.View2> {
    ChartContract.Model model;
    /**
     * Set by loadChart and loadChartWithType. It is null until one of them runs, in which case
     * loadEntryPeople builds the admin line chart.
     */
    MainReportDataBean.DataBean dataBean;
    public ChartPresenter(String cancelTag) {
        super(false, cancelTag);
        model = new ChartDataProvider(cancelTag);
        setDialogShow(false);
    }

    public void loadEntryPeople(String type) {
        model.fetchEntryPeople(type, new ResponseCallback() {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // The chart is built before caching, and the raw body is stored under one fixed
                // key shared by every entry-people load.
                ChartData data = model.buildChartData(response, dataBean);
                PrefsHelper.setPreferenceValue("queryAdminCurveLine", response);
                getView().showChart(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (e instanceof SocketTimeoutException ||
                        e instanceof ConnectException ||
                        e instanceof UnknownHostException) {
                    // offline: fall back to the cached response
                    String preferenceValue = PrefsHelper.getPreferenceValue("queryAdminCurveLine");
                    if (!TextUtils.isEmpty(preferenceValue)) {
                        // The cached body is rebuilt with whatever bean the field holds now, which
                        // may differ from the one used when it was cached.
                        ChartData data = model.buildChartData (preferenceValue, dataBean);
                        getView().showChart(data);
                        return;
                    }
                }
                getView().showError();
            }
        });
    }

    public void loadChart(String sign, @NonNull MainReportDataBean.DataBean dataBean) {
        // Stored for later loadEntryPeople calls; the callbacks below read the parameter, not the
        // field.
        this.dataBean = dataBean;
        String type = dataBean.getType();

        model.fetchChartData(sign, type, dataBean.getModuleId(), new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                ChartData data = model.buildChartData(response, dataBean);
                // Cached per module, type and sign, so no other chart reads or overwrites it.
                PrefsHelper.setPreferenceValue("ChartDataByModule" + dataBean.getModuleId() + "|" + type + "|" + sign, response);
                getView().showChart(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (e instanceof SocketTimeoutException ||
                        e instanceof ConnectException ||
                        e instanceof UnknownHostException) {
                    // The key matches the write in onResponse, so only a body cached for this
                    // module, type and sign is reused.
                    String preferenceValue = PrefsHelper.getPreferenceValue("ChartDataByModule" + dataBean.getModuleId() + "|" + type + "|" + sign);
                    if (!TextUtils.isEmpty(preferenceValue)) {
                        ChartData data = model.buildChartData (preferenceValue, dataBean);
                        getView().showChart(data);
                        return;
                    }
                }
                getView().showError();
            }
        });
    }

    /**
     * Unlike loadChart, this overwrites the bean's type, routes by getId() instead of
     * getModuleId() and keys the cache by id. The field is assigned before the null check, so a
     * null bean clears it and nothing is requested.
     */
    public void loadChartWithType(String sign, String type, MainReportDataBean.DataBean dataBean) {
        this.dataBean = dataBean;
        if (dataBean == null) return;
        dataBean.setType(type);
        model.fetchChartData(sign, type, dataBean.getId(), new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                ChartData data = model.buildChartData(response, dataBean);
                PrefsHelper.setPreferenceValue("ChartDataByModule" + dataBean.getId() + "|" + type + "|" + sign, response);
                // The response is cached before this check, so it is stored even when no view is
                // attached.
                if(getView() == null){
                    return;
                }
                getView().showChart(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (e instanceof SocketTimeoutException ||
                        e instanceof ConnectException ||
                        e instanceof UnknownHostException) {
                    // The key matches the write in onResponse above, so it is built from the
                    // bean's id and not its module id.
                    String preferenceValue = PrefsHelper.getPreferenceValue("ChartDataByModule" + dataBean.getId() + "|" + type + "|" + sign);
                    if (!TextUtils.isEmpty(preferenceValue)) {
                        ChartData data = model.buildChartData(preferenceValue, dataBean);
                        getView().showChart(data);
                        return;
                    }
                }
                getView().showError();
            }
        });
    }
}
