/*
 * Builds the hid parameter from the logged-in user's comma-separated hids and wyCompanyId. It then
 * POSTs it with userType "1" to the camera query endpoint and hands the response to the callback.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_monitoring;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

public class SmartMonitoringModel extends BaseModel implements SmartMonitoringContract.Model {

    public SmartMonitoringModel(String tag) {
        super(tag);
    }

    @Override
    public void requestMonitoringList(BasePresenter<SmartMonitoringContract.View2>.ResponseCallback responseCallback) {
        String hids = BaseApplication.getUserBean().getHids();
        // With no hids nothing is sent and the callback is never called, so the presenter gets
        // neither a list nor an error.
        if (TextUtils.isEmpty(hids)) {
            return;
        }
        String[] split1 = hids.split(",");
        String wyCom = BaseApplication.getUserBean().getWyCompanyId();
        // 每个hid拼成 "hid==物业公司id"，以逗号分隔
        String s = "";
        for (int i = 0; i < split1.length; i++) {
            s += (split1[i] + "==" + wyCom + ",");
        }
        // Drops the trailing comma added in the loop. For example, hids "h1,h2" and company "W"
        // give "h1==W,h2==W".
        hids = s.substring(0, s.length() - 1);

        initBaseOkHttpPOST()
                .url(ApiUrls.VideoUrls.queryCameraByHidUrl)
                .addParams("hid",hids)
                .addParams("userType","1")
                .build()
                .execute(responseCallback);
    }
}
