/*
 * Loads a patrol task from the server and merges it with any copy in the local database. The
 * merged task is saved and then pushed to the view. On timeout, connection or unknown-host errors,
 * the cached copy is shown instead. The model only issues the request; all parsing, merging and
 * storing happens in the callback below.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolSonList;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.PatrolTaskBeanResponse;
import com.dd2007.app.jzgj.tools.DbManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Call;

public class PatrolSonListPresenter extends BasePresenter<PatrolSonListContract.PatrolSonListView>{

    private PatrolSonListContract.PatrolSonListModel model;

    public PatrolSonListPresenter(String className) {
        model = new PatrolSonListModelImpl(className);
    }

    /**
     * Both callback methods reach the view through getView, so a view must be attached when the
     * response arrives.
     */
    public void loadPatrolTask(String taskId) {
        model.loadPatrolTask(taskId, new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                PatrolTaskBeanResponse patrolTaskBeanResponse = JsonUtils.parseToT(response, PatrolTaskBeanResponse.class);
                // An unparseable response or a false state leaves the screen and database
                // untouched.
                if (patrolTaskBeanResponse == null) return;
                if (patrolTaskBeanResponse.isState()) {

                    PatrolTaskBean patrolTaskBeanNew = patrolTaskBeanResponse.getData();
                    List<PatrolTaskBean> list = DbManager.queryByEquals(PatrolTaskBean.class, "id", patrolTaskBeanNew.getId());
                    if(list!=null&& !list.isEmpty()) {
                        PatrolTaskBean patrolTaskBeanOld = list.get(0);

                        List<PatrolSonTaskBean> netList = patrolTaskBeanNew.getSonTaskList();
                        List<PatrolSonTaskBean> localList = patrolTaskBeanOld.getSonTaskList();
                        // The merge is skipped when either list is null or the local list is
                        // empty, but the network task is still stored below.
                        if(netList!=null && localList!=null && !localList.isEmpty()) {
                            //开始判断网络与本地差
                            for(int i=0;i<netList.size();i++) {
                                PatrolSonTaskBean netBean = netList.get(i);
                                for(int j=0;j<localList.size();j++) {
                                    PatrolSonTaskBean localBean = localList.get(j);
                                    // Example: net [A, B, C] against local [B, A]. A matches local
                                    // index 1, leaving [B]; B matches, leaving []; C finds nothing
                                    // and keeps its network values.
                                    if(netBean.getId().equals(localBean.getId())) {
                                        //找到相同的id，用本地数据更新网络数据
                                        netBean.setUpdataData(localBean);
                                        // Removing the match shrinks later searches and lets a
                                        // repeated network id find nothing. This changes only the
                                        // in-memory list of the old bean.
                                        localList.remove(j);
                                        break;
                                    }
                                }
                            }
                        }
                        //覆盖表操作，存储子任务数据
                        DbManager.updatePatrolTask(patrolTaskBeanNew);
                    } else {
                        //覆盖表操作，存储子任务数据
                        DbManager.updatePatrolTask(patrolTaskBeanNew);
                    }

                    // The view receives the network object carrying the values merged from local
                    // data.
                    getView().setPatrolTaskBean(patrolTaskBeanNew);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Only these three network exceptions fall back to the cache, looked up by the
                // requested id. Other errors and an empty cache leave the view unchanged.
                if(e instanceof SocketTimeoutException
                        || e instanceof ConnectException
                        || e instanceof UnknownHostException) {//网络异常，读取缓存
                    List<PatrolTaskBean> list = DbManager.queryByEquals(PatrolTaskBean.class, "id", taskId);
                    if(list!=null&& !list.isEmpty()) {
                        PatrolTaskBean patrolTaskBean = list.get(0);
                        getView().setPatrolTaskBean(patrolTaskBean);
                    }
                }
            }

        });
    }


}
