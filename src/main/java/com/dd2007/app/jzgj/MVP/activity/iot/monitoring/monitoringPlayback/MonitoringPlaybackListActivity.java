/*
 * Lists one camera's recordings for a chosen day and opens the player for the one tapped. onCreate
 * reads the camera id and name from the intent, and initViews then asks PlaybackPresenter for
 * today's list. The presenter answers with setBasePath, which builds queryUrl, and then
 * setMonitoringDBList, which fills the adapter. Tapping a row's play icon sends that row's
 * recording id and queryUrl through loadVideoUrl, and playVideo launches MonitoringPlayJZActivity
 * with the returned URL. Picking another date in the picker reloads the list through the same
 * path.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.monitoring.monitoringPlayback;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.iot.monitoring.player.MonitoringPlayJZActivity;
import com.dd2007.app.jzgj.adapter.MonitoringPlaybackListAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.zhihuiyiju.appjzgj.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @function 监控录像回放日期列表界面
 */
public class MonitoringPlaybackListActivity extends BaseActivity implements MonitoringPlaybackContract.PlaybackView {

    public static final String MONITORING_ID = "monitoring_id";
    public static final String MONITORING_NAME = "monitoring_name";
    private String monitoringId;
    private String monitoringName;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_date)
    TextView tvRightDate;

    private MonitoringPlaybackListAdapter adapter;
    /**
     * Derived in setBasePath from each successful list response, so it changes whenever a new
     * day's list loads.
     */
    private String queryUrl;//按ID查询播放地址的URL

    @Override
    protected BasePresenter createPresenter() {
        return createPlaybackPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        monitoringId = getIntent().getStringExtra(MONITORING_ID);
        monitoringName = getIntent().getStringExtra(MONITORING_NAME);
        setView(R.layout.activity_monitoring_playback_list);
    }

    /**
     * mPresenter is cast to PlaybackPresenter throughout this class, so any override of this
     * factory must still return that type.
     */
    protected PlaybackPresenter createPlaybackPresenter() {
        return new PlaybackPresenter(ClassName);
    }

    @Override
    protected void onDestroy() {
        // Stops and frees any JZVideo player before the activity is destroyed.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        hideTopBar(true);
        setStatusbar(this);

        tvTitle.setText(monitoringName);

        // The same yyyy-MM-dd string is shown in the header and sent as the request's date
        // parameter.
        String mNowDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        tvRightDate.setText(mNowDate);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MonitoringPlaybackListAdapter();
        recyclerView.setAdapter(adapter);

        ((PlaybackPresenter) mPresenter).loadPlaybackList(monitoringId, mNowDate);
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_play:
                        // The adapter rows are the recording id strings given to
                        // setMonitoringDBList, so the row at this position is passed on directly
                        // as the id.
                        String recordingId = (String) ad.getData().get(position);
                        ((PlaybackPresenter) mPresenter).loadVideoUrl(queryUrl, recordingId);
                        break;
                }
            }
        });
    }

    @Override
    public void setStatusbar(Activity activity) {
        // Overrides the base version to size this layout's own status-bar placeholder to full
        // width and to the system status bar's height.
        View statusView = findViewById(R.id.DBSysStatusBar);
        ViewGroup.LayoutParams statusParams = statusView.getLayoutParams();
        statusParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        statusParams.height = getStatusHeight(activity);
        statusView.setLayoutParams(statusParams);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player has consumed the press, for example by
        // leaving full screen; in that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.btn_left, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.ll_right:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        TimePickerBuilder pvCustomTime;
        /*
         * @Description: 时间选择器
         */
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only year, month and day are selectable, per the setType flags. The chosen date
                // uses the same format as the initial one, so the header and the request stay
                // aligned.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = format.format(date);
                tvRightDate.setText(dateStr);
                //加载数据
                ((PlaybackPresenter) mPresenter).loadPlaybackList(monitoringId, dateStr);
            }
        }).setType(new boolean[]{true, true, true, false, false, false});
        // The picker opens on the current date, not on the date shown in the header.
        Calendar calendar = Calendar.getInstance();
        pvCustomTime.setDate(calendar);
        pvCustomTime.build().show();
    }

    @Override
    public void setBasePath(String basePath) {
        // For example, a msg of "base/" gives
        // "base/vedioFilter/filter/cloudvideo/queryUrlById.dd". No separator is added, so the base
        // must end with its own.
        queryUrl = basePath + "vedioFilter/filter/cloudvideo/queryUrlById.dd";
    }

    @Override
    public void setMonitoringDBList(List<String> list) {
        // setNewData replaces the rows, so the previous day's entries do not stay alongside the
        // new ones.
        adapter.setNewData(list);
    }

    @Override
    public void playVideo(String url) {
        Bundle bundle = new Bundle();
        // The player reads the URL under the "monitoring_url" key.
        bundle.putString("monitoring_url", url);
        startActivity(MonitoringPlayJZActivity.class, bundle);
    }
}
