/*
 * Loads patrol tasks from the server through the model, keeps the local database in step with them
 * and pushes the result to the view; it also asks the server to mark a push message read. A
 * successful reply replaces every stored task, after first copying saved progress from unfinished
 * local sub-tasks into the matching server sub-tasks, so the database and the shown list match the
 * server. When the request fails for lack of a connection, tasks are rebuilt from the database
 * instead: either all of them, or only the parents of sub-tasks with the given codeId.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList;

import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageInfoBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.PatrolTaskListResponse;
import com.dd2007.app.jzgj.tools.DbManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PatrolListPresenter extends BasePresenter<PatrolListContract.PatrolListView> {

    private PatrolListContract.PatrolListModel model;

    public PatrolListPresenter(String ClassName) {
        model = new PatrolListModelImpl(ClassName);
    }

    /**
     * codeId is not sent to the server; it only selects which stored tasks the offline fallback
     * shows.
     */
    public void loadPatrolList(String codeId) {
        model.loadPatrolList(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Only timeouts, refused connections and unresolved hosts trigger the fallback;
                // any other error leaves the shown list unchanged after super.onError.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    // Offline: fall back to the locally stored tasks
                    List<PatrolTaskBean> patrolList;
                    if(TextUtils.isEmpty(codeId)){
                        patrolList = DbManager.getDatabase().query(PatrolTaskBean.class);
                    }else {
                        List<PatrolSonTaskBean> patrolSonList = DbManager.queryByEquals(PatrolSonTaskBean.class, "codeId", codeId);
                        // Parent ids are collected without duplicates in first-seen order, e.g.
                        // sub-tasks with maintaskIds m1, m1, m2 give m1 then m2, so each parent id
                        // is queried once.
                        List<String> maintaskIds = new ArrayList<>();
                        for(int i = 0 ; i < patrolSonList.size() ; i++){
                            PatrolSonTaskBean sonTaskBean = patrolSonList.get(i);
                            if(!maintaskIds.contains(sonTaskBean.getMaintaskId())){
                                maintaskIds.add(sonTaskBean.getMaintaskId());
                            }
                        }
                        patrolList = new ArrayList<>();
                        for(int i = 0 ; i < maintaskIds.size() ; i++){
                            List<PatrolTaskBean> list = DbManager.queryByEquals(PatrolTaskBean.class, "id", maintaskIds.get(i));
                            patrolList.addAll(list);
                        }
                    }
                    // An empty or null local result leaves the current list on screen rather than
                    // clearing it.
                    if (patrolList != null && !patrolList.isEmpty()) {
                        getView().setPatrolList(patrolList);
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Hidden first so the progress bar also goes away when parsing yields null and the
                // method returns without touching the list.
                getView().hideProgressBar();
                PatrolTaskListResponse taskBeanResponse = JsonUtils.parseToT(response, PatrolTaskListResponse.class);
                if (taskBeanResponse == null) {
                    return;
                } else if (taskBeanResponse.isState()) {
                    List<PatrolTaskBean> patrolTaskBeanList = taskBeanResponse.getData();
                    if (patrolTaskBeanList != null && !patrolTaskBeanList.isEmpty()) {
                        List<PatrolTaskBean> databaseList = DbManager.getDatabase().query(PatrolTaskBean.class);
                        // With nothing stored there is no local progress to keep, so the server
                        // list is saved as received.
                        if(databaseList == null || databaseList.isEmpty()){
                            DbManager.deleteAllPatrolTask();
                            DbManager.savePatrolTaskList(patrolTaskBeanList);
                        }else {
                            // Keep unfinished local progress of sub tasks that are still present on the server
                            for(int i = 0 ; i < patrolTaskBeanList.size() ; i++){
                                PatrolTaskBean taskBean = patrolTaskBeanList.get(i);
                                // Only the first stored task with this id supplies the local
                                // sub-tasks.
                                List<PatrolTaskBean> taskBeans = DbManager.queryByEquals(PatrolTaskBean.class, "id", taskBean.getId());
                                if(taskBeans != null && !taskBeans.isEmpty()){
                                    PatrolTaskBean sqlTaskBean = taskBeans.get(0);
                                    List<PatrolSonTaskBean> sonTaskBeans = taskBean.getSonTaskList();
                                    List<PatrolSonTaskBean> sqlTaskList = sqlTaskBean.getSonTaskList();
                                    if(sonTaskBeans == null || sqlTaskList == null || sqlTaskList.isEmpty()){
                                        continue;
                                    }
                                    // For each server sub-task, the first local sub-task with the
                                    // same id and stateX 0 copies its data in through
                                    // setUpdataData. That local entry is then removed so it cannot
                                    // match again. A server task with no sub-task list is skipped
                                    // above.
                                    for(int b = 0 ; b < sonTaskBeans.size() ; b++){
                                        PatrolSonTaskBean sonTaskBean = sonTaskBeans.get(b);
                                        for(int d = 0 ; d < sqlTaskList.size() ; d++){
                                            PatrolSonTaskBean sqlSonTaskBean = sqlTaskList.get(d);
                                            // Example: server sub-tasks A and B against local A
                                            // with stateX 0 and local B with stateX 1; A takes the
                                            // local data, while B keeps the server data because
                                            // its local entry is not in state 0.
                                            if(sqlSonTaskBean.getStateX() == 0){
                                                if(sonTaskBean.getId().equals(sqlSonTaskBean.getId())){
                                                    sonTaskBean.setUpdataData(sqlSonTaskBean);
                                                    sqlTaskList.remove(d);
                                                    break;
                                                }
                                           }
                                        }
                                    }
                                }
                            }
                            // Deletion waits until all merging is done because the merge reads the
                            // stored tasks; the saved rows then hold the merged sub-tasks.
                            DbManager.deleteAllPatrolTask();
                            DbManager.savePatrolTaskList(patrolTaskBeanList);
                        }
                        getView().setPatrolList(patrolTaskBeanList);
                    } else {
                        // A successful reply with no tasks also clears the stored tasks, so an
                        // offline fallback afterwards finds none.
                        DbManager.deleteAllPatrolTask();
                        getView().setPatrolList(new ArrayList<PatrolTaskBean>());
                    }
                } else {
                    getView().showMsg(taskBeanResponse.getMsg());
                    // A failed state clears the displayed list; the local tasks are kept.
                    getView().setPatrolList(new ArrayList<PatrolTaskBean>());
                }
            }
        });
    }



    /**
     * Only a reply that cannot be parsed is reported; a parsed reply is not checked further.
     */
    public void markMessageRead(String messageId) {
        model.markMessageRead(messageId, new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                MessageInfoBean messageInfoBean = JsonUtils.parseToT(response, MessageInfoBean.class);
                if (messageInfoBean == null) {
                    getView().showErrorMsg("数据解析异常");
                    return;
                }
            }
        });
    }

}
