/*
 * Runs the keys-list door screen's server calls and turns their replies into view updates. Each
 * public method makes one model request. Its anonymous ResponseCallback casts the raw body to
 * String in onResponse and hands it to onSuccess, where JsonUtils parses it and the view is told
 * the outcome. The open record is kept in SpUtils until the server accepts it. The super-screen
 * open paths drive the view's open-door indicator through 0 (sending), 1 (opened) and 2 (failed),
 * and for devices whose isUser is 2 they also pass "1" or "0" to reportOpenResult. Every callback
 * calls getView(), so a view must be attached when replies arrive.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList.MyKeysListContract.MyKeysListModel;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList.MyKeysListContract.MyKeysListView;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MyKeysListResponse;
import com.dd2007.app.jzgj.tools.SharedInstance;
import com.dd2007.app.jzgj.tools.SignUtil;
import com.dd2007.app.jzgj.tools.SpUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.Map;

public class MyKeysPresenter extends BasePresenter<MyKeysListView> {

    /**
     * Created in the constructor from the presenter's pageTag, which MyKeysModel passes on to
     * BaseModel.
     */
    private MyKeysListModel model;

    public MyKeysPresenter(String pageTag) {
        model = new MyKeysModel(pageTag);
    }

    /**
     * 请求门禁数据
     */
    public void loadDeviceList(String mobile, String wyId) {
        model.queryDevices(mobile, wyId, new ResponseCallback() {
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // A null parse result returns silently: the view gets neither a list nor an error.
                MyKeysListResponse myKeysListResponse = JsonUtils.parseToT(response, MyKeysListResponse.class);
                if (myKeysListResponse == null) {
                    return;
                }
                getView().setQueryDevices(myKeysListResponse.getData());
            }
        });
    }

    //提交开门记录
    public void openDoorNow(final MyKeysListBean.DeviceListBean deviceListBean) {
        // isUser decides the fields: only value 1 adds the user's name and mobile, and the same
        // value is sent as userType.
        LoginDataBean.DataBean dataBean = BaseApplication.getUserBean();
        Map<String, String> param = SignUtil.newParams();
        if (deviceListBean.getIsUser() == 1) {
            param.put("name", dataBean.getUserName());
            param.put("mobile", dataBean.getMobile());
        }
        // The selected property name travels as openFloor only when it is non-empty.
        if (!TextUtils.isEmpty(deviceListBean.getSelectPropertyName())) {
            param.put("openFloor", deviceListBean.getSelectPropertyName());//目标楼层
        }
        param.put("houseId", deviceListBean.getHouseId());
        param.put("userType", deviceListBean.getIsUser() + "");
        param.put("guardId", deviceListBean.getDeviceId());
        param.put("openType", "2");
        param.put("mobileType", DeviceUtils.getModel());
        param.put("userHouseAddress", deviceListBean.getDeviceAddress());
        param.put("appType", "ZXQ");
        // The record is saved before the request, so it outlives a failed upload. It is cleared
        // only after a reply whose state is true, so network errors, unparseable replies and state
        // false all leave it stored.
        SpUtils.setBleDoorOpenRecord(SharedInstance.getInstance().toJson(param));
        model.submitOpenParams(param, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The cast assumes the response body is a String; every callback in this class
                // forwards the same way.
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                JsonUtils base = JsonUtils.parseToT(response, JsonUtils.class);
                if (base == null) {
                    return;
                }
                if (base.isState()) {
                    //清除已提交的开门记录
                    SpUtils.setBleDoorOpenRecord("");
                }
            }
        });
    }

    //向对应楼栋门禁系统请求执行开门操作
    public void openDoorAtFloor(final MyKeysListBean.DeviceListBean deviceListBean, String openFloor) {
        // Unlike the super-screen paths, the outcome goes only to wifiOpenState. A network error
        // and an unparseable body each give a fixed message, and otherwise the server's state and
        // msg are passed on together with the device.
        model.openDoorWithTarget(deviceListBean, openFloor, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The progress bar is hidden before the result is shown, on both the error and the
                // success path.
                getView().hideProgressBar();
                getView().wifiOpenState(false, "网络异常", deviceListBean);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                getView().hideProgressBar();
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                if (jsonUtils == null) {
                    getView().wifiOpenState(false, "数据解析错误", deviceListBean);
                } else {
                    getView().wifiOpenState(jsonUtils.isState(), jsonUtils.getMsg(), deviceListBean);
                }
            }
        });
    }

    //超屏门禁系统---申请开门
    public void requestKeyShare(final MyKeysListBean.DeviceListBean deviceListBean) {
        // Calls showOpenDoorProgressBar with 0 in onBefore, then with 1 or 2 once the reply is
        // known.
        model.requestGuardAccess(deviceListBean, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A transport error counts as a failed open: indicator state 2, and a "0" report
                // for devices whose isUser is 2.
                getView().hideProgressBar();
                //界面展示提示控件
                getView().showOpenDoorProgressBar(2);
                //上报开门失败结果
                if (deviceListBean.getIsUser() == 2) {
                    reportOpenResult(deviceListBean, "0");
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                getView().showOpenDoorProgressBar(0);
            }


            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                getView().hideProgressBar();
                //如果有提示动画界面则关闭
                getView().hideOpenDoorProgressBar(false);
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                //界面展示提示控件
                if (jsonUtils == null) {
                    // An unparseable body is treated like a refused open: state 2 and, for isUser
                    // 2, a "0" report.
                    getView().showOpenDoorProgressBar(2);
                    //上报开门失败结果
                    if (deviceListBean.getIsUser() == 2) {
                        reportOpenResult(deviceListBean, "0");
                    }
                    return;
                }
                //上报开门结果
                if (deviceListBean.getIsUser() == 2) {
                    // The report is sent before the indicator changes. For example, isUser 2 with
                    // state true reports "1" and shows 1, and with state false it reports "0" and
                    // shows 2; other isUser values only update the view.
                    reportOpenResult(deviceListBean, jsonUtils.isState() ? "1" : "0");
                }
                if (jsonUtils.isState()) {
                    getView().showOpenDoorProgressBar(1);
                } else {
                    getView().showOpenDoorProgressBar(2);
                }
            }
        });
    }

    //超屏门禁系统---指定楼层开门
    public void requestFloorKeyShare(final MyKeysListBean.DeviceListBean deviceListBean, final MyKeysListBean.DeviceListBean.UserFloor
            userFloor) {

        // Same flow and indicator states as requestKeyShare; only the request differs, adding the
        // chosen floor's id and name.
        model.openDoorWithFloor(deviceListBean, userFloor, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideProgressBar();
                //界面展示提示控件
                getView().showOpenDoorProgressBar(2);
                //上报开门失败结果
                if (deviceListBean.getIsUser() == 2) {
                    reportOpenResult(deviceListBean, "0");
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                getView().showOpenDoorProgressBar(0);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                getView().hideProgressBar();
                //如果有提示动画界面则关闭
                getView().hideOpenDoorProgressBar(false);
                JsonUtils jsonUtils = JsonUtils.parseToT(response, JsonUtils.class);
                //界面展示提示控件
                if (jsonUtils == null) {
                    getView().showOpenDoorProgressBar(2);
                    //上报开门失败结果
                    if (deviceListBean.getIsUser() == 2) {
                        reportOpenResult(deviceListBean, "0");
                    }
                    return;
                }
                //上报开门结果
                if (deviceListBean.getIsUser() == 2) {
                    reportOpenResult(deviceListBean, jsonUtils.isState() ? "1" : "0");
                }
                //界面展示提示控件
                if (jsonUtils.isState()) {
                    getView().showOpenDoorProgressBar(1);
                } else {
                    getView().showOpenDoorProgressBar(2);
                }
            }
        });
    }


    /**
     * result is "1" for opened and "0" for failed. It is passed to the model as its result.
     */
    public void reportOpenResult(MyKeysListBean.DeviceListBean deviceBean, String result) {
        //上报开门结果
        model.reportOpenResult(deviceBean, result, new ResponseCallback() {
            // A reply only hides the progress bar; its body is not parsed, and errors are left to
            // the base ResponseCallback.
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                getView().hideProgressBar();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }
}
