/*
 * Loads the meter-reading periods for one tab, either unread ("0") or read ("1"), through the
 * model and keeps a local database cache in step with the server. When the network fails, it falls
 * back to that cache. On a successful answer with no filter set, the cached periods of the
 * requested tab are replaced by the server list, after readings saved offline (taskState 1) are
 * copied into the matching server orders. The result is then split by isEnd, and only the
 * requested half goes to the view. On a timeout, connect or unknown-host error, the cache is
 * searched by keyword and split the same way.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MeteQueryInterfaceNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQyeryFloorNoFinishBean;
import com.dd2007.app.jzgj.tools.DbManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;

/**
 * @desc    手机抄表列表
 */

public class MeterReadListPresenter extends BasePresenter<MeterReadListContract.MeterReadListView> {

    /**
     * Sends the HTTP query; the presenter only supplies the callback that handles the answer.
     */
    private MeterReadListContract.MeterReadListModel model;

    /**
     * The same className is handed to both the base presenter and the model.
     */
    public MeterReadListPresenter(String className) {
        super(true, className);
        model = new MeterReadListModelImpl(className);
    }

    /**
     * 加载抄表列表
     */
    public void loadMeterReads(String userId, String meterId, final String projectIds, String startMonth, String endMonth,String meterType,String meterSpecification, final String isend, final String keyword) {
        // All arguments go to the model unchanged. The callback below reads keyword, projectIds
        // and isend, plus the filter arguments, when deciding whether to touch the cache.
        model.queryMeterList(userId, meterId, projectIds, startMonth, endMonth, meterType,meterSpecification,isend, keyword, new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Routes the raw answer into onSuccess, so parsing, caching and the tab split all
                // happen in one place.
                onSuccess(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            //网络异常时从本地数据库加载数据
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Only these three connection exceptions trigger the offline load. Any other error
                // is handled by the base callback alone, and the view gets no result from this
                // method.
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    //下面是相应的本地数据
                    MeteQueryInterfaceNoFinishBean jsonData = new MeteQueryInterfaceNoFinishBean();
                    MeteQueryInterfaceNoFinishBean.DataBean dataBean = new MeteQueryInterfaceNoFinishBean.DataBean();
                    // Collects matching periods so that a period is added once even when several
                    // of its orders match the keyword (deduplicated by the bean's
                    // equals/hashCode).
                    Set<MeteQueryDataNoFinishBean> dbSet = new HashSet<>();
                    List<MeteQueryDataNoFinishBean> unreadList = new ArrayList<>();//未抄
                    List<MeteQueryDataNoFinishBean> readList = new ArrayList<>();//已抄
                    ArrayList<MeteQueryDataNoFinishBean> dbList = null;
                    // With no keyword, every cached period of both tabs is loaded; the tab split
                    // happens further down.
                    if (TextUtils.isEmpty(keyword)) {
                        dbList = DbManager.getDatabase().query(MeteQueryDataNoFinishBean.class);
                    } else {
                        // Surrounds the keyword with % for a SQL LIKE substring match on the
                        // period id, which is the first search field tried.
                        dbList = new ArrayList<>(DbManager.queryByLike(MeteQueryDataNoFinishBean.class, "meterperiodId", "%" + keyword + "%"));
                        if (dbList.isEmpty()) {
                            // The LIKE query on orders only decides whether a scan is worth doing.
                            // The scan walks every cached period, then its floors, then its
                            // orders, and keeps a period if any order's meterNo contains the
                            // keyword. Example: keyword "A12" found in an order on the second
                            // floor of period P adds P once.
                            List<MeteQueryOrderNoFinishBean> listO = DbManager.queryByLike(MeteQueryOrderNoFinishBean.class, "meterNo", "%" + keyword + "%");
                            if (listO != null && !listO.isEmpty()) {
                                ArrayList<MeteQueryDataNoFinishBean> list = DbManager.getDatabase().query(MeteQueryDataNoFinishBean.class);
                                for (int i = 0; i < list.size(); i++) {
                                    List<MeteQyeryFloorNoFinishBean> floorDetails = list.get(i).getFloorDetails();
                                    for (int k = 0; k < floorDetails.size(); k++) {
                                        List<MeteQueryOrderNoFinishBean> orderDetails = floorDetails.get(k).getOrderDetails();
                                        for (int m = 0; m < orderDetails.size(); m++) {
                                            if (orderDetails.get(m).getMeterNo().contains(keyword)) {
                                                dbSet.add(list.get(i));
                                            }
                                        }
                                    }
                                }
                                // dbList is replaced only when the order query found rows.
                                // Otherwise it stays the empty list from the period query, so the
                                // pName fallback below still runs.
                                dbList = new ArrayList<>(dbSet);
                            }
                        }
                        // The pName search is the last fallback and runs only when neither the
                        // period id nor the meter number produced a period.
                        if (dbList.isEmpty()) {
                            List<MeteQueryOrderNoFinishBean> listO = DbManager.queryByLike(MeteQueryOrderNoFinishBean.class, "pName", "%" + keyword + "%");
                            if (listO != null && !listO.isEmpty()) {
                                ArrayList<MeteQueryDataNoFinishBean> list = DbManager.getDatabase().query(MeteQueryDataNoFinishBean.class);
                                for (int i = 0; i < list.size(); i++) {
                                    List<MeteQyeryFloorNoFinishBean> floorDetails = list.get(i).getFloorDetails();
                                    for (int k = 0; k < floorDetails.size(); k++) {
                                        List<MeteQueryOrderNoFinishBean> orderDetails = floorDetails.get(k).getOrderDetails();
                                        for (int m = 0; m < orderDetails.size(); m++) {
                                            if (orderDetails.get(m).getpName().contains(keyword)) {
                                                dbSet.add(list.get(i));
                                            }
                                        }
                                    }
                                }
                                dbList = new ArrayList<>(dbSet);
                            }
                        }
                    }
                    // Cached periods whose isEnd is neither "0" nor "1" end up in neither list and
                    // are never shown.
                    if (dbList != null && !dbList.isEmpty()) {
                        for (int i = 0; i < dbList.size(); i++) {
                            String isEnd = dbList.get(i).getIsEnd();
                            if (isEnd.equals("0")) {
                                unreadList.add(dbList.get(i));
                            } else if (isEnd.equals("1")) {
                                readList.add(dbList.get(i));
                            }
                        }
                        // If isend is anything other than "0" or "1", no result reaches the view
                        // on this path.
                        if (isend.equals("0")) {
                            dataBean.setAccording(unreadList);
                            jsonData.setData(dataBean);
                            getView().onQueryResult(jsonData);
                        } else if (isend.equals("1")) {
                            dataBean.setAccording(readList);
                            jsonData.setData(dataBean);
                            getView().onQueryResult(jsonData);
                        }
                    } else {
                        // An empty bean is still sent, so the view clears its list instead of
                        // keeping old rows.
                        getView().onQueryResult(new MeteQueryInterfaceNoFinishBean());
                    }
                }
            }

            @Override
            public void onSuccess(String response, int id) {//response为返回的json数据，id为请求的id，可以用id来识别是哪个request的回调
                super.onSuccess(response, id);
                // The progress bar is hidden before parsing. A response that fails to parse
                // returns right after this, with no list update.
                getView().hideProgressBar();
                MeteQueryInterfaceNoFinishBean listNetBean = JsonUtils.parseToT(response, MeteQueryInterfaceNoFinishBean.class);
                if (listNetBean == null) return;
                if (listNetBean.getData() == null) {//特殊处理取出null指针情况
                    getView().onQueryResult(new MeteQueryInterfaceNoFinishBean());
                    return;
                }
                if (listNetBean.isState() == true) {
                    List<MeteQueryDataNoFinishBean> unreadList = new ArrayList<>();//未抄
                    List<MeteQueryDataNoFinishBean> readList = new ArrayList<>();//已抄

                    List<MeteQueryDataNoFinishBean> listNewData = listNetBean.getData().getAccording();
                    // The cache is only written when all six filters are empty, so a filtered
                    // subset from the server can never replace the full cached list. Filtered
                    // answers are shown but not stored.
                    if (StringUtils.isEmpty(keyword) && StringUtils.isEmpty(projectIds) && StringUtils.isEmpty(startMonth)
                            && StringUtils.isEmpty(endMonth) && StringUtils.isEmpty(meterType) && StringUtils.isEmpty(meterSpecification)) {//表示搜索为空，表示本身就没搜索
                        if (listNewData == null || listNewData.isEmpty()) {
                            // An empty unfiltered answer from the server also clears the cached periods
                            // of the set asked for, so offline mode does not show stale meters.
                            DbManager.getDatabase().delete(DbManager.queryByEquals(MeteQueryDataNoFinishBean.class, "isEnd", isend));
                            getView().onQueryResult(new MeteQueryInterfaceNoFinishBean());
                            return;
                        } else if (listNewData != null && !listNewData.isEmpty()) {
                            // Reads the whole cache only to choose between a first-time save and a
                            // merge with local readings.
                            ArrayList<MeteQueryDataNoFinishBean> listHaveLocalData = DbManager.getDatabase().query(MeteQueryDataNoFinishBean.class);
                            if (listHaveLocalData == null || listHaveLocalData.isEmpty()) {//本地数据为空
                                // First fill: the table is cleared and the server list is stored
                                // as is.
                                DbManager.deleteAllMeteQueryData();
                                DbManager.saveMeteQueryDataList(listNetBean.getData().getAccording());
                            } else {//本地数据不为空
                                // Readings that exist only locally (taskState 1, saved offline) are
                                // copied into the matching server orders before the cache is
                                // overwritten, so offline readings survive the refresh.
                                List<MeteQueryDataNoFinishBean> serverList = listNetBean.getData().getAccording();
                                for (int serverListPosition = 0; serverListPosition < serverList.size(); serverListPosition++) {
                                    MeteQueryDataNoFinishBean serverBean = serverList.get(serverListPosition);
                                    // Local periods are matched to server ones by meterperiodId,
                                    // and only the first local match is used.
                                    List<MeteQueryDataNoFinishBean> localMatches = DbManager.queryByEquals(MeteQueryDataNoFinishBean.class, "meterperiodId", serverBean.getMeterperiodId());
                                    if (localMatches != null && !localMatches.isEmpty()) {//相同的数据进行删除替换操作
                                        MeteQueryDataNoFinishBean localSameBean = localMatches.get(0);
                                        List<MeteQyeryFloorNoFinishBean> serverFloorDetails = serverBean.getFloorDetails();//上窜的楼栋数据
                                        List<MeteQyeryFloorNoFinishBean> floorDetails = localSameBean.getFloorDetails();//本地的楼栋数据
                                        // Every server floor is compared with every local floor,
                                        // and every server order with the local orders of that
                                        // floor. A local order with taskState 1 and the same
                                        // meterId is copied in through setUpdataData, then removed
                                        // from the local list so it cannot fill a second server
                                        // order. Example: local [A(1), B(0)] and server [A, B]
                                        // gives server A carrying local A's reading, while B keeps
                                        // the server values.
                                        if (floorDetails != null && !floorDetails.isEmpty()) {
                                            for (int q = 0; q < serverFloorDetails.size(); q++) {
                                                MeteQyeryFloorNoFinishBean serverFloor = serverFloorDetails.get(q);
                                                for (int m = 0; m < floorDetails.size(); m++) {
                                                    MeteQyeryFloorNoFinishBean localFloor = floorDetails.get(m);
                                                    List<MeteQueryOrderNoFinishBean> serverOrderDetails = serverFloor.getOrderDetails();
                                                    List<MeteQueryOrderNoFinishBean> localOrderDetails = localFloor.getOrderDetails();
                                                    for (int k = 0; k < serverOrderDetails.size(); k++) {
                                                        MeteQueryOrderNoFinishBean serverOrder = serverOrderDetails.get(k);
                                                        for (int g = 0; g < localOrderDetails.size(); g++) {
                                                            MeteQueryOrderNoFinishBean localOrder = localOrderDetails.get(g);
                                                            if (localOrder.getTaskState() == 1) {//表示其抄过了的数据
                                                                if (serverOrder.getMeterId().equals(localOrder.getMeterId())) {
                                                                    serverOrder.setUpdataData(localOrder);
                                                                    localOrderDetails.remove(g);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The cached periods of the set asked for (the other tab's stay) are
                                // replaced with the merged server list rather than updated row by row.
                                DbManager.getDatabase().delete(DbManager.queryByEquals(MeteQueryDataNoFinishBean.class, "isEnd", isend));
                                DbManager.saveMeteQueryDataList(listNetBean.getData().getAccording());

                            }
                        }
                    }
                    //把上窜的数据刷新到页面上
                    for (int i = 0; listNewData != null && i < listNewData.size(); i++) {
                        String isEnd = listNewData.get(i).getIsEnd();
                        if (isEnd.equals("0")) {
                            unreadList.add(listNewData.get(i));
                        } else if (isEnd.equals("1")) {
                            readList.add(listNewData.get(i));
                        }
                    }
                    // The parsed bean is reused for the view with its list replaced by the
                    // requested half. isend values other than "0" or "1" send nothing.
                    if (isend.equals("0")) {
                        listNetBean.getData().setAccording(unreadList);
                        getView().onQueryResult(listNetBean);
                    } else if (isend.equals("1")) {
                        listNetBean.getData().setAccording(readList);
                        getView().onQueryResult(listNetBean);
                    }
                } else {//服务器返回失败
                    // A server failure clears the list only when unread meters ("0") were
                    // requested; the cache is kept.
                    if (isend.equals("0")) {
                        getView().onQueryResult(new MeteQueryInterfaceNoFinishBean());
                    }
                }
            }
        });
    }
}
