/*
 * Builds and sends the workorder POST requests. Each method starts from initBaseOkHttpPOST, picks
 * an ApiUrls endpoint, adds any form fields and executes with the caller's callback, so replies
 * arrive in the presenter's ResponseCallback subclasses. None of the methods inspect the reply
 * themselves.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

public class WorkorderInfoModelImpl extends BaseModel implements WorkorderInfoContract.WorkorderInfoModel {
    public WorkorderInfoModelImpl(String className) {
        super(className);
    }

    /**
     * 跟进/退单/取消工单
     */
    @Override
    public void submitOrderAction(String status, String id, String msg, BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback callback) {

        // The defaults equal the 跟进 case, so any status outside the three labels goes to the
        // follow-up endpoint with genjinContent. status must not be null, because switching on a
        // null String throws NullPointerException.
        String urls = ApiUrls.kfGenJinAddUrl();
        String msgName = "genjinContent";
        switch (status) {
            case "跟进":
                urls = ApiUrls.kfGenJinAddUrl();
                msgName = "genjinContent";
                break;
            case "取消":
                urls = ApiUrls.kfQuXiaoAddUrl();
                msgName = "qxMsg";
                break;
            case "退单":
                urls = ApiUrls.kfTuiDanAddUrl();
                msgName = "tuidanContent";
                break;
        }

        // The message field name depends on the action, e.g. 取消 sends orderId plus qxMsg.
        initBaseOkHttpPOST().url(urls)
                .addParams("orderId", id)
                .addParams(msgName, msg)
                .build().execute(callback);
    }


    /**
     * 催办工单
     */
    @Override
    public void urgeOrder(String id, BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.kfCuiBanAddUrl()).addParams("orderId", id).build().execute(callback);
    }


    @Override
    public void loadGdTypes(BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback callback) {
        // No form fields are added beyond those initBaseOkHttpPOST supplies.
        initBaseOkHttpPOST()
                .url(ApiUrls.onlineTypeSelectUrl()).build().execute(callback);
    }

    /**
     * 转挂单
     */
    @Override
    public void submitGuadan(String id, String type, BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback callback) {
        // type must hold gdType and content joined by "--"; limit -1 keeps trailing empties, so
        // "A--" gives ["A", ""], and "A--b--c" sends content "b".
        String[] guadanMsg = type.split("--", -1);
        // The + "" turns the user name into a String; a null name is sent as the text "null".
        initBaseOkHttpPOST()
                .url(ApiUrls.kfGuanDanAddUrl())
                .addParams("username", BaseApplication.getUserBean().getUserName() + "")
                .addParams("orderId", id)
                .addParams("gdType", guadanMsg[0] + "")
                .addParams("guadanContent", guadanMsg[1] + "")
                .build().execute(callback);
    }

    @Override
    public void submitOrderType(String mid, String type, BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback callback) {
        initBaseOkHttpPOST().url(ApiUrls.wgbSendGdtzUrl()).addParams("mid", mid).addParams("type", type).build().execute(callback);
    }

    @Override
    public void uploadOrderFile(String mid, String filePath,String time, BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback callback) {

        PostFormBuilder postFormBuilder = initBaseOkHttpPOST();

        // TextUtils.isEmpty is true for null or "", so a missing path selects the endpoint without
        // files.
        if (TextUtils.isEmpty(filePath)) {
            postFormBuilder.url(ApiUrls.daochangNotFileUrl());
        }else {
            postFormBuilder.url(ApiUrls.daochangUrl());
        }

        postFormBuilder.addParams("mid", mid)
                .addParams("time", time);
        if (!TextUtils.isEmpty(filePath)) {
            // Only the last path segment is sent as the file name, e.g. "/sdcard/pic/a.jpg" gives
            // "a.jpg", while the whole path opens the File.
            String[] fileName = filePath.split("/");
            postFormBuilder.addFile("files", fileName[fileName.length-1], new File(filePath));
        }
        postFormBuilder .build()
                .execute(callback);
    }

    @Override
    public void reportOrder(String id, BasePresenter<WorkorderInfoContract.WorkorderInfoView>.ResponseCallback callback) {
        initBaseOkHttpPOST()
                .url(ApiUrls.sendUrl()).addParams("id", id).build().execute(callback);
    }
}
