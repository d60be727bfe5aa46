/*
 * Builds the door-guard requests as form POSTs from initBaseOkHttpPOST. openGuard collects its
 * fields into a SignUtil map, copies every entry into the form and adds a sign header computed
 * over that same map, so the signature covers exactly the posted fields. requestGuardAccess posts
 * its fields straight to the super-screen url without a signature.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.SignUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class OpenDoorModelImpl extends BaseModel implements OpenDoorContract.OpenDoorModel {

    public OpenDoorModelImpl(String TAG) {
        super(TAG);
    }

    public void openGuard(String openType, MyKeysListBean.DeviceListBean deviceListBean, String floor, BasePresenter<OpenDoorContract.OpenDoorView>.ResponseCallback responseCallback) {
        LoginDataBean.DataBean dataBean = BaseApplication.getUserBean();
        PostFormBuilder postFormBuilder = this.initBaseOkHttpPOST().url(ApiUrls.GuardUrls.guardOpenUrl);
        Map<String, String> params = SignUtil.newParams();

        // Both null and "" leave openFloor out of the request.
        if (!TextUtils.isEmpty(floor))
            params.put("openFloor", floor);
        params.put("guardId", deviceListBean.getDeviceId());
        params.put("userType", openType);
        params.put("houseId", deviceListBean.getHouseId());
        params.put("userHouseAddress", deviceListBean.getDeviceAddress());
        params.put("mobileType", DeviceUtils.getModel());
        params.put("appType", "ZXQ");
        // For openType "2", name and mobile are left out and only userId identifies the user; a
        // null openType throws NullPointerException here.
        if (!openType.equals("2")) {
            params.put("name", dataBean.getUserName());
            params.put("mobile", dataBean.getMobile());
        }
        params.put("userId", dataBean.getUserId());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Appending "" turns a null key or value into the text "null" instead of passing null
            // to the form.
            postFormBuilder.addParams(entry.getKey() + "", entry.getValue() + "");
        }
        // The signature is computed only after the map is complete, so any parameter added to the
        // form after this point would not be covered.
        postFormBuilder.addHeader("sign", SignUtil.signParams(params, "SIGN_KEY_PLACEHOLDER"));
        postFormBuilder.build().execute(responseCallback);

    }

    @Override
    public void requestGuardAccess(MyKeysListBean.DeviceListBean deviceListBean, BasePresenter<OpenDoorContract.OpenDoorView>.ResponseCallback responseCallback) {

        LoginDataBean.DataBean dataBean = BaseApplication.getUserBean();
        // Unlike openGuard, this request has no sign header, no userId and no appType.
        PostFormBuilder postFormBuilder = this.initBaseOkHttpPOST()
                .url(ApiUrls.GuardUrls.superScreenOpenGuardUrl)
                .addParams("deviceId", deviceListBean.getDeviceId())
                .addParams("name", dataBean.getUserName())
                .addParams("mobile", dataBean.getMobile())
                .addParams("userType", deviceListBean.getIsUser() + "")
                .addParams("homeAddress", deviceListBean.getDeviceAddress());
        postFormBuilder.build().execute(responseCallback);
    }

    @Override
    public void confirmGuardOpen(MyKeysListBean.DeviceListBean deviceListBean, String state, BasePresenter<OpenDoorContract.OpenDoorView>.ResponseCallback responseCallback) {
    }

}
