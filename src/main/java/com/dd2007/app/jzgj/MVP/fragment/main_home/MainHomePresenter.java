/*
 * Drives the home screen. Each public load or upload method sends one request through the model,
 * parses the JSON reply with JsonUtils.parseToT into a response bean, and reports the outcome to
 * View2. Every callback checks getView() first and stops if the view is gone. Five work-list
 * loaders run as one sequential chain, each starting the next from its callback. The report and
 * all-work loaders save successful raw replies in PrefsHelper and replay them after timeout,
 * connect or unknown-host errors. createFragments turns a report item into chart pages with
 * matching tab titles.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_home;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY.FragChartLine;
import com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_pie.FragChartPie;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.DataListResponseBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainReportDataBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainWorkAllBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainWorkListBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhotoModuleResponse;
import com.dd2007.app.jzgj.okhttp3.entity.response.UnreadCountBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MainHomePresenter extends BasePresenter<MainHomeContract.View2> {

    /**
     * Created once in the constructor. Every request goes through it, and results come back later
     * in callbacks, so no load method returns anything.
     */
    private MainHomeContract.Model model;
    /**
     * The list given to the latest uploadPictures call. It is the same object that is handed to
     * the model, not a copy.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Set to 0 at the start of each uploadPictures batch.
     */
    private int uploadIndex;
    /**
     * Comma-joined entries from the latest batch upload. uploadPictures resets it to an empty
     * string before each request, and its callback appends to it.
     */
    String uploadedIds;

    /**
     * isSo goes to BasePresenter, and equipID is handed only to the MainHomeModel built here.
     */
    public MainHomePresenter(String equipID, boolean isSo) {
        super(isSo);
        model = new MainHomeModel(equipID);
    }

    //加载未处理消息数量
    public void loadUnreadCount() {
        // An error and a false state both show an empty count. A reply that cannot be parsed shows
        // an error message instead and does not call showMessageCount.
        model.queryUnreadCount(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A reply that arrives after the view is gone is dropped here without touching the
                // UI, and the callbacks below follow the same rule.
                if (getView() == null) {
                    return;
                }
                getView().showMessageCount("");
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                UnreadCountBean bean = JsonUtils.parseToT(response, UnreadCountBean.class);
                if (bean == null) {
                    getView().showErrorMsg("数据解析异常");
                    return;
                }
                if (bean.isState()) {
                    // getData() is turned into text by concatenation, so a count of 3 reaches the
                    // view as "3".
                    getView().showMessageCount(bean.getData() + "");
                } else {
                    getView().showMessageCount("");
                }
            }
        });
    }

    public void loadWorkList() {
        // A true state passes the data list straight to showRecentWorks. Every other outcome,
        // including a network error or a body that cannot be parsed, calls showEmpty.
        model.findSystemInfoAdmin(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() == null) {
                    return;
                }
                getView().showEmpty();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                MainWorkListBean bean = JsonUtils.parseToT(response, MainWorkListBean.class);
                if (bean == null) {
                    getView().showEmpty();
                    return;
                }
                if (bean.isState()) {
                    getView().showRecentWorks(bean.getData());
                } else {
                    getView().showEmpty();
                }

            }
        });
    }

    public void loadOrderWorkCollects() {
        // One link in a sequential chain: loadWorkCollects, then loadWorkSummary, then
        // loadOrderWorkCollects, then loadTodayWorkSummary, then loadPatrolTodayWorkSummary. Each link starts the
        // next one after success or failure, so one failing list does not stop the lists after it.
        // Moving a call out of these callbacks changes both the order and the overlap of the
        // requests.
        model.queryOrderWorkCollects(new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                MainWorkListBean bean = JsonUtils.parseToT(response, MainWorkListBean.class);
                // Unlike loadWorkCollects, a null bean or a false state shows nothing here, and
                // the chain still continues.
                if (bean != null && bean.isState()) {
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        getView().showWorkList(bean.getData());
                    }
                }
                // continue the chain with the next list
                loadTodayWorkSummary();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A detached view ends the chain at this step, so loadTodayWorkSummary and the
                // patrol step never run.
                if (getView() == null) {
                    return;
                }
                loadTodayWorkSummary();
            }
        });
    }

    //加载运营报表
    public void loadReportAndRanking() {
        // Only a reply with a true state is cached. It is stored as the raw string so that onError
        // can parse it again later.
        model.showReportAndRanking(new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                // A null bean or a false state shows nothing and leaves the previously cached
                // report as it was.
                MainReportDataBean bean = JsonUtils.parseToT(response, MainReportDataBean.class);
                if (bean != null) {
                    if (bean.isState()) {
                        PrefsHelper.setReportAndRanking(response);
                        getView().showReportData(bean.getData());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() == null) {
                    return;
                }
                // hideProgressBar is called for every failure type, before the cache is checked.
                getView().hideProgressBar();
                // on network failures fall back to the cached report
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    // Cached data goes to showReportSummary rather than showReportData. For
                    // example, a ConnectException with a cached true-state reply shows that
                    // report, while another exception type or an empty cache shows nothing more.
                    String report = PrefsHelper.getReportAndRanking();
                    if (!TextUtils.isEmpty(report)) {
                        MainReportDataBean bean = JsonUtils.parseToT(report, MainReportDataBean.class);
                        if (bean != null) {
                            if (bean.isState()) {
                                getView().showReportSummary(bean.getData());
                            }
                        }
                    }
                }

            }
        });
    }

    public void loadWorkCollects() {
        // First link of the chain. Unlike the later links, it calls showEmpty for a null bean, a
        // false state or an empty list, and it still moves on to loadWorkSummary afterwards.
        model.queryWorkCollects(new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                MainWorkListBean bean = JsonUtils.parseToT(response, MainWorkListBean.class);
                if (bean == null) {
                    getView().showEmpty();
                    // This return happens before loadWorkSummary, so an unparsable body ends the
                    // whole chain here.
                    return;
                }
                // Example: a true state with an empty list still counts as empty, so showEmpty
                // runs and the chain goes on to loadWorkSummary.
                if (!bean.isState() || bean.getData() == null || bean.getData().isEmpty()) {
                    getView().showEmpty();
                } else {
                    getView().showWorkList(bean.getData());
                }
                // Reached for any parsed body, whatever its state or contents.
                loadWorkSummary();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() == null) {
                    return;
                }
                // A network failure also moves on, so each later list still gets its own request.
                // Across the chain the view can receive showWorkList up to four times, and
                // combining those lists is left to the view.
                loadWorkSummary();
            }
        });
    }

    public void loadWorkSummary() {
        // Middle link: it shows only a non-empty list and then always continues to loadOrderWorkCollects.
        model.getWorkSummary(new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                MainWorkListBean bean = JsonUtils.parseToT(response, MainWorkListBean.class);
                if (bean != null) {
                    if (bean.isState() && bean.getData() != null && !bean.getData().isEmpty()) {
                        getView().showWorkList(bean.getData());
                    }
                }
                loadOrderWorkCollects();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() == null) {
                    return;
                }
                loadOrderWorkCollects();
            }
        });

    }

    public void loadTodayWorkSummary() {
        // Continues to loadPatrolTodayWorkSummary whether or not anything was shown.
        model.getTodayWorkSummary(new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                MainWorkListBean bean = JsonUtils.parseToT(response, MainWorkListBean.class);
                if (bean != null) {
                    if (bean.isState() && bean.getData() != null && !bean.getData().isEmpty()) {
                        getView().showWorkList(bean.getData());
                    }
                }
                loadPatrolTodayWorkSummary();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() == null) {
                    return;
                }
                loadPatrolTodayWorkSummary();
            }
        });
    }

    /**
     * Last link of the chain: nothing is started after it, and its data goes to showRecentWorks
     * instead of showWorkList.
     */
    public void loadPatrolTodayWorkSummary() {
        model.getPatrolTodayWorkSummary(new ResponseCallback() {

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                MainWorkListBean bean = JsonUtils.parseToT(response, MainWorkListBean.class);
                if (bean != null) {
                    // A true state passes getData() on even when it is null or empty. A null bean
                    // or a false state shows nothing.
                    if (bean.isState()) {
                        getView().showRecentWorks(bean.getData());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() == null) {
                    return;
                }
                // A failure sends both showEmpty and an explicit empty list.
                getView().showEmpty();
                getView().showRecentWorks(new ArrayList<>());
            }
        });
    }

    public void checkDutyThenUpload(String filePath, String fileName) {
        // When this request fails, uploadImage still runs and the progress bar is hidden straight
        // away. When the state is false, only the progress bar is hidden and uploadImage is
        // skipped.
        model.queryWgbUserDutyModule(new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() == null) {
                    return;
                }
                uploadImage(filePath, fileName);
                getView().hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) {
                    return;
                }
                // Only the state flag is read, so the reply is parsed into JsonUtils itself rather
                // than a dedicated bean.
                JsonUtils result = JsonUtils.parseToT(response, JsonUtils.class);
                if (result != null && result.isState()) {
                    // The same path and name are handed on to uploadImage unchanged.
                    uploadImage(filePath, fileName);
                } else {
                    getView().hideProgressBar();
                }

            }
        });
    }

    /**
     * Sends one file and reports only the first returned entry as the upload URL. For example,
     * data ["u1","u2"] shows "u1".
     */
    public void uploadImage(String filePath, String fileName) {
        model.uploadImage(filePath, fileName, new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() == null) {
                    return;
                }
                // Only this failure path hides the progress bar; onResponse never calls
                // hideProgressBar, whatever the outcome.
                getView().hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                // The data entries are strings, since element 0 is passed to
                // showUploadUrl(String).
                DataListResponseBean bean = JsonUtils.parseToT(response, DataListResponseBean.class);
                if (bean != null) {
                    if (bean.isState()) {
                        // An empty list is reported as an error rather than passed on, because
                        // index 0 is read in the other branch.
                        if (bean.getData().isEmpty()) {
                            getView().showErrorMsg("数据返回异常，长度为0");
                        } else {
                            getView().showUploadUrl(bean.getData().get(0));
                        }
                    } else {
                        // A false state shows the server's own msg text.
                        getView().showErrorMsg(bean.getMsg());
                    }
                } else {
                    getView().showErrorMsg("数据解析错误");
                }
            }
        });
    }

    //拍照上传
    public void uploadPictures(List<LocalMedia> list) {
        // Reset before the request so a new batch starts from an empty string. The callback
        // appends to these shared fields, so this expects one batch at a time.
        selectedMedia = list;
        uploadedIds = "";
        uploadIndex = 0;
        // The whole list is sent in one request, and a failure only hides the progress bar.
        model.uploadImages(selectedMedia, new ResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() == null) {
                    return;
                }
                getView().hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                // Same reply checks as uploadImage, but every entry is kept instead of only the
                // first.
                DataListResponseBean bean = JsonUtils.parseToT(response, DataListResponseBean.class);
                if (bean != null) {
                    if (bean.isState()) {
                        if (bean.getData().isEmpty()) {
                            getView().showErrorMsg("数据返回异常，长度为0");
                        } else {
                            // join the returned entries with commas
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // The joined string is shown once, at the last index, through
                                // showUnreadCount. For example, entries a, b, c build "a," then
                                // "a,b," then "a,b,c", and a single entry a gives "a" with no
                                // comma.
                                if (i == bean.getData().size() - 1) {
                                    uploadedIds += bean.getData().get(i);
                                    getView().showUnreadCount(uploadedIds);
                                } else {
                                    uploadedIds += bean.getData().get(i) + ",";
                                }
                            }
                        }
                    } else {
                        getView().showErrorMsg(bean.getMsg());
                    }
                } else {
                    getView().showErrorMsg("数据解析错误");
                }
            }
        });
    }

    //加载首页工单
    public void loadAllWork() {
        // The reply's data is a list of WorkBean lists, which is flattened into one list for
        // showRecentWorks.
        model.getAllHuizong(new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                MainWorkAllBean bean = JsonUtils.parseToT(response, MainWorkAllBean.class);
                // A body that cannot be parsed clears the list and also calls showEmpty, while a
                // false state only clears the list.
                if (bean == null) {
                    getView().showRecentWorks(new ArrayList<>());
                    getView().showEmpty();
                    return;
                }
                if (bean.isState() && bean.getData() != null) {
                    List<WorkBean> mainAllHuizong = new ArrayList<>();
                    // Inner lists are appended in order, so [[w1, w2], [w3]] becomes [w1, w2, w3].
                    for (int i = 0; i < bean.getData().size(); i++) {
                        mainAllHuizong.addAll(bean.getData().get(i));
                    }
                    // Saved as the raw string, and only after a true state with non-null data, so
                    // onError can rebuild the same flattened list.
                    PrefsHelper.setMainAllHuizong(response);
                    getView().showRecentWorks(mainAllHuizong);
                } else {
                    getView().showRecentWorks(new ArrayList<>());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (getView() == null) {
                    return;
                }
                // showEmpty runs for every failure, before any cached list is shown.
                getView().showEmpty();
                // on network failures fall back to the cached list
                if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                    String allWork = PrefsHelper.getMainAllHuizong();
                    if (!TextUtils.isEmpty(allWork)) {
                        // The cached reply is flattened the same way as a fresh one.
                        MainWorkAllBean bean = JsonUtils.parseToT(allWork, MainWorkAllBean.class);
                        List<WorkBean> mainAllHuizong = new ArrayList<>();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            mainAllHuizong.addAll(bean.getData().get(i));
                        }
                        getView().showRecentWorks(mainAllHuizong);
                    } else {
                        getView().showRecentWorks(new ArrayList<>());
                    }
                } else {
                    // Other exception types show an empty list without trying the cache.
                    getView().showRecentWorks(new ArrayList<>());
                }
            }
        });
    }

    public void loadPhotoModules() {
        model.queryPhotoModule(new ResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (getView() == null) {
                    return;
                }
                // A null bean shows a fixed text through showMsg, not showErrorMsg. A false state
                // shows the server msg the same way.
                PhotoModuleResponse bean = JsonUtils.parseToT(response, PhotoModuleResponse.class);
                if (bean == null) {
                    getView().showMsg("您没有拍照权限");
                    return;
                }
                if (bean.isState()) {
                    getView().showPhotoModules(bean.getData());
                } else {
                    getView().showMsg(bean.getMsg());
                }
            }

            // The override is empty and does not call super.onError, so a failure gives the view
            // no message and no progress change.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    // Builds one chart page per period for the report; menuList receives the matching tab titles
    public List<Fragment> createFragments(MainReportDataBean.DataBean item, String title, List<String> menuList) {
        // A fresh list on each call, filled with one chart page for each title that is added to
        // menuList.
        List<Fragment> fragmentList = new ArrayList<>();
        // item.getId() must not be null, because a switch on a null String throws
        // NullPointerException. An id with no case returns an empty list and adds no titles.
        switch (item.getId()) {
            case "pzReport1":
                // FragChartLine takes (title, code, item) while FragChartPie takes (item, title,
                // code), so the argument order changes when a report moves between chart types.
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                fragmentList.add(FragChartLine.newInstance(title, "4", item));
                // Titles are appended in page order, so page i pairs with title i in every case
                // here. Entries already in menuList stay ahead of the new titles and shift that
                // pairing.
                menuList.add("当天");
                menuList.add("本周");
                menuList.add("本月");
                menuList.add("本年");
                break;
            case "pzReport2":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                fragmentList.add(FragChartLine.newInstance(title, "4", item));
                menuList.add("当天");
                menuList.add("本周");
                menuList.add("本月");
                menuList.add("本年");
                break;
            // pzReport3 uses pie pages where pzReport1 and pzReport2 use line pages, and its third
            // title differs from theirs.
            case "pzReport3":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            // Single-page cases always get code "1" and one title.
            case "deviceReport1":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                menuList.add("当天");
                break;
            case "deviceReport2":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                fragmentList.add(FragChartLine.newInstance(title, "4", item));
                menuList.add("当天");
                menuList.add("本周");
                menuList.add("本月");
                menuList.add("本年");
                break;
            case "deviceReport3":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                menuList.add("当天");
                break;
            case "serviceReport1":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                menuList.add("当天");
                break;
            case "serviceReport2":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                menuList.add("当天");
                break;
            case "serviceReport3":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本周");
                menuList.add("本月");
                menuList.add("本年");
                break;
            case "serviceReport4":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "serviceReport5":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "serviceReport6":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本周");
                menuList.add("本月");
                menuList.add("本年");
                break;
            case "serviceReport7":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                menuList.add("当天");
                break;
            case "serviceReport8":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                fragmentList.add(FragChartLine.newInstance(title, "4", item));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "serviceReport9":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                menuList.add("当天");
                break;
            case "serviceReport10":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                fragmentList.add(FragChartLine.newInstance(title, "4", item));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "serviceReport11":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "serviceReport12":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                menuList.add("当天");
                break;
            case "serviceReport13":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                fragmentList.add(FragChartLine.newInstance(title, "4", item));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "serviceReport14":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本周");
                menuList.add("本月");
                menuList.add("本年");
                break;
            case "serviceReport15":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本周");
                menuList.add("本月");
                menuList.add("本年");
                break;
            case "serviceReport17":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "feeReport1":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                // The codes follow page position, so the same code sits under a different title
                // here than in pzReport1.
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("半年");
                menuList.add("本年");
                break;
            case "feeReport2":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                menuList.add("当天");
                break;
            case "feeReport3":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "feeReport4":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                fragmentList.add(FragChartPie.newInstance(item, title, "2"));
                fragmentList.add(FragChartPie.newInstance(item, title, "3"));
                fragmentList.add(FragChartPie.newInstance(item, title, "4"));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "feeReport5":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                fragmentList.add(FragChartLine.newInstance(title, "4", item));
                menuList.add("当天");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "resourceReport1":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                menuList.add("当天");
                break;
            case "resourceReport2":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                menuList.add("当天");
                break;
            case "resourceReport3":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                menuList.add("当天");
                break;
            case "resourceReport4":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                menuList.add("当天");
                break;
            case "resourceReport5":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                menuList.add("当天");
                break;
            case "resourceReport6":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                menuList.add("当天");
                break;
            case "leaseReport1":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                menuList.add("当天");
                break;
            case "leaseReport2":
                fragmentList.add(FragChartPie.newInstance(item, title, "1"));
                menuList.add("当天");
                break;
            case "leaseReport3":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                fragmentList.add(FragChartLine.newInstance(title, "4", item));
                // This case's four titles begin one step later than pzReport1's, while its codes
                // still run from "1" to "4".
                menuList.add("本周");
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "leaseReport4":
                // Three pages with codes "1" to "3" and three titles; pages and titles keep the
                // same count in every case.
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "leaseReport5":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                menuList.add("当天");
                break;
            case "leaseReport6":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                menuList.add("本月");
                menuList.add("本季");
                menuList.add("本年");
                break;
            case "leaseReport7":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                menuList.add("当天");
                break;
            // patrolReport1 falls through to patrolReport2, so both get identical pages and
            // titles.
            case "patrolReport1":
            case "patrolReport2":
                fragmentList.add(FragChartLine.newInstance(title, "1", item));
                fragmentList.add(FragChartLine.newInstance(title, "2", item));
                fragmentList.add(FragChartLine.newInstance(title, "3", item));
                fragmentList.add(FragChartLine.newInstance(title, "4", item));
                menuList.add("当天");
                menuList.add("本周");
                menuList.add("本月");
                menuList.add("本年");
                break;
        }
        // Callers can check for an empty result to tell when the id matched no case.
        return fragmentList;
    }
}
