/*
 * Declares the contract between the workorder info screen's presenter and its collaborators: the
 * view methods that the response callbacks call, and the model requests, each of which takes the
 * callback that receives its reply.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.GdTypeSelectResponse;

import java.util.List;

public class WorkorderInfoContract {

    public interface WorkorderInfoView extends BaseView {

        /**
         * status is the label of the action that succeeded: the type_jiedan passed to
         * submitOrderAction or submitGuadan, or the fixed "上报" or "催办".
         */
        void refreshOrder(String status);

        /**
         * Called by UrgeOrderCallback with the server message and whether the urge state was true.
         */
        void showkfCuiBanAdd(String msg, boolean cuiban);

        /**
         * Receives the data list of a successful GdTypeSelectResponse.
         */
        void showGdDialog(List<GdTypeSelectResponse.DataBean> data);
    }

    public interface WorkorderInfoModel {

        /**
         * 跟进/退单/取消工单
         */
        void submitOrderAction(String type_jiedan, String id, String note,
                               BasePresenter<WorkorderInfoView>.ResponseCallback callback);

        /**
         * 工单督办
         */
        void urgeOrder(String id,
                       BasePresenter<WorkorderInfoView>.ResponseCallback callback);

        /**
         * 获取挂单类型
         */
        void loadGdTypes(BasePresenter<WorkorderInfoView>.ResponseCallback callback);

        /**
         * 工单提交到挂单
         */
        void submitGuadan(String id, String type,
                          BasePresenter<WorkorderInfoView>.ResponseCallback callback);

        /**
         * 提交工单类型
         */

        void submitOrderType(String mid, String type, BasePresenter<WorkorderInfoView>.ResponseCallback callback);


        /**
         * 提交到场时间及图片
         */
        void uploadOrderFile(String mid, String filePath, String time, BasePresenter<WorkorderInfoView>.ResponseCallback callback);

        /**
         * 上报工单
         */
        void reportOrder(String id, BasePresenter<WorkorderInfoView>.ResponseCallback callback);
    }
}
