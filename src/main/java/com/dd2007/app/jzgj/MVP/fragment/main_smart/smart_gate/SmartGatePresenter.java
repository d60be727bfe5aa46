/*
 * Turns the key query result into view updates. It parses the response and reports a parse failure
 * or a false state as an error message. It gives the view the unparsed text only when the data
 * list is non-empty.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_gate;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.smartNew.MyLocksNewResponse;

public class SmartGatePresenter extends BasePresenter<SmartGateContract.View2> {
    private SmartGateContract.Model model;

    public SmartGatePresenter(String tag) {
        this.model = new SmartGateModel(tag);
    }


    public void requestKeys(String mobile,String wyId) {
        model.requestKeys(mobile,wyId, new ResponseCallback() {
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // The view may have been detached while the request ran; nothing is shown then.
                if (getView() == null) return;

                MyLocksNewResponse entity = JsonUtils.parseToT(response, MyLocksNewResponse.class);
                if (entity == null) {
                    getView().showErrorMsg("数据解析错误");
                    return;
                }
                if (!entity.isState()) {
                    getView().showErrorMsg(entity.getMsg());
                    return;
                }

                // The original string, not the parsed entity, is passed on. An empty or null data
                // list leaves the view's previous value unchanged.
                if(entity.getData()!=null&&!entity.getData().isEmpty()){
                    getView().setOpenDoorBean(response);
                }
            }
        });
    }

}
