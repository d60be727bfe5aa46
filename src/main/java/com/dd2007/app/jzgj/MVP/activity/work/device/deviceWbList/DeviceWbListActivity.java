/*
 * Shows the device maintenance tasks of one type, either pending maintenance or pending
 * acceptance, chosen by the deviceTaskType extra, and opens the detail screen for a tapped task.
 * On each resume it shows a list passed in the intent if one is still cached; otherwise it asks
 * the presenter to load from the server, which falls back to the local database. Tapping a pending
 * maintenance task without a known codeId first opens the scanner, and the detail screen opens
 * only when the scan returns RESULT_OK. Typing in the search box replaces the shown list with a
 * local database query.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList;

import android.content.Intent;
import android.net.Uri;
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
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbInfo.DeviceWbInfoActivity;
import com.dd2007.app.jzgj.adapter.ListDeviceWbAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备维保列表页
 *
 */
public class DeviceWbListActivity extends BaseActivity implements DeviceWbContract.DeviceWbView {

    @BindView(R.id.xj_recycler_view)
    RecyclerView wbRecyclerView;//XJ列表
    @BindView(R.id.edt_search)
    EditText edtSearch;//标题搜索

    private ListDeviceWbAdapter adapter;

    /**
     * Intent extra key for the task type; "1" selects the pending maintenance list, and any other
     * value, including a missing extra, selects the acceptance title.
     */
    public static final String DEVICE_TASK_TYPE = "deviceTaskType";
    String taskType;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_device_xj_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A list handed in through the intent is shown without a request, but it is cleared on the
        // first item tap, so later resumes reload through the presenter.
        if (cachedList != null) {
            setDeviceWbTaskList(cachedList);
        } else {
            (((DeviceWbListPresenter) mPresenter)).loadDeviceWbList(taskType,codeId);
        }

    }

    /**
     * createPresenter returns this, so mPresenter is a DeviceWbListPresenter unless a subclass
     * overrides it; the casts in this class rely on that.
     */
    protected DeviceWbListPresenter buildPresenter() {
        return new DeviceWbListPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        taskType = getIntent().getStringExtra(DEVICE_TASK_TYPE);
        if (TextUtils.equals("1",taskType))
            setTopTitle("待维保");
        else
            setTopTitle("待验收");
        codeId = getIntent().getStringExtra("codeId");
        if (getIntent().hasExtra("deviceWbList"))
            cachedList = (List<DeviceWbBean>) getIntent().getSerializableExtra("deviceWbList");

        wbRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListDeviceWbAdapter();
        // The empty view appears whenever the adapter holds no data, and that includes a search
        // that matches nothing.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data,null));
        wbRecyclerView.setAdapter(adapter);
        //消息推送已读处理
        if (getIntent().hasExtra("messageId")){
            String messageId = getIntent().getStringExtra("messageId");
            // Only a value that contains a messageId query parameter is parsed and marked read;
            // for example, a value whose query holds messageId=42 sends "42".
            if (messageId.contains("messageId")){
                Uri uri = Uri.parse(messageId);
                messageId = uri.getQueryParameter("messageId");
                (((DeviceWbListPresenter) mPresenter)).markMessageRead(messageId);
            }
        }

    }

    @Override
    protected void initEvents() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bean is kept in a field because onActivityResult needs it after the
                // scanner returns.
                selectedBean = (DeviceWbBean) adapter.getData().get(position);
                // Task state 1, which the detail presenter sets when a save fails offline, opens
                // the detail directly before the maintenance type is checked.
                if (selectedBean.getTaskState() == 1){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceBean",selectedBean);
                    startActivity(DeviceWbInfoActivity.class, bundle);

                }else if (selectedBean.getMaintenanceType() == 0){
                    //待维保
                    if (!TextUtils.isEmpty(codeId)){
                        //跳到维保执行页
                        Bundle bundle = new Bundle();
                        // A codeId from the intent means the device is already identified, so the
                        // scan step is skipped.
                        bundle.putSerializable("deviceBean",selectedBean);
                        startActivity(DeviceWbInfoActivity.class,bundle);
                    }else{
                        //跳到扫一扫
                        Intent intent = new Intent(DeviceWbListActivity.this, ScanBarActivity.class);
                        // The scanner receives the expected device code; onActivityResult opens
                        // the detail for selectedBean on any RESULT_OK, whatever the request code.
                        intent.putExtra("deviceNo",selectedBean.getCodeId());
                        startActivityForResult(intent,10001);
                    }
                }else {
                    //待验收
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceBean",selectedBean);
                    startActivity(DeviceWbInfoActivity.class,bundle);
                }

                // Dropping the cached list makes the next onResume fetch data through the
                // presenter, so changes made on the detail screen show up.
                if (cachedList != null) {
                    cachedList = null;
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs a new query; an empty key gives the pattern "%%", which matches
                // any non-null value in the three columns.
                filterList(s.toString());
            }
        });

    }

    /**
     * 注意泛型！！！
     */
    List<DeviceWbBean> cachedList;

    DeviceWbBean selectedBean;
    /**
     * Device code from the intent; when it is set, pending tasks skip the scanner and the
     * presenter limits offline results to this device.
     */
    String codeId;

    @Override
    public void setDeviceWbTaskList(List<DeviceWbBean> list) {
        adapter.setNewData(list);
    }

    /**
     * 数据过滤
     */
    private void filterList(String key) {
        // The conditions are joined with OR, so a row matches if any of the three columns contains
        // the key, and every stored task is searched regardless of this screen's type.
        QueryBuilder queryBuilder = new QueryBuilder<DeviceWbBean>(DeviceWbBean.class)
                .where("deviceName LIKE ?", "%" + key + "%")
                .whereOr("spaceLocation LIKE ?", "%" + key + "%")
                .whereOr("criterionCode LIKE ?", "%" + key + "%");

        ArrayList<DeviceWbBean> list = DbManager.getDatabase().query(queryBuilder);
        adapter.setNewData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan opens the detail; a cancelled scan leaves the list as it is.
        if (resultCode == RESULT_OK){
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceBean",selectedBean);
            startActivity(DeviceWbInfoActivity.class,bundle);
        }
    }

}
