/*
 * Shows one device inspection task and lets the inspector attach watermarked photos, flag failed
 * standards, pick a supervisor and write a description before submitting through
 * DeviceXjInfoPresenter. initViews reads either a whole DeviceXjBean or only a task id from the
 * intent. In both cases the presenter fetches the task, and showDeviceXjTask fills the views and
 * adapters once a bean is present. Photos from the camera screen and the supervisor picked on the
 * web page come back through onActivityResult into photoList and reportedIds, while
 * biaozhunListClick recomputes needsReport and flaggedStandardIds. onViewClicked validates these
 * values, writes them into the shared deviceXjBean, and then either submits it or first asks
 * through ConfirmDialog, whose confirm and cancel callbacks set isBack and then submit.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.jzgj.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographNativeActivity;
import com.dd2007.app.jzgj.adapter.ImageGridAdapter;
import com.dd2007.app.jzgj.adapter.ListDeviceXjBiaoZhunAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBiaoZhunBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.dd2007.app.jzgj.view.dialog.ConfirmDialog;
import com.dd2007.app.jzgj.web.DDWeb;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihuiyiju.appjzgj.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DeviceXjInfoActivity extends BaseActivity implements DeviceXjInfoContract.DeviceXjInfoView,
        ImageGridAdapter.OnAddPicClickListener, ImageGridAdapter.OnPictureClickListener{

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.tv_device_spaceLocation)
    TextView tvDeviceSpaceLocation;
    @BindView(R.id.tv_device_time_scope)
    TextView tvDeviceTimeScope;
    @BindView(R.id.tv_device_inspectionPerson)
    TextView tvDeviceInspectionPerson;
    @BindView(R.id.rv_biaozhun)
    RecyclerView rvBiaozhun;
    @BindView(R.id.ll_reported)
    RelativeLayout llReported;
    @BindView(R.id.tv_reported_name)
    TextView tvReportedName;
    @BindView(R.id.rv_choose_img)
    RecyclerView mRvChooseImg;
    @BindView(R.id.edt_ipshuomingtext)
    EditText edtIpshuomingtext;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_smTitle)
    TextView tvSmTitle;
    @BindView(R.id.ll_photograph_home)
    LinearLayout llPhotographHome;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * Intent keys: DEVICE_BEAN carries a serialized DeviceXjBean and DEVICE_TASKID a task id
     * string; initViews checks DEVICE_BEAN first, so it wins when both are present.
     */
    public static final String DEVICE_BEAN = "deviceBean";
    public static final String DEVICE_TASKID = "deviceTaskId";
    private ListDeviceXjBiaoZhunAdapter biaozhunAdapter;
    private ImageGridAdapter photoAdapter;
    private DeviceXjBean deviceXjBean;
    /**
     * Filled only from the supervisor picker result, and only when that result is not "undefined";
     * it is also sent back to the picker page in its userIds parameter.
     */
    String reportedIds = "";
    private String deviceTaskId;
    /**
     * Request codes that onActivityResult switches on, so the two values must stay distinct.
     */
    public static final int SELECT_REPORTED = 10001;
    /**
     * Photo cap for a new inspection; for a completed task, showDeviceXjTask sets the cap to the
     * number of stored photos instead.
     */
    private int maxPhotoCount = 9;
    private List<LocalMedia> photoList = new ArrayList<>();
    public static final int XUNLUO_SHUIYIN_RESPON = 10002;    //拍摄水印照片
    /**
     * Starts true, so the online flow is assumed until a load of the task fails with a
     * connection-type error.
     */
    private boolean networkAvailable = true;                  //网络是否可用
    boolean needsReport = false;                              //是否需要上报
    /**
     * Comma-joined ids of the flagged standards, rebuilt from scratch by each biaozhunListClick
     * call.
     */
    String flaggedStandardIds="";


    @Override
    protected BasePresenter createPresenter() {
        // Returns newPresenter(), so mPresenter is a DeviceXjInfoPresenter, which the casts in
        // this class rely on.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_device_xj_info);
    }

    // 创建p
    protected DeviceXjInfoPresenter newPresenter() {
        // ClassName is passed on to the presenter, which hands it to its model.
        return new DeviceXjInfoPresenter(ClassName);

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("任务详情");

        // showDeviceXjTask builds the adapters; when opened by task id alone, that waits until
        // setDeviceXjTask delivers the task.
        if (getIntent().hasExtra(DEVICE_BEAN)) {
            deviceXjBean = (DeviceXjBean) getIntent().getSerializableExtra(DEVICE_BEAN);
            showDeviceXjTask();
            //加载任务详情
            ((DeviceXjInfoPresenter) mPresenter).loadDeviceXjInfo(deviceXjBean.getId());
        } else if (getIntent().hasExtra(DEVICE_TASKID)) {
            deviceTaskId = getIntent().getStringExtra(DEVICE_TASKID);
            ((DeviceXjInfoPresenter) mPresenter).loadDeviceXjInfo(deviceTaskId);
        }
    }

    /**
     * Must run only after deviceXjBean is set; photoAdapter is given photoList itself, so photos
     * added later appear after notifyDataSetChanged.
     */
    private void showDeviceXjTask() {
            tvDeviceName.setText(deviceXjBean.getDeviceName());
            tvDeviceNo.setText(deviceXjBean.getCriterionCode());
            tvDeviceTimeScope.setText(deviceXjBean.getTaketime() + "至" + deviceXjBean.getLosetime());
            tvDeviceSpaceLocation.setText(deviceXjBean.getSpaceLocation());
            tvDeviceInspectionPerson.setText(deviceXjBean.getInspectionPerson());


            //标准列表
            rvBiaozhun.setLayoutManager(new LinearLayoutManager(this));
            biaozhunAdapter = new ListDeviceXjBiaoZhunAdapter(this);
            rvBiaozhun.setAdapter(biaozhunAdapter);
            biaozhunAdapter.setNewData(deviceXjBean.getBiaozhun());

            //照片处理
            mRvChooseImg = (RecyclerView) findViewById(R.id.rv_choose_img);
            mRvChooseImg.setLayoutManager(new GridLayoutManager(DeviceXjInfoActivity.this, 4, GridLayoutManager.VERTICAL, false));
            photoAdapter = new ImageGridAdapter(this, this);
            photoAdapter.setData(photoList);
            photoAdapter.setMaxCount(maxPhotoCount);
            photoAdapter.setOnAddPicClickListener(this);
            photoAdapter.setOnItemClickListener(this);
            mRvChooseImg.setAdapter(photoAdapter);

            // taskState 1 makes the screen read-only: both buttons are hidden, the stored photo
            // paths are copied into photoList, the cap is lowered to that count, and the saved
            // description and supervisor names are shown.
            if (deviceXjBean.getTaskState() == 1) {
                //已巡检
                btnSubmit.setVisibility(View.GONE);
                btnFinish.setVisibility(View.GONE);
                // 设置编辑信息
                ArrayList<DeviceXjPictureBean> selectList = deviceXjBean.getSelectList();
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(selectList.get(i).getPath());
                    photoList.add(localMedia);
                }
                photoAdapter.setMaxCount(photoList.size());
                edtIpshuomingtext.setText(deviceXjBean.getIpshuomingtext());
                tvReportedName.setText(deviceXjBean.getReportedName());
            } else {
                //未巡检
                btnSubmit.setVisibility(View.VISIBLE);

                // When getIsGl() equals "guanli" the screen switches to the finish flow: only
                // btnFinish stays visible, and the standards list, the photo section and btnSubmit
                // are hidden.
                if (deviceXjBean.getIsGl().equals("guanli")) {
                    tvSmTitle.setText("结束说明");
                    edtIpshuomingtext.setHint("请输入结束说明");
                    //显示结束按钮
                    btnFinish.setVisibility(View.VISIBLE);
                    rvBiaozhun.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                    llPhotographHome.setVisibility(View.GONE);
                }
            }
    }

    @Override
    public void biaozhunListClick() {
        // Rescans every standard so that clearing the last flag also resets needsReport; each
        // flagged id is appended with a trailing comma, e.g. flags on ids 3 and 7 give "3,7," and
        // then "3,7" after trimming.
        List<DeviceXjBiaoZhunBean> list = deviceXjBean.getBiaozhun();
        needsReport = false;
        flaggedStandardIds = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isFlag()) {
                needsReport = true;
                flaggedStandardIds =  flaggedStandardIds + list.get(i).getStandardId() + ",";
            }
        }
        // Reached only when at least one id was appended, so the string is never empty when its
        // last character is cut.
        if(needsReport){
            flaggedStandardIds = flaggedStandardIds.substring(0,flaggedStandardIds.length()-1);
        }
        if (needsReport) {
            // The supervisor row is shown only while some standard is flagged.
            llReported.setVisibility(View.VISIBLE);
        } else {
            llReported.setVisibility(View.GONE);
        }

    }

    @Override
    public void setNetworkState(boolean available) {
        networkAvailable = available;
    }

    @Override
    public void setDeviceXjTask(DeviceXjBean bean) {
        // A bean that came with the intent takes precedence: a fetched task is then ignored, so
        // the views and adapters are built only once.
        if (deviceXjBean == null) {
            deviceXjBean = bean;
            showDeviceXjTask();
        }
    }

    @OnClick({R.id.ll_reported, R.id.btn_submit, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reported:
                if (networkAvailable) {

                    // The picker URL carries the task id and, in userIds, the current selection,
                    // so an earlier choice is passed back to the page.
                    String houseurl = ApiUrls.userTreePageUrl() + "?taskId=" + deviceXjBean.getId();
                    String newhouseUrl = ApiUrls.getPrefixedUserUrl(houseurl);

                    String userTreeParams = "&select=2&mokuai=device&ysOrh5=ys&houseId=" + "&userIds=" + reportedIds;

                    Intent intent = new Intent(this, DDWeb.class);
                    intent.putExtra("source_url", newhouseUrl + userTreeParams);
                    startActivityForResult(intent, SELECT_REPORTED);
                } else {
                    showMsg("当前网络不可用");
                }
                break;

            case R.id.btn_submit:

                //校验时间
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Both bounds are parsed with the pattern yyyy-MM-dd HH:mm; a start later than now
                // is rejected as not started, and an end earlier than now is rejected as expired.
                long startTime = TimeUtils.string2Millis(deviceXjBean.getTaketime(), simpleDateFormat);
                long endTime = TimeUtils.string2Millis(deviceXjBean.getLosetime(), simpleDateFormat);
                long nowTime = TimeUtils.getNowMills();
                if (startTime > nowTime) {
                    showMsg("此任务未开始");
                    return;
                }
                if (endTime < nowTime) {
                    showMsg("此任务已过期");
                    return;
                }
                // Each failed check shows a message and returns before the bean is modified.
                if (photoList.size() == 0) {
                    showMsg("请拍摄设备照片");
                    return;
                }
                if (TextUtils.isEmpty(edtIpshuomingtext.getText().toString().trim())) {
                    showMsg("请填写巡检说明");
                    return;
                }
                // A supervisor is required only online; offline, a flagged inspection may be
                // submitted without one.
                if (networkAvailable && needsReport) {
                    if (TextUtils.isEmpty(reportedIds)) {
                        showMsg("请选择上报主管");
                        return;
                    }
                }

                //是否异常
                if (needsReport) {
                    // Result 1 marks an abnormal inspection and carries the flagged ids and the
                    // supervisor; for result 0 those two fields are not set here.
                    deviceXjBean.setInspectionRelut(1);
                    deviceXjBean.setBzIds(flaggedStandardIds);
                    deviceXjBean.setDirectorId(reportedIds);
                } else {
                    deviceXjBean.setInspectionRelut(0);
                }
                deviceXjBean.setSubtime(TimeUtils.getNowString());
                deviceXjBean.setIpshuomingtext(edtIpshuomingtext.getText().toString().trim());

                deviceXjBean.setUserId(BaseApplication.getUserBean().getUserId());

                //照片处理
                ArrayList<DeviceXjPictureBean> photos = new ArrayList<>();
                // The photo paths are rebuilt as a new DeviceXjPictureBean list, which replaces
                // the bean's previous selectList.
                for (int i = 0; i < photoList.size(); i++) {
                    photos.add(new DeviceXjPictureBean(photoList.get(i).getPath()));
                }
                deviceXjBean.setSelectList(photos);

                // Online with flags, ConfirmDialog's callbacks do the submit; online without
                // flags, the bean is submitted directly; offline, it is always submitted with
                // isBack "0".
                if (networkAvailable) {
                    //走在线流程
                    if (needsReport) {
                        //发起任务
                        //确认状态

                        new ConfirmDialog.Builder(this).setCallback(this).create().show();
                    } else {
                        ////正常提交巡检报告
                        ((DeviceXjInfoPresenter) mPresenter).submitDeviceXjTask(deviceXjBean);
                    }
                } else {
                    //走离线流程
                    deviceXjBean.setIsBack("0");
                    ((DeviceXjInfoPresenter) mPresenter).submitDeviceXjTask(deviceXjBean);
                }
                break;
            // The finish flow checks only the description, stores it through setJieshu and sends
            // the bean through uploadDeviceXjTask instead of submitDeviceXjTask.
            case R.id.btn_finish:
                if (TextUtils.isEmpty(edtIpshuomingtext.getText().toString().trim())) {
                    showMsg("请填写结束说明");
                    return;
                }
                deviceXjBean.setJieshu(edtIpshuomingtext.getText().toString().trim());
                ((DeviceXjInfoPresenter) mPresenter).uploadDeviceXjTask(deviceXjBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddPicClick() {
        //去拍摄水印照片
        Intent intent = new Intent(this, PhotographNativeActivity.class);
        // The task's space location goes to the camera screen under the key "addrStr".
        intent.putExtra("addrStr", deviceXjBean.getSpaceLocation());     //放入配置好的 空间位置
        startActivityForResult(intent, XUNLUO_SHUIYIN_RESPON);
    }

    @Override
    public void onItemClick(int position, View v) {
        // The position indexes photoList directly, because that same list is the adapter's data.
        LocalMedia localMedia = photoList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", localMedia.getPath());
        startActivity(ImageShowActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so photos and the supervisor stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case XUNLUO_SHUIYIN_RESPON:
                    //水印图
                    if (data != null) {
                        String shuiyinFilePath = data.getStringExtra("shuiyinFilePath");
                        String shuiyinName = data.getStringExtra("shuiyinName");

                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(shuiyinFilePath);
                        // Only the returned file path is kept; the adapter is refreshed so the new
                        // photo shows.
                        photoList.add(localMedia);
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;

                case SELECT_REPORTED:
                    if (data != null) {
                        String ids = data.getStringExtra("ids");
                        // A result of "undefined" keeps the previous selection; otherwise the
                        // names are shown and also stored on the bean.
                        if (!ids.equals("undefined")) {
                            reportedIds = ids;
                            String names = data.getStringExtra("names");
                            tvReportedName.setText(names);
                            deviceXjBean.setReportedName(names);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * confirm and cancel submit the same bean and differ only in isBack, "1" here and "0" in
     * cancel.
     */
    @Override
    public void confirm(View view) {
        ///需要上报
        deviceXjBean.setIsBack("1");
        ((DeviceXjInfoPresenter) mPresenter).submitDeviceXjTask(deviceXjBean);
    }

    @Override
    public void cancel(View view) {
        //不需要上报
        deviceXjBean.setIsBack("0");
        ((DeviceXjInfoPresenter) mPresenter).submitDeviceXjTask(deviceXjBean);
    }


}
