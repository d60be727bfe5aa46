/*
 * Loads the maintenance tasks of one type from the server, merges them with the stored copies and
 * then shows the rows read back from the database, so the list matches what is kept offline. On a
 * network failure it queries the database instead, limited to one device code when one is given.
 * In every local query, task type "1" maps to maintenanceType 0 and any other type maps to 4. The
 * presenter also reports a pushed message as read.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.DeviceWbResponse;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageInfoBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 设备维保列表页数据处理
 *
 */
public class DeviceWbListPresenter extends BasePresenter<DeviceWbContract.DeviceWbView> {
    private DeviceWbContract.DeviceWbModel model;

    public DeviceWbListPresenter(String clsName) {
        model = new DeviceWbListModelImpl(clsName);
    }

    /**
     * 网络不可用获取本地数据
     *
     * @param codeId   设备二维码
     */
    @SuppressWarnings("Duplicates")
    public void loadDeviceWbList(final String taskType,final String codeId) {
        model.fetchWbList(taskType, new ResponseCallback() {
            @Override
            public void onResponse(Object obj, int id) {
                onSuccess((String) obj, id);
            }

            @Override
            public void onError(Call call, final Exception e, int id) {
                super.onError(call, e, id);
                // Only network failures fall back to local data; any other error leaves the view
                // as it was.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    Object[] values = new Object[]{"0"};
                    // Type "1" (pending maintenance) reads rows with maintenanceType 0; for
                    // example, a type of "2" reads rows with maintenanceType 4.
                    if (taskType.equals("1")){
                        values[0] = "0";
                    }else {
                        values[0] = "4";
                    }
                    List<DeviceWbBean> list;
                    // Without a device code every row of the type is shown; with a code, both the
                    // codeId and the type must match.
                    if (TextUtils.isEmpty(codeId)){
                        list = DbManager.queryByEquals(DeviceWbBean.class, "maintenanceType", values);
                    }else{
                        Object[] codeValues = new Object[]{codeId};
                        QueryBuilder queryBuilder = new QueryBuilder<DeviceWbBean>(DeviceWbBean.class).where("codeId =?", codeValues)
                                .whereAnd("maintenanceType =?",values);
                        list = DbManager.getDatabase().query(queryBuilder);
                    }
                    // An empty local result keeps whatever the view already shows instead of
                    // clearing it.
                    if (list != null && !list.isEmpty()) {
                        getView().setDeviceWbTaskList(list);
                    }
                }
            }

            @Override
            public void onSuccess(String result, int id) {
                super.onSuccess(result, id);
                // The progress bar is hidden on this path, but not in onError above.
                getView().hideProgressBar();

                DeviceWbResponse wbTasksResponse = JsonUtils.parseToT(result, DeviceWbResponse.class);
                if (wbTasksResponse == null){
                    return;
                }

                if (wbTasksResponse.isState()) {
                    List<DeviceWbBean> tasks = wbTasksResponse.getData();
                    // An empty server list deletes the local rows of this type and empties the
                    // view.
                    if (tasks == null || tasks.isEmpty()) {
                        DbManager.deleteDeviceWbByType(taskType);
                        getView().setDeviceWbTaskList(new ArrayList<DeviceWbBean>());
                        return;
                    }

                    //离线数据更新
                    List<DeviceWbBean> localList = DbManager.getDatabase().query(DeviceWbBean.class);
                    // Each server task whose id equals a stored row's id is passed that row
                    // through setUpdataData, and the inner search stops at the first match; for
                    // example, with server ids A and B and stored ids B and C, only B is passed
                    // its stored row.
                    if (localList != null && !localList.isEmpty()) {
                        for (int i = 0; i < tasks.size(); i++) {
                            DeviceWbBean netBean = tasks.get(i);
                            for (int j = 0; j < localList.size(); j++) {
                                DeviceWbBean localBean = localList.get(j);
                                if (netBean.getId().equals(localBean.getId())) {
                                    netBean.setUpdataData(localBean);
                                    break;
                                }
                            }
                        }

                        //更新数据库数据
                        DbManager.deleteDeviceWbByType(taskType);
                        DbManager.saveDeviceWbList(tasks);
                    }else {
                        //更新数据库数据
                        DbManager.saveDeviceWbList(tasks);
                    }

                    String[] values = new String[]{"0"};
                    if (taskType.equals("1")){
                        values[0] = "0";
                    }else {
                        values[0] = "4";
                    }
                    // The view gets the rows read back from the database, not the server list, so
                    // it shows exactly what was saved.
                    List<DeviceWbBean> list = DbManager.queryByEquals(DeviceWbBean.class, "maintenanceType", values);

                    getView().setDeviceWbTaskList(list);

                }else {
                    // A failed server state keeps the local rows of this type and shows them.
                    String[] values = new String[]{taskType.equals("1") ? "0" : "4"};
                    List<DeviceWbBean> list = DbManager.queryByEquals(DeviceWbBean.class, "maintenanceType", values);
                    getView().setDeviceWbTaskList(list);
                }
            }
        });
    }

    /**
     * 消息推送已读
     *
     * @param messageId
     */
    public void markMessageRead(String messageId) {
        model.markMessageRead(messageId, new ResponseCallback() {
            @Override
            public void onResponse(Object obj, int id) {
                // The raw response is cast to String and handled in onSuccess.
                onSuccess((String) obj, id);
            }

            @Override
            public void onSuccess(String result, int id) {
                super.onSuccess(result, id);
                MessageInfoBean responseData = JsonUtils.parseToT(result, MessageInfoBean.class);
                // Only a parse failure is reported; a response that parses needs no further
                // handling.
                if (responseData == null) {
                    getView().showErrorMsg("数据解析异常");
                    return;
                }
            }
        });
    }
}
