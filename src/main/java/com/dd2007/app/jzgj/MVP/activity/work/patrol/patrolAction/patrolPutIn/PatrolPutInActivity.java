/*
 * Shows one patrol sub-task passed in the intent and lets the user mark it normal or abnormal,
 * choose whether a work order is raised, write a remark, take watermarked photos and pick a
 * supervisor from a web page, then validates and hands the task to the presenter. Every edit is
 * written straight into patrolSonTask, the single state shared by all listeners. onPause saves
 * that object to the local database and posts a PatrolSaveEvent until sendEvent marks it
 * submitted. The presenter's network probe sets networkAvailable, which decides whether a
 * supervisor is required and whether the picker can open.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.jzgj.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographNativeActivity;
import com.dd2007.app.jzgj.adapter.ImageGridAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.PatrolSaveEvent;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.web.DDWeb;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the view contract, it implements the photo grid callbacks: onAddPicClick opens the
 * camera and onItemClick previews a photo.
 */
public class PatrolPutInActivity extends BaseActivity implements PatrolPutInContract.PatrolPutInView, ImageGridAdapter.OnAddPicClickListener, ImageGridAdapter.OnPictureClickListener {
    @BindView(R.id.tv_placeName)
    TextView tvPlaceName;
    @BindView(R.id.tv_placeNo)
    TextView tvPlaceNo;
    @BindView(R.id.tv_patrolTime)
    TextView tvPatrolTime;
    @BindView(R.id.tv_placeRequire)
    TextView tvPlaceRequire;
    @BindView(R.id.switch_result)
    Switch switchResult;
    @BindView(R.id.rb_ys_yes)
    RadioButton rbYsYes;
    @BindView(R.id.rb_ys_no)
    RadioButton rbYsNo;
    @BindView(R.id.rg_ys_result)
    RadioGroup rgYsResult;
    @BindView(R.id.tv_reported_name)
    TextView tvReportedName;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_reported)
    RelativeLayout rlReported;
    @BindView(R.id.edt_ipshuomingtext)
    EditText edtIpshuomingtext;
    @BindView(R.id.ll_patrol_result)
    LinearLayout llPatrolResult;
    /**
     * The task from the intent; listeners mutate it in place, onPause persists it and submit sends
     * it, so it must be set before any of those run.
     */
    private PatrolSonTaskBean patrolSonTask;
    @BindView(R.id.rv_choose_img)
    RecyclerView mRvChooseImg;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private ImageGridAdapter photoAdapter;

    /**
     * Submit validation reads this field, and every change to it is copied into patrolSonTask.
     */
    private int patrolResult = 1;//正常  1 异常 2
    /**
     * 1 when the "yes" radio button is checked and 2 for "no", mirroring the task's isSubmitOrder.
     */
    private int submitOrder = 1;//是否提交工单
    /**
     * Used only for editable tasks; a finished task caps the grid at the photos it already has.
     */
    private int maxPicCount = 9;//最大选择照片数
    /**
     * Request code for the watermark camera screen.
     */
    public static final int XUNLUO_SHUIYIN_RESPON = 10002;

    /**
     * Backs the photo grid: local photos from the task first, then server photos as full URLs,
     * then each new shot; its size is what the submit check counts.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Request code for the web supervisor picker.
     */
    public static final int SELECT_REPORTED = 10001;
    private String reportedNames;
    /**
     * Starts true, so until the probe fails a supervisor is required and the picker may open; only
     * the three network exception types in the presenter set it false.
     */
    private boolean networkAvailable = true;//网络是否可用
    /**
     * Empty until the picker returns real ids; it is also sent back to the picker as userIds.
     */
    private String leaderId = "";
    private int patrolType;
    private boolean isSubmitted = false;//标志，是否已经提交任务，是就不保存

    @Override
    protected BasePresenter createPresenter() {
        // Returns the presenter built by buildPresenter, which the base class keeps as mPresenter
        // and the activity casts back to PatrolPutInPresenter.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_patrol_putin);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause also runs when the camera or the supervisor picker is opened, so the draft is
        // saved at those points as well, with an event flagged as not from the web.
        if (!isSubmitted) { //判断是否要保存当前任务
            DbManager.updatePatrolSonTask(patrolSonTask);
            PatrolSaveEvent patrolSaveEvent = new PatrolSaveEvent();
            patrolSaveEvent.setWeb(false);
            EventBus.getDefault().post(patrolSaveEvent);
        }
    }

    protected PatrolPutInPresenter buildPresenter() {
        return new PatrolPutInPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("任务详情");
        // The caller must supply this extra; every later step dereferences the task without a null
        // check.
        patrolSonTask = (PatrolSonTaskBean) getIntent().getSerializableExtra("patrolSonTask");
        patrolType = getIntent().getIntExtra("patrolType", 0);
        // Only the value 1 disables submit; a missing extra reads as 0 and leaves it enabled.
        int isPatrolPeople = getIntent().getIntExtra("isPatrolPeople", 0);
        if (isPatrolPeople == 1) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
        tvPlaceName.setText(patrolSonTask.getPlaceName());
        tvPatrolTime.setText(patrolSonTask.getPatrolTime());
        tvPlaceNo.setText(patrolSonTask.getPlaceNo());
        tvPlaceRequire.setText(patrolSonTask.getPlaceRequire());
        // Photos are laid out four per row.
        mRvChooseImg.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // The abnormal panel, with remark, supervisor and work-order choice, is shown only for a
        // saved result of 2.
        if (patrolSonTask.getPatrolResult() == 2) {
            llPatrolResult.setVisibility(View.VISIBLE);
        } else {
            llPatrolResult.setVisibility(View.GONE);
        }
        edtIpshuomingtext.setText(patrolSonTask.getAbnormalRemark());
        switchResult.setChecked(patrolSonTask.getPatrolResult() == 2 ? true : false);
        // Any stored value other than 2, including 0 for a new task, checks "yes".
        if (patrolSonTask.getIsSubmitOrder() == 2) {
            rbYsNo.setChecked(true);
        } else {
            rbYsYes.setChecked(true);
        }

        // Local photos taken earlier are re-added first; getSelectList must not return null here.
        ArrayList<DeviceXjPictureBean> selectList = patrolSonTask.getSelectList();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(selectList.get(i).getPath());
            mediaList.add(localMedia);
        }
        // Server photos are stored as comma-separated relative paths; for example "a.jpg,b.jpg"
        // adds two entries, wyUrl+"a.jpg" and wyUrl+"b.jpg".
        String filePaths = patrolSonTask.getFilePaths();
        if (!TextUtils.isEmpty(filePaths)) {
            String[] split = filePaths.split(",");
            String wyUrl = BaseApplication.getWyUrl();
            for (int i = 0; i < split.length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(wyUrl + split[i]);
                mediaList.add(localMedia);
            }
        }
        // A task state of 1 makes the screen read-only: submit hidden, inputs disabled, and the
        // photo limit set to the count already present so no more can be added.
        if (patrolSonTask.getTaskState() == 1) {
            btnSubmit.setVisibility(View.GONE);
            edtIpshuomingtext.setEnabled(false);
            switchResult.setEnabled(false);
            rbYsYes.setEnabled(false);
            rbYsNo.setEnabled(false);
            photoAdapter = new ImageGridAdapter(this, this, false);
            photoAdapter.setSelectMax(mediaList.size());
        } else {
            photoAdapter = new ImageGridAdapter(this, this);
            photoAdapter.setSelectMax(maxPicCount);
        }
        // Registers this activity as the grid's tap listener, which calls onItemClick with the
        // tapped position.
        photoAdapter.setOnItemClickListener(this);
        photoAdapter.setList(mediaList);
        mRvChooseImg.setAdapter(photoAdapter);
        ((PatrolPutInPresenter) mPresenter).checkNetwork();
        //初始化巡更任务上报设置
        patrolResult = patrolSonTask.getPatrolResult() == 2 ? 2 : 1;
        // As with patrolResult just above, any stored value other than 2 becomes 1, and both
        // normalized values are written back so the task matches the fields before any user edit.
        submitOrder = patrolSonTask.getIsSubmitOrder() == 2 ? 2 : 1;
        patrolSonTask.setPatrolResult(patrolResult);
        patrolSonTask.setIsSubmitOrder(submitOrder);
    }

    @Override
    protected void initEvents() {
        // A click listener, not a checked-change listener, so only user taps update the result;
        // the setChecked call in initViews does not run it.
        switchResult.setOnClickListener(new View.OnClickListener() {
            //switch正常和异常的点击事件
            @Override
            public void onClick(View v) {
                if (switchResult.isChecked()) {
                    llPatrolResult.setVisibility(View.VISIBLE);
                    patrolResult = 2;
                } else {
                    llPatrolResult.setVisibility(View.GONE);
                    patrolResult = 1;
                }
                patrolSonTask.setPatrolResult(patrolResult);
            }
        });
        // The checked radio id maps to 1 for yes and 2 for no, and the task is updated at once so
        // an onPause save keeps the choice.
        rgYsResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //提交工单按钮
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_ys_yes) {
                    submitOrder = 1;
                } else if (checkedId == R.id.rb_ys_no) {
                    submitOrder = 2;
                }
                patrolSonTask.setIsSubmitOrder(submitOrder);
            }
        });
        edtIpshuomingtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed remark is stored on every change, so a save or upload always carries
                // the latest text.
                patrolSonTask.setAbnormalRemark(s.toString().trim());
            }
        });
    }

    @Override
    public void onAddPicClick() {
        //调用相机
        Intent intent = new Intent(this, PhotographNativeActivity.class);
        // The place name is passed as "addrStr" to the camera screen; the photo path comes back in
        // onActivityResult under XUNLUO_SHUIYIN_RESPON.
        intent.putExtra("addrStr", patrolSonTask.getPlaceName());
        startActivityForResult(intent, XUNLUO_SHUIYIN_RESPON);
    }

    @Override
    public void onItemClick(int position, View v) {
        //预览照片
        LocalMedia localMedia = mediaList.get(position);
        // The position indexes mediaList, the same list given to the adapter, so the path may be a
        // local file or a server URL.
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", localMedia.getPath());
        startActivity(ImageShowActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case XUNLUO_SHUIYIN_RESPON:
                    if (data != null) {
                        String shuiyinFilePath = data.getStringExtra("shuiyinFilePath");
                        String shuiyinName = data.getStringExtra("shuiyinName");
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(shuiyinFilePath);
                        mediaList.add(localMedia);
                        // After each new photo it is appended to the task's local picture list;
                        // server photos stay in the file paths and are not copied into it.
                        photoAdapter.notifyDataSetChanged();

                        //把图片列表同步到任务
                        ArrayList<DeviceXjPictureBean> pictureBeans = new ArrayList<>(patrolSonTask.getSelectList());
                        // A copy of the task's current list with the new path appended replaces
                        // the old list on the task.
                        pictureBeans.add(new DeviceXjPictureBean(shuiyinFilePath));
                        patrolSonTask.setSelectList(pictureBeans);
                    }

                    break;
                case SELECT_REPORTED:
                    if (data != null) {
                        String ids = data.getStringExtra("ids");
                        // The picker reports no selection as the text "undefined"; in that case
                        // the previous supervisor and label are kept.
                        if (!ids.equals("undefined")) {
                            leaderId = ids;
                            reportedNames = data.getStringExtra("names");
                            tvReportedName.setText(reportedNames);
                            patrolSonTask.setLeaderId(leaderId);
                            patrolSonTask.setLeaderName(reportedNames);
                        }
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.btn_submit, R.id.rl_reported})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                //判断任务是否未开始或已过期
                long startTime = TimeUtils.string2Millis(patrolSonTask.getStartTime());
                // Both bounds are parsed with TimeUtils' default pattern and compared with the
                // current time below.
                long endTime = TimeUtils.string2Millis(patrolSonTask.getEndTime());
                long nowMills = TimeUtils.getNowMills();
                //判断巡逻时间间隔
                if (patrolType == 2) {
                    // For patrolType 2 a repeat submit is throttled; the key is maintaskId
                    // followed by placeId and the value is the last submit time, which the
                    // presenter stores when it queues a task offline.
                    String preferenceEntry = PrefsHelper.getPreferenceEntry(patrolSonTask.getMaintaskId() + patrolSonTask.getPlaceId());
                    if (!TextUtils.isEmpty(preferenceEntry)) {
                        long timeSpanByNow = Math.abs(TimeUtils.getTimeSpanByNow(preferenceEntry, TimeConstants.MIN)); // utilcode 1.30.7 gives a signed span
                        // Example: with waveTime 30 and a last submit 12 minutes ago the span is
                        // 12, 12 < 30, so the message is shown and nothing is sent.
                        if (timeSpanByNow < patrolSonTask.getWaveTime()) {
                            showMsg("提交任务间隔时长为" + patrolSonTask.getWaveTime() + "分钟");
                            return;
                        }
                    }
                }
                // Submitting is allowed from the start time through the end time inclusive; a time
                // equal to either bound passes.
                if (startTime > nowMills) {
                    showMsg("此任务未开始");
                    return;
                } else if (endTime < nowMills) {
                    showMsg("此任务已过期");
                    return;
                }

                //异常的时候校验
                if (patrolResult == 2) {
                    // The remark is read from the field itself rather than from the task.
                    if (TextUtils.isEmpty(edtIpshuomingtext.getText().toString().trim())) {
                        showMsg("请输入异常说明");
                        return;
                    }
                    //网络可用时，判断是否选择了上报主管，网络挂了就不判断了
                    if (networkAvailable && TextUtils.isEmpty(leaderId)) {
                        showMsg("请选择上报主管");
                        return;
                    }
                }
                //校验是否有巡逻照片
                if (mediaList.size() == 0) {
                    showMsg("请拍摄巡逻照片");
                    return;
                }
                // The submit time set here is the value the presenter records for the interval
                // check if the request fails offline.
                patrolSonTask.setSubtime(TimeUtils.getNowString());
                patrolSonTask.setUserId(BaseApplication.getUserId());
                ((PatrolPutInPresenter) mPresenter).submitPatrolTask(patrolSonTask);
                // The presenter finishes the screen on success or offline queueing; a server
                // refusal only shows its message.
                break;
            case R.id.rl_reported:
                // The supervisor picker is a web page, so it is only opened while the network is
                // considered available.
                if (networkAvailable) {
                    String targetUrl = ApiUrls.userTreePageUrl() + "?taskId=";
                    targetUrl += patrolSonTask.getId();
                    // The prefixing step runs after taskId is appended but before the remaining
                    // parameters, so only that first part goes through it.
                    targetUrl = ApiUrls.getPrefixedUserUrl(targetUrl);
                    targetUrl += "&select=2";
                    targetUrl += "&mokuai=patrol";
                    targetUrl += "&ysOrh5=ys";
                    targetUrl += "&houseId=";
                    targetUrl += "&userIds=" + leaderId;
                    // The picked ids and names come back in onActivityResult under
                    // SELECT_REPORTED.
                    startActivityForResult(new Intent(this, DDWeb.class).putExtra("source_url", targetUrl), SELECT_REPORTED);
                } else {
                    showMsg("当前网络不可用");
                }
                break;
        }
    }

    @Override
    public void setNetworkState(boolean available) {
        // Called by the presenter: true on any probe response, false on timeout, connect or
        // unknown-host errors.
        networkAvailable = available;
    }

    @Override
    public void sendEvent() {
        // The flag is set before posting so onPause no longer saves the draft over the submitted
        // task; this event is posted without setWeb, unlike the one in onPause.
        isSubmitted = true;
        EventBus.getDefault().post(new PatrolSaveEvent());
    }
}
