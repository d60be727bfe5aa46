/*
 * Shows the pending inspection tasks either from a list passed in the Intent or from a network
 * load requested through the presenter. A network response comes back as a raw string through
 * setDeviceXjTaskListStr. A background AsyncTask then parses it, merges it with the task rows
 * already stored locally, writes the result to the local database and shows it. Tapping a task
 * opens the detail screen directly when the task is in state 1 or a codeId was passed in;
 * otherwise the barcode scan screen runs first, and the detail screen opens on RESULT_OK using the
 * remembered selectedBean. The search box queries the stored rows, and each DeviceXjSaveEvent on
 * EventBus triggers a reload.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.main_home.scan.ScanBarActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjInfo.DeviceXjInfoActivity;
import com.dd2007.app.jzgj.adapter.ListDeviceXjAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.DeviceXjSaveEvent;
import com.dd2007.app.jzgj.okhttp3.entity.response.DeviceXjResponse;
import com.dd2007.app.jzgj.tools.DbManager;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceXjListActivity extends BaseActivity implements DeviceXjListContract.DeviceXjListView {

    @BindView(R.id.xj_recycler_view)
    RecyclerView xjRecyclerView;
    @BindView(R.id.edt_search)
    EditText edtSearch;

    private ListDeviceXjAdapter adapter;
    // 当前点击的巡检任务
    DeviceXjBean selectedBean;
    /**
     * Taken from the "codeId" extra and may be null or empty; in that case a tap goes through the
     * scanner, and the offline fallback reads every stored task instead of filtering by device.
     */
    private String codeId;
    // 通过Intent传入的巡检任务列表
    List<DeviceXjBean> cachedList;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_device_xj_list);
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard is needed because EventBus rejects registering the same subscriber twice.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that a save event can no longer trigger a
        // reload on a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    // 监听保存事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBadgeCount(DeviceXjSaveEvent event) {
        ((DeviceXjListPresenter) mPresenter).loadDeviceXjList(codeId);
    }

    protected DeviceXjListPresenter newPresenter() {
        // ClassName comes from BaseActivity and becomes the model's className.
        return new DeviceXjListPresenter( ClassName );
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("待巡检");
        // Also passed on every reload, including those from save events, so the offline fallback
        // stays filtered to this device.
        codeId = getIntent().getStringExtra("codeId");
        if (getIntent().hasExtra("deviceXjList")) {
            // While this list is non-null, onResume shows it instead of loading from the network;
            // the first item tap clears it.
            cachedList = (List<DeviceXjBean>) getIntent().getSerializableExtra("deviceXjList");
        }
        xjRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListDeviceXjAdapter();
        // Shown whenever the adapter data is empty, for example when parsing returns an empty list
        // or a search matches nothing.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data, null));
        xjRecyclerView.setAdapter(adapter);

        //点击通知，获取更多信息
        if (getIntent().hasExtra("messageId")) {
            // The extra holds a URL-style string; only when it contains the text "messageId" is it
            // parsed, and that query parameter is sent to be marked as read.
            String url = getIntent().getStringExtra("messageId");
            if (url.contains("messageId")) {
                Uri uri = Uri.parse(url);
                String messageId = uri.getQueryParameter("messageId");
                ((DeviceXjListPresenter) mPresenter).markMessageRead(messageId);
            }
        }
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The position indexes the adapter's current data, which may be the
                // search-filtered list rather than the full one.
                selectedBean = (DeviceXjBean) baseQuickAdapter.getData().get(i);
                //如果是暂存直接进入提交
                if (selectedBean.getTaskState() == 1){
                    // Tasks in state 1 skip the scan check entirely and open the detail screen.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceBean", selectedBean);
                    startActivity(DeviceXjInfoActivity.class, bundle);
                }else{
                    //如果带有codeId
                    if (!TextUtils.isEmpty(codeId)) {
                        //直接进入
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("deviceBean", selectedBean);
                        startActivity(DeviceXjInfoActivity.class, bundle);
                    } else {
                        //其他获取从设备台账条形码扫码
                        Intent intent = new Intent(DeviceXjListActivity.this, ScanBarActivity.class);
                        // The task's own codeId is passed as "deviceNo" so that the scanner can
                        // compare it with the scanned barcode.
                        intent.putExtra("deviceNo", selectedBean.getCodeId());
                        // The result arrives in onActivityResult, which opens the task kept in
                        // selectedBean.
                        startActivityForResult(intent, 10001);
                    }
                }
                //清空传入的列表，返回时重新加载
                if (cachedList != null) {
                    // Clearing the list makes the onResume that follows the return from detail or
                    // scan reload from the network instead of showing the stale Intent list.
                    cachedList = null;
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-queries the database on the main thread; an empty box becomes
                // "%%", which matches every row whose columns are non-null.
                searchDevices(s.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on the first show and on each return from the detail or scan screens, so the list
        // is refreshed at both points.
        super.onResume();
        //有传入的列表时直接展示，否则加载网络数据
        if (cachedList != null) setDeviceXjTaskList(cachedList);
        else  ((DeviceXjListPresenter) mPresenter).loadDeviceXjList(codeId);
    }

    @Override
    public void setDeviceXjTaskList(List<DeviceXjBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void setDeviceXjTaskListStr(String response) {
        // The presenter hides the bar just before calling this method, so the bar is shown again
        // here for the parse and hidden in showResult.
        showProgressBar();
        // A new task is created each time because an AsyncTask instance can only be executed once.
        new DeviceXjLoadTask().execute(response);
    }

    private class DeviceXjLoadTask extends AsyncTask<String, Void, List<DeviceXjBean>> {
        @Override
        protected void onPreExecute() {}

        @Override
        protected List<DeviceXjBean> doInBackground(String... strings) {
            // Runs off the main thread because parsing and the database writes may take time.
            return parseAndSaveDeviceXjs(strings);
        }

        @Override
        protected void onPostExecute(List<DeviceXjBean> data) {
            // Called on the main thread, so it is allowed to touch the adapter and the progress
            // bar.
            showResult(data);
        }
        protected List<DeviceXjBean> parseAndSaveDeviceXjs(String... strings) {
            DeviceXjResponse json = JsonUtils.parseToT(strings[0], DeviceXjResponse.class);
            List<DeviceXjBean> list = null;
            // A missing or empty payload returns an empty list without touching the database, so
            // the previously stored rows stay in place.
            if (json == null || json.getData() == null || json.getData().isEmpty()) {
                // 无数据时返回空列表
                list = new ArrayList<>();
            } else {
                // 当有新数据时，更新本地数据表
                list = json.getData();
                if (list != null && !list.isEmpty()) {
                    // 以下代码是防止获取后台数据时，对APP端变更无效的问题
                    List<DeviceXjBean> doingList = DbManager.getDatabase().query(DeviceXjBean.class);
                    if (doingList != null && !doingList.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            DeviceXjBean bean = list.get(i);
                            for (int j = 0; j < doingList.size(); j++) {
                                DeviceXjBean doingBean = doingList.get(j);
                                // Rows are matched by id. For example, with server ids A and B and
                                // a stored row A, only A receives the stored data, and B keeps the
                                // server values.
                                if (bean.getId().equals(doingBean.getId())) {
                                    bean.setUpdataData(doingBean);
                                    // The search stops at the first stored row with the same id.
                                    break;
                                }
                            }
                        }
                        // 更新到本地
                        DbManager.deleteAllDeviceXj();
                        DbManager.saveDeviceXjList(list);
                    } else {
                        // 更新到本地
                        DbManager.saveDeviceXjList(list);
                    }
                } else {
                    DbManager.deleteAllDeviceXj();
                    list = new ArrayList<>();
                }
            }
            return list;
        }
        protected void showResult(List<DeviceXjBean> data) {
            hideProgressBar();
            adapter.setNewData(data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result opens the detail screen for the task
        // kept in selectedBean.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceBean", selectedBean);
            startActivity(DeviceXjInfoActivity.class, bundle);
        }
    }

    private void searchDevices(String qry) {
        // The search text is bound as an argument rather than concatenated into the SQL; only the
        // column names are concatenated.
        String sql = "LIKE ?";
        // Produces "deviceName LIKE ? OR spaceLocation LIKE ? OR criterionCode LIKE ?", with each
        // argument wrapped in %; for example, "A1" becomes "%A1%".
        QueryBuilder qb = new QueryBuilder(DeviceXjBean.class)
                .where("deviceName "+sql, "%"+qry+"%")//设备名称
                .whereOr("spaceLocation "+sql, "%"+qry+"%")//所在空间
                .whereOr("criterionCode "+sql, "%"+qry+"%");//设备编号
        // Runs synchronously on the calling (main) thread.
        ArrayList<DeviceXjBean> list = DbManager.getDatabase().query(qb);
        adapter.setNewData(list);
    }
}
