/*
 * Sends the scan screen's two server checks as POST requests and hands each reply to the
 * presenter's callback. One sends a QR code's codeId with a data id; the other sends a card number
 * with the logged-in user's id and company details.
 */
package com.dd2007.app.jzgj.MVP.activity.main_home.scan;

import android.util.Log;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

/**
 * @describe: Scan的Model层
 */
public class ScanModelImpl extends BaseModel implements ScanContract.ScanModel {

    public ScanModelImpl(String tag) {
        super(tag);
    }

    @Override
    public void verifyQrcode(String codeId, String dataId, BasePresenter<ScanContract.ScanView>.ResponseCallback callback) {
        // Uses the base POST builder with its default timeouts.
        initBaseOkHttpPOST()
                .url(ApiUrls.verifyQrcodeUrl())
                .addParams("codeId", codeId)
                .addParams("dataId", dataId)
                .build()
                .execute(callback);
    }

    @Override
    public void verifyCard(String cardNo, BasePresenter<ScanContract.ScanView>.ResponseCallback callback) {

        // The user's id and company id and name are read from BaseApplication and logged with the
        // card number before the request is sent.
        Log.e("TAG", BaseApplication.getUserId() + "====== " + BaseApplication.getUserBean().getWyCompanyId() + "======= "
                + BaseApplication.getUserBean().getWyCompanyName() + "===" + cardNo);

        // sign is always sent as "0", and this request alone sets 20-second connect, write and
        // read timeouts.
        initBaseOkHttpPOST()
                .url(ApiUrls.CompanyCardUrls.findCompanyCardUrl())
                .addParams("companyUserInfo", BaseApplication.getUserId())
                .addParams("companyId", BaseApplication.getUserBean().getWyCompanyId())
                .addParams("companyName", BaseApplication.getUserBean().getWyCompanyName())
                .addParams("cardNo", cardNo)
                .addParams("sign", "0")
                .build()
                .connTimeOut(20000)
                .writeTimeOut(20000)
                .readTimeOut(20000)
                .execute(callback);


    }
}
