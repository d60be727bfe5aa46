/*
 * Sends the HTTP POST requests for the door-access keys list. Each method fills a form-POST
 * builder with device fields and the logged-in user's fields, then runs it with the presenter's
 * ResponseCallback, so every result reaches the presenter only through that callback.
 * submitOpenParams and openDoorWithTarget copy a parameter map into the form and sign that same
 * map into a "sign" header. The other request builders add their fields one by one and send no
 * signature. User name, mobile and id are read from BaseApplication.getUserBean() at call time, so
 * a null user bean fails at its first getter before any request is sent.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList.MyKeysListContract.MyKeysListModel;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList.MyKeysListContract.MyKeysListView;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class MyKeysModel extends BaseModel implements MyKeysListModel {
    public MyKeysModel(String pageTag) {
        super(pageTag);
    }

    @Override
    public void queryDevices(String mobile, String wyId, BasePresenter.ResponseCallback responseCallback) {
        // Posts only mobile and wyId and does no parsing here; the caller's callback turns the
        // reply into the device list.
        initBaseOkHttpPOST()
                .url(ApiUrls.WgbUrls.queryDevicesUrl)
                .addParams("mobile", mobile)
                .addParams("wyId", wyId)
                .build()
                .execute(responseCallback);
    }

    @Override
    public void submitOpenParams(Map<String, String> param, BasePresenter<MyKeysListView>.ResponseCallback responseCallback) {
        // The signature is computed from the same map that is posted, so a field added to the
        // builder after the loop, but not to param, would go out unsigned.
        PostFormBuilder postFormBuilder = initBaseOkHttpPOST()
                .url(ApiUrls.GuardUrls.addOpenRecordUrl);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            // Concatenating with "" turns a null key or value into the text "null" in the form,
            // while signParams still receives the raw map; for example, a device with no address
            // is posted as userHouseAddress=null.
            postFormBuilder.addParams(entry.getKey() + "", entry.getValue() + "");
        }
        //添加签名
        postFormBuilder.addHeader("sign", SignUtil.signParams(param, "YOUR_SIGN_KEY"));
        postFormBuilder.build()
                .execute(responseCallback);
    }

    @Override
    public void openDoorWithTarget(MyKeysListBean.DeviceListBean deviceListBean, String openFloor, BasePresenter<MyKeysListView>.ResponseCallback responseCallback) {
        LoginDataBean.DataBean dataBean = BaseApplication.getUserBean();
        PostFormBuilder postFormBuilder = new PostFormBuilder();
        postFormBuilder.url(ApiUrls.GuardUrls.guardOpenUrl);
        // Fields go into a map first, not straight into the builder, because this one map is both
        // posted and signed below.
        Map<String, String> param = SignUtil.newParams();
        // userId is put twice; Map.put keeps the last value, so the later put from
        // dataBean.getUserId() replaces this one and only the user bean's id is sent.
        param.put("userId", BaseApplication.getUserId() + "");
        param.put("guardId", deviceListBean.getDeviceId());
        param.put("userType", "6");
        param.put("houseId", deviceListBean.getHouseId());
        // The address is sent only when it is neither empty nor the literal text "null", so a
        // device without an address posts no userHouseAddress field at all.
        if (!TextUtils.isEmpty(deviceListBean.getDeviceAddress()) &&
                !"null".equals(deviceListBean.getDeviceAddress())) {
            param.put("userHouseAddress", deviceListBean.getDeviceAddress());
        }
        // Phone model name from the device's build information, sent as mobileType.
        param.put("mobileType", DeviceUtils.getModel());
        param.put("appType", "ZXQ");
        param.put("name", dataBean.getUserName());
        param.put("mobile", dataBean.getMobile());
        param.put("userId", dataBean.getUserId());
        // openFloor is optional: null or "" leaves the key out of both the form and the signature.
        if (!TextUtils.isEmpty(openFloor)) {
            param.put("openFloor", openFloor);
        }
        // Copied only after every put, so the posted fields and the signed map match exactly.
        for (Map.Entry<String, String> entry : param.entrySet()) {
            postFormBuilder.addParams(entry.getKey() + "", entry.getValue() + "");
        }
        //添加签名
        postFormBuilder.addHeader("sign", SignUtil.signParams(param, "YOUR_SIGN_KEY"));
        postFormBuilder.build()
                .execute(responseCallback);
    }

    @Override
    public void requestGuardAccess(MyKeysListBean.DeviceListBean deviceListBean, BasePresenter<MyKeysListView>.ResponseCallback responseCallback) {
        LoginDataBean.DataBean dataBean = BaseApplication.getUserBean();
        // Unsigned request; homeAddress is passed to the builder unfiltered, so an empty or null
        // device address goes out as it is.
        initBaseOkHttpPOST()
                .url(ApiUrls.GuardUrls.superScreenOpenGuardUrl)
                .addParams("deviceId", deviceListBean.getDeviceId())
                .addParams("name", dataBean.getUserName())
                .addParams("mobile", dataBean.getMobile())
                .addParams("userType", "6")
                .addParams("homeAddress", deviceListBean.getDeviceAddress())
                .build()
                .execute(responseCallback);
    }

    /**
     * userFloor supplies the target floor id and display name; a null userFloor fails with an
     * exception before the request is built.
     */
    @Override
    public void openDoorWithFloor(MyKeysListBean.DeviceListBean deviceListBean, MyKeysListBean.DeviceListBean.UserFloor userFloor, BasePresenter<MyKeysListView>.ResponseCallback responseCallback) {
        LoginDataBean.DataBean dataBean = BaseApplication.getUserBean();
        // Same request as requestGuardAccess, plus the chosen floor's id and name.
        initBaseOkHttpPOST()
                .url(ApiUrls.GuardUrls.superScreenOpenGuardUrl)
                .addParams("deviceId", deviceListBean.getDeviceId())
                .addParams("name", dataBean.getUserName())
                .addParams("mobile", dataBean.getMobile())
                .addParams("userType", "6")
                .addParams("homeAddress", deviceListBean.getDeviceAddress())
                .addParams("arriveFloor", userFloor.getFloorId())//标识目标楼层
                .addParams("arriveFloorName", userFloor.getFloorName())//目标楼层名称
                .build()
                .execute(responseCallback);
    }

    @Override
    public void reportOpenResult(MyKeysListBean.DeviceListBean deviceBean, String result, BasePresenter<MyKeysListView>.ResponseCallback responseCallback) {

    }

}
