/*
 * Turns scan input into server checks and view updates: each public method gives the model a
 * callback that parses the JSON reply and reports to the attached view. A QR check ends with
 * returnVerifyQrcode on both the success and error paths. A card check calls findCompanyCard on a
 * true state, or shows the server message on a false one. It does nothing on an unparseable reply
 * or a network error.
 */
package com.dd2007.app.jzgj.MVP.activity.main_home.scan;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ResponsesBean;

import okhttp3.Call;
import okhttp3.Request;

public class ScanPresenter extends BasePresenter<ScanContract.ScanView> {
    private ScanContract.ScanModel model;

    public ScanPresenter(String tag) {
        // The tag is passed to ScanModelImpl for its requests.
        model = new ScanModelImpl(tag);
    }

    /**
     * 验证二维码
     *
     * @param codeId
     * @param dataId
     */
    public void verifyQrcode(String codeId, String dataId) {
        model.verifyQrcode(codeId,dataId, new ResponseCallback() {
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                JsonUtils object = JsonUtils.parseToT(response, JsonUtils.class);
                // A null parse result, such as from malformed JSON, counts as failure, so the view
                // gets false instead of a null dereference.
                getView().returnVerifyQrcode(object != null && object.isState());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A network failure is reported the same way as a rejected code.
                getView().returnVerifyQrcode(false);
            }
        });
    }

    /*扫一扫验证卡号*/
    public void verifyCard(String cardNo) {
        model.verifyCard(cardNo,new ResponseCallback() {
            @Override
            public void onBefore(Request request, int id1) {
                super.onBefore(request, id1);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                ResponsesBean object = JsonUtils.parseToT(response, ResponsesBean.class);
                // With an unparseable reply, no message is shown and the view is not notified.
                if (object == null) return;
                if (object.isState()) {
                    getView().findCompanyCard(); /*查询成功*/
                } else {
                    ToastUtils.showLong(object.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the base handling runs, so the view is not told about the failure.
                super.onError(call, e, id);
            }
        });
    }

}
