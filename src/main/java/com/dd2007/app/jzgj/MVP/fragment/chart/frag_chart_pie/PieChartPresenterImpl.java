/*
 * Fetches pie chart data through PieChartModel and pushes it to the view, falling back to a cached
 * copy when offline. Each of the three load methods passes an anonymous callback that parses the
 * reply into a PieBean. When state is true and the list is non-empty, the callback shows the data
 * and stores the raw reply in preferences under a key for that request. When the request fails
 * with a timeout, a refused connection or an unknown host, the callback reads that same key and
 * shows the cached copy, or calls showEmpty when nothing is stored. Any other failure shows empty
 * straight away.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_pie;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.PieBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;

public class PieChartPresenterImpl extends BasePresenter<PieChartContract.PieChartView> {

    /**
     * Built once in the constructor from the same tag, and every load method goes through it.
     */
    private PieChartContract.PieChartModelApi model;

    public PieChartPresenterImpl(String tag) {
        super(false, tag);
        setDialogShow(false);
        model = new PieChartModel(tag);
    }

    public void loadPieData() {
        // Nothing here varies between calls, so all calls share the single key
        // SystemSpaceUseRatio.
        model.loadAll(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The cast assumes the callback delivers the body as a String.
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Only timeouts, refused connections and unknown hosts read the cache; every other
                // exception goes to showEmpty.
                if (e instanceof SocketTimeoutException
                        || e instanceof ConnectException
                        || e instanceof UnknownHostException) {
                    String sp = PrefsHelper.getPreferenceValue("SystemSpaceUseRatio");
                    if (!TextUtils.isEmpty(sp)) {
                        PieBean bean = JsonUtils.parseToT(sp, PieBean.class);
                        getView().showPieData(bean.getData());
                    } else {
                        getView().showEmpty();
                    }
                } else {
                    getView().showEmpty();
                }
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                PieBean bean = JsonUtils.parseToT(response, PieBean.class);
                if (bean != null) {
                    // A false state, a null list and an empty list all count as no data, and none
                    // of them overwrite the cached copy.
                    if (!bean.isState() || bean.getData() == null || bean.getData().isEmpty()) {
                        getView().showEmpty();
                    } else {
                        // The whole raw reply is stored, not just the list, so onError can parse
                        // it again into a PieBean.
                        PrefsHelper.setPreferenceValue("SystemSpaceUseRatio", response);
                        getView().showPieData(bean.getData());
                    }
                } else {
                    getView().showEmpty();
                }
            }
        });
    }

    /**
     * 根据 sign 加载饼图数据, 成功的结果按 sign 缓存
     */
    public void loadPieDataBySign(String sign) {
        model.loadBySign(sign, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (e instanceof SocketTimeoutException
                        || e instanceof ConnectException
                        || e instanceof UnknownHostException) {
                    // The key appends sign to ChartDataByType, so sign 2 reads ChartDataByType2
                    // and each sign keeps its own copy.
                    String sp = PrefsHelper.getPreferenceValue("ChartDataByType" + sign);
                    if (!TextUtils.isEmpty(sp)) {
                        PieBean bean = JsonUtils.parseToT(sp, PieBean.class);
                        getView().showPieData(bean.getData());
                    } else {
                        getView().showEmpty();
                    }
                } else {
                    getView().showEmpty();
                }
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                PieBean bean = JsonUtils.parseToT(response, PieBean.class);
                if (bean != null) {
                    // Same emptiness rule as loadPieData; only a reply that carries data refreshes
                    // the per-sign cache.
                    if (!bean.isState() || bean.getData() == null || bean.getData().isEmpty()) {
                        getView().showEmpty();
                    } else {
                        PrefsHelper.setPreferenceValue("ChartDataByType" + sign, response);
                        getView().showPieData(bean.getData());
                    }
                } else {
                    getView().showEmpty();
                }
            }
        });
    }

    /**
     * Caches under a key built from module, type and sign, kept apart from the key used by
     * loadPieDataBySign, so each module and type keeps its own cached copy.
     */
    public void loadPieDataByType(String module, String sign, String type) {
        // module selects the endpoint in PieChartModel, while sign and type travel as form
        // parameters.
        model.loadByModule(module, sign, type, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (e instanceof SocketTimeoutException
                        || e instanceof ConnectException
                        || e instanceof UnknownHostException) {
                    // The key is the prefix followed by module, type and sign joined by pipes:
                    // module fee, type 1, sign 2 gives ChartDataByModulefee|1|2.
                    String sp = PrefsHelper.getPreferenceValue("ChartDataByModule" + module + "|" + type + "|" + sign);
                    if (!TextUtils.isEmpty(sp)) {
                        PieBean bean = JsonUtils.parseToT(sp, PieBean.class);
                        getView().showPieData(bean.getData());
                    } else {
                        getView().showEmpty();
                    }
                } else {
                    getView().showEmpty();
                }
            }

            @Override
            public void handleResponse(String response, int id) {
                super.handleResponse(response, id);
                PieBean bean = JsonUtils.parseToT(response, PieBean.class);
                if (bean != null) {
                    // Same rule again: the per-module key is written only when state is true and
                    // data is non-empty.
                    if (!bean.isState() || bean.getData() == null || bean.getData().isEmpty()) {
                        getView().showEmpty();
                    } else {
                        PrefsHelper.setPreferenceValue("ChartDataByModule" + module + "|" + type + "|" + sign, response);
                        getView().showPieData(bean.getData());
                    }
                } else {
                    getView().showEmpty();
                }
            }
        });
    }

}
