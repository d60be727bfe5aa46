/*
 * Loads the work-order list through the model and routes the result to the view. A reply with
 * state true is passed on as raw JSON for the view to parse and store. The server's types are sent
 * only when the order list is non-empty. A false state shows an empty list. A timeout, refused
 * connection or unknown host instead falls back to the database, showing the stored types and only
 * tasks with orderState 2. Other errors leave the view as it is.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTypeListBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.WorkorderTaskListResponse;
import com.dd2007.app.jzgj.tools.DbManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @class describe MVP 模式通过接口和实体类隔离层次, 同时用presenter来绑定调用
 */
public class WorkorderListPresenter extends BasePresenter<WorkorderListContract.View2> {

    private WorkorderListContract.Model model;

    /**
     * The model is built with the class name received from the activity.
     */
    public WorkorderListPresenter(String className) {
        // The model is a WorkorderListModel instance, which therefore also implements the
        // Model contract; it is built with the same className.
        model = new WorkorderListModel(className);
    }

    public void loadWorkorders() {
        //调用 Model层获取工单列表, 网络不可用时从本地数据库读取
        model.requestWorkorders(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Only these three network failures switch to stored data. Any other exception
                // goes no further than the base callback.
                if (e instanceof SocketTimeoutException
                        || e instanceof ConnectException
                        || e instanceof UnknownHostException) {
                    getView().setWorkorderFiltrate(false, DbManager.getDatabase().query(WorkOrderTypeListBean.class));
                    // The value 2 matches the code that filterWorkorders uses for 待办结, so the
                    // offline list agrees with the single state choice set just before.
                    String[] state= {"2"};
                    getView().setWorkorderList(DbManager.queryByEquals(WorkOrderTaskBean.class, "orderState",state));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                WorkorderTaskListResponse taskListResponse = JsonUtils.parseToT(response, WorkorderTaskListResponse.class);
                // A reply that cannot be parsed is ignored, and the list stays as it was.
                if (taskListResponse == null){
                    return;
                }
                if (taskListResponse.isState()) {
                    // The same string is parsed again by the view on a background thread, where it
                    // is also written to the database.
                    getView().setWorkorderList(response);
                    List<WorkOrderTaskBean> orderList = taskListResponse.getData().getOrderList();
                    // With no orders, the type choices are not refreshed, although the view's
                    // background task still clears the stored tasks.
                    if (orderList == null || orderList.isEmpty()){
                        return;
                    }
                    getView().setWorkorderFiltrate(true, taskListResponse.getData().getOrderTypeList());
                } else {
                    // A false state shows an empty list; the locally stored tasks are kept.
                    getView().setWorkorderList(new ArrayList<WorkOrderTaskBean>());
                }
            }
        });
    }
}
