/*
 * Drives the main work screen. Each public method starts one request through the model and handles
 * the result in an anonymous ResponseCallback, which parses the JSON body, checks its state flag
 * and calls one view method. Every handler first returns if the view is gone, so responses that
 * arrive after the screen detaches are dropped. The slide-picture and module loads keep the last
 * good response in preferences and replay it when a request fails with a timeout, a refused
 * connection or an unknown host. Upload results are gathered in the selectedIds field, which each
 * upload call resets and its success handler reads.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_work;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.CommonFunctionListBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.DataListResponseBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.GetModuleResponse;
import com.dd2007.app.jzgj.okhttp3.entity.response.GetWorkNumResponse;
import com.dd2007.app.jzgj.okhttp3.entity.response.SildePictureBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.UnreadCountBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Call;

public class MainWorkPresenter extends BasePresenter<MainWorkContract.MainWorkView> {

    /**
     * Created in the constructor and never replaced; every request goes through it.
     */
    private MainWorkContract.MainWorkDataSource model;
    /**
     * Comma-joined ids from the latest upload; it is one shared field, so uploads that overlap
     * write to the same string.
     */
    String selectedIds;
    /**
     * isShowDialog goes to the base presenter; className becomes the model's tag.
     */
    public MainWorkPresenter(String className, boolean isShowDialog) {
        super(isShowDialog);
        model = new MainWorkModel(className);
    }

    public void loadCommonFunctions() {
        // Shows the list only when state is true and the list has items, so an empty list leaves
        // the view as it was. A parse failure shows a toast rather than a view message.
        model.loadCommonFunctions(new ResponseCallback() {
            // Raw bodies arrive as Object; casting to String and routing to onSuccess gives every
            // callback here a single parse path.
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String)response, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                // The base handler runs before the view check, so its work happens even when the
                // view is gone.
                super.onSuccess(response, id);
                if(getView() == null) {
                    return;
                }
                CommonFunctionListBean bean = JsonUtils.parseToT(response, CommonFunctionListBean.class);
                if (bean == null) {
                    ToastUtils.showShort("数据解析错误");
                    return;
                }
                if (bean.isState()) {
                    if(bean.getData() != null && !bean.getData().isEmpty()) {
                        getView().showCommonFunctions(bean.getData());
                    }
                } else {
                    getView().showMsg(bean.getMsg());
                }
            }
        });
    }


    public void loadSlidePictures() {
        model.loadSlidePictures(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String)response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if(getView() == null) {
                    return;
                }
                // on network failure fall back to the cached response
                if (e instanceof SocketTimeoutException ||
                        e instanceof ConnectException ||
                        e instanceof UnknownHostException) {
                    // This key matches the one written on success below, so only a response that
                    // once succeeded can be replayed. Error types other than these three show
                    // nothing.
                    String preferenceValue = PrefsHelper.getPreferenceValue("querySildePicture");
                    if (!TextUtils.isEmpty(preferenceValue)) {
                        SildePictureBean sildePictureBean = JsonUtils.parseToT(preferenceValue, SildePictureBean.class);
                        getView().showSlidePictures(sildePictureBean.getData());
                    }
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if(getView() == null) {
                    return;
                }
                SildePictureBean bean = JsonUtils.parseToT(response, SildePictureBean.class);
                if (bean != null && bean.isState()) {
                    // Stores the raw body, not the parsed bean, and only when parsing and the
                    // state flag both succeed. This means the fallback above only replays
                    // responses that passed these checks.
                    PrefsHelper.setPreferenceValue("querySildePicture", response);
                    getView().showSlidePictures(bean.getData());
                }

            }
        });

    }



    public void loadUnreadCount() {
        // While the view is attached, every path ends in showUnreadCount. Success passes the data
        // as text; errors, parse failures and a false state pass an empty string, so the view can
        // clear its count on each path.
        model.loadUnreadCount(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String)response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if(getView() == null) {
                    return;
                }
                getView().showUnreadCount("");
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if(getView() == null) {
                    return;
                }
                UnreadCountBean bean = JsonUtils.parseToT(response, UnreadCountBean.class);
                if (bean == null) {
                    // A parse failure reports the error and still resets the count to empty.
                    getView().showErrorMsg("数据解析异常");
                    getView().showUnreadCount("");
                    return;
                }
                if (bean.isState()) {
                    // Concatenation turns the data into text; for example, data 5 is shown as "5".
                    getView().showUnreadCount("" + bean.getData());
                } else {
                    getView().showUnreadCount("");
                }
            }
        });

    }



    public void loadModules() {
        model.loadModules(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String)response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if(getView() == null) {
                    return;
                }
                // on network failure fall back to the cached modules
                if(e instanceof SocketTimeoutException ||
                        e instanceof ConnectException ||
                        e instanceof UnknownHostException) {
                    // The cached modules are written back unchanged and then shown. A missing or
                    // empty cache shows nothing, while any other error type ends in
                    // showModuleError.
                    String preferenceValue = PrefsHelper.getWorkModule();
                    if (!TextUtils.isEmpty(preferenceValue)) {
                        GetModuleResponse getModuleResponse = JsonUtils.parseToT(preferenceValue, GetModuleResponse.class);
                        if(getModuleResponse.getData() != null && !getModuleResponse.getData().isEmpty()) {
                            PrefsHelper.setWorkModule(preferenceValue);
                            getView().showModules(getModuleResponse.getData());
                        }
                    }
                } else {
                    getView().showModuleError();
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if(getView() == null) {
                    return;
                }
                GetModuleResponse bean = JsonUtils.parseToT(response, GetModuleResponse.class);
                if (bean == null) {
                    ToastUtils.showShort("数据解析错误");
                    return;
                }
                if (bean.isState()) {
                    if(bean.getData() != null && !bean.getData().isEmpty()) {
                        // Cached only when state is true and the list is non-empty, so an empty
                        // server answer never overwrites the fallback copy.
                        PrefsHelper.setWorkModule(response);
                        getView().showModules(bean.getData());
                    }
                } else {
                    getView().showMsg(bean.getMsg());
                }
            }
        });
    }



    public void loadWorkNumbers() {
        // Failures reach only the base handler and the view gets nothing; on success, an empty
        // list is also ignored.
        model.loadWorkNumbers(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String)response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if(getView() == null) {
                    return;
                }

            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if(getView() == null) {
                    return;
                }
                GetWorkNumResponse bean = JsonUtils.parseToT(response, GetWorkNumResponse.class);
                if (bean == null) {
                    ToastUtils.showShort("数据解析错误");
                    return;
                }
                if (bean.isState()) {
                    if(bean.getData() != null && !bean.getData().isEmpty()) {
                        getView().showWorkNumbers(bean.getData());
                    }
                } else {
                    getView().showMsg(bean.getMsg());
                }
            }
        });
    }


    public void submit() {
        model.submit(new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if(getView() == null) {
                    return;
                }
            }

            // Unlike the other handlers, this one skips the base onSuccess and hides the progress
            // bar itself. It then parses into JsonUtils just to read the state flag and message.
            @Override
            public void onSuccess(String response, int id) {
                if(getView() == null) {
                    return;
                }
                getView().hideProgressBar();
                JsonUtils bean = JsonUtils.parseToT(response, JsonUtils.class);
                if (bean == null) {
                    getView().showErrorMsg("数据解析错误");
                    return;
                }
                if (bean.isState()) {
                    getView().onSubmitSuccess();
                } else {
                    getView().showMsg(bean.getMsg());
                }
            }
        });
    }


    public void uploadImages(List<LocalMedia> photos) {
        // Cleared before the request so ids from an earlier upload do not carry over into this
        // one.
        selectedIds = "";
        model.uploadImages(photos, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if(getView() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                if(getView() == null) {
                    return;
                }
                DataListResponseBean bean = JsonUtils.parseToT(response, DataListResponseBean.class);
                if (bean == null) {
                    getView().showErrorMsg("数据解析错误");
                    return;
                }if (!bean.isState()) {
                    getView().showErrorMsg(bean.getMsg());
                    return;
                }
                // Stopping on an empty list keeps the trim below away from an empty string, where
                // length minus one would be -1.
                if (bean.getData().isEmpty()) {
                    getView().showErrorMsg("数据返回异常，长度为0");
                    return;
                }
                // Each id is followed by a comma and the last comma is trimmed: for example, data
                // [12, 34] builds "12,34," and shows "12,34".
                for (int i = 0; i < bean.getData().size(); i++) {
                    selectedIds += bean.getData().get(i) + ",";
                }
                getView().showSelectedIds(selectedIds.substring(0, selectedIds.length() - 1));
            }
        });
    }
}
