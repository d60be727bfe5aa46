/*
 * Sends the pie chart POST requests. Each method starts from the shared base POST builder, sets an
 * endpoint from ApiUrls plus any form parameters, and hands the raw reply to the presenter's
 * callback without parsing it. The tag given to the constructor is passed to BaseModel.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_pie;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class PieChartModel extends BaseModel implements PieChartContract.PieChartModelApi {

    public PieChartModel(String tag) {
        super(tag);
    }

    @Override
    public void loadAll(BasePresenter<PieChartContract.PieChartView>.RequestCallback callback) {
        // Sends no parameters, so every call hits the same endpoint; this is why the presenter
        // caches this reply under one fixed key.
        initBaseOkHttpPOST()
                .url(ApiUrls.showSystemSpaceUseRatioUrl())
                .build()
                .execute(callback);
    }

    @Override
    public void loadBySign(String sign, BasePresenter<PieChartContract.PieChartView>.RequestCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.queryResourceReportUrl())
                .addParams("sign", sign)
                .build()
                .execute(callback);
    }

    @Override
    public void loadByModule(String module, String sign, String type,
                             BasePresenter<PieChartContract.PieChartView>.RequestCallback callback) {
        String halfUrl = "";
        // Only the five module values below select an endpoint, and a null module throws
        // NullPointerException from the string switch.
        switch (module) {
            case "service":
                halfUrl = ApiUrls.selectTxhbbUrl();
                break;
            case "fee":
                halfUrl = ApiUrls.graphicDataUrl();
                break;
            case "lease":
                halfUrl = ApiUrls.queryLeaseReportUrl();
                break;
            case "device":
                halfUrl = ApiUrls.deviceSelectTxhbbUrl();
                break;
            case "pz":
                halfUrl = ApiUrls.pzAppReportUrl();
                break;
        }

        // sign and type are sent as form parameters whichever module was chosen.
        initBaseOkHttpPOST()
                .url(halfUrl)
                .addParams("sign", sign)
                .addParams("type", type)
                .build()
                .execute(callback);
    }
}
