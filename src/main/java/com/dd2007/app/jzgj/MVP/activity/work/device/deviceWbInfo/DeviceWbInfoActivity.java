/*
 * Shows one device maintenance task passed in as a DeviceWbBean and lets the user submit
 * maintenance or acceptance notes with photos, or finish the task. initViews fills the views from
 * the bean and picks the maintenance layout (type 0) or the acceptance layout. It also picks
 * read-only mode (taskState 1) or editable mode, then asks the presenter to check the network.
 * Photos come back from PhotographNativeActivity into selectedMedia, and the end time comes from a
 * date picker into reportedTime. onViewClicked validates these, writes them into the shared bean
 * and passes it to the presenter.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographNativeActivity;
import com.dd2007.app.jzgj.adapter.GridShowImageAdapter;
import com.dd2007.app.jzgj.adapter.ImageGridAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihuiyiju.appjzgj.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeviceWbInfoActivity extends BaseActivity implements DeviceWbContract.DeviceWbView, ImageGridAdapter.OnAddPicClickListener, ImageGridAdapter.OnPictureClickListener {
    /**
     * Intent extra key under which the caller puts the serializable DeviceWbBean; initViews fills
     * nothing unless this extra is present.
     */
    public static final String DEVICE_BEAN = "deviceBean";
    public static final String DEVICE_TASKID = "deviceTaskId";
    public static final int SELECT_REPORTED = 10001;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.tv_device_spaceLocation)
    TextView tvDeviceSpaceLocation;
    @BindView(R.id.tv_device_time_scope)
    TextView tvDeviceTimeScope;
    @BindView(R.id.tv_device_maintenancePerson)
    TextView tvDeviceMaintenancePerson;
    @BindView(R.id.ll_reported)
    RelativeLayout llReported;
    @BindView(R.id.tv_reported_name)
    TextView tvReportedName;
    @BindView(R.id.rv_choose_img)
    RecyclerView mRvChooseImg;
    @BindView(R.id.edt_ipshuomingtext)
    EditText edtIpshuomingtext;


    String remark = "";
    /**
     * End time chosen in the picker, formatted yyyy-MM-dd HH:mm:ss; it stays null until a time no
     * earlier than the current minute is picked, and it is required only for acceptance with
     * result 1.
     */
    private String reportedTime;
    /**
     * Task bean read from the intent; submit and finish write the user's input into this same
     * object before passing it to the presenter.
     */
    private DeviceWbBean deviceWbBean;
    private ImageGridAdapter pictureAdapter;
    /**
     * Photo limit in editable mode; read-only mode instead caps the grid at the number of stored
     * photos.
     */
    private int maxPictureCount = 9;
    /**
     * Photos taken or stored for this task; this is the list handed to pictureAdapter.setList, and
     * onActivityResult appends to it before asking the adapter to redraw.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private boolean networkReady = true;
    /**
     * 0 while rb_ys_finish is checked (the starting value), 1 while rb_twice_wb is checked; it is
     * sent as acceptanceResult for acceptance tasks only.
     */
    private int acceptanceResult = 0;
    @BindView(R.id.tv_maintenanceLevel)
    TextView tvMaintenanceLevel;
    @BindView(R.id.tv_maintenanceText)
    TextView tvMaintenanceText;
    @BindView(R.id.tv_coorDepName)
    TextView tvCoorDepName;
    @BindView(R.id.tv_coortext)
    TextView tvCoortext;
    @BindView(R.id.ll_ys_home)
    LinearLayout llYsHome;
    @BindView(R.id.tv_maintenancewbsm)
    TextView tvMaintenancewbsm;
    @BindView(R.id.rv_wb_img)
    RecyclerView rvWbImg;
    @BindView(R.id.tv_smTitle)
    TextView tvSmTitle;
    @BindView(R.id.rg_ys_result)
    RadioGroup rgYsResult;
    @BindView(R.id.tv_device_submitPerson)
    TextView tvDeviceSubmitPerson;
    @BindView(R.id.tv_device_submitTime)
    TextView tvDeviceSubmitTime;
    @BindView(R.id.ll_device_submithome)
    LinearLayout llDeviceSubmithome;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    /**
     * Grid of the photos already submitted; it is created only in the acceptance branch of
     * initViews, so it stays null for maintenance tasks.
     */
    private GridShowImageAdapter showImageAdapter;
    @BindView(R.id.ll_photograph_home)
    LinearLayout llPhotographHome;

    @Override
    protected BasePresenter createPresenter() {
        return createWbPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_device_wb_info);
    }

    /**
     * Builds the presenter with the base class's ClassName; the casts of mPresenter in this class
     * expect this type.
     */
    protected DeviceWbInfoPresenter createWbPresenter() {
        return new DeviceWbInfoPresenter(ClassName);
    }


    @Override
    protected void initViews() {

        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("任务详情");
        // Without the DEVICE_BEAN extra, the whole setup is skipped, including the network check,
        // and deviceWbBean stays null.
        if (getIntent().hasExtra(DEVICE_BEAN)) {
            deviceWbBean = (DeviceWbBean) getIntent().getSerializableExtra(DEVICE_BEAN);
            tvDeviceName.setText(deviceWbBean.getDeviceName());
            tvDeviceNo.setText(deviceWbBean.getCriterionCode());
            tvDeviceTimeScope.setText(deviceWbBean.getTaketime() + "至" + deviceWbBean.getLosetime());
            tvDeviceSpaceLocation.setText(deviceWbBean.getSpaceLocation());
            tvDeviceMaintenancePerson.setText(deviceWbBean.getMaintenancePerson());
            tvMaintenanceLevel.setText(deviceWbBean.getMaintenanceLevel());
            tvMaintenanceText.setText(deviceWbBean.getMaintenanceText());
            tvCoorDepName.setText(deviceWbBean.getCoorDepName());
            tvCoortext.setText(deviceWbBean.getCoortext());

            // Type 0 is the maintenance stage, so the acceptance block and the submitter block are
            // hidden; any other type is the acceptance stage, which shows what was submitted
            // before.
            if (deviceWbBean.getMaintenanceType() == 0) {
                tvSmTitle.setText("维保说明");
                edtIpshuomingtext.setHint("请输入维保说明");
                llYsHome.setVisibility(View.GONE);
                llDeviceSubmithome.setVisibility(View.GONE);
                // For type 0 with getIsGl() equal to "guanli", the notes are labelled as ending
                // notes, matching the finish button shown further down.
                if (deviceWbBean.getIsGl().equals("guanli")) {
                    tvSmTitle.setText("结束说明");
                    edtIpshuomingtext.setHint("请输入结束说明");
                }
            } else {
                tvSmTitle.setText("验收说明");
                edtIpshuomingtext.setHint("请输入验收说明");
                llYsHome.setVisibility(View.VISIBLE);
                llDeviceSubmithome.setVisibility(View.VISIBLE);
                tvMaintenancewbsm.setText(deviceWbBean.getMaintenancewbsm());
                tvDeviceSubmitPerson.setText(deviceWbBean.getSubmitPerson());
                tvDeviceSubmitTime.setText(deviceWbBean.getSubmitTime());

                // Builds full image URLs by prefixing each comma-separated stored path with
                // BaseApplication.getWyUrl(); for example "a.jpg,b.jpg" yields two URLs, base +
                // "a.jpg" and base + "b.jpg".
                String filPaths = deviceWbBean.getFilePaths();
                List<String> images = new ArrayList<>();
                String[] files = filPaths.split(",");
                for (int i = 0; i < files.length; i++) {
                    images.add(BaseApplication.getWyUrl() + files[i]);
                }

                rvWbImg.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
                showImageAdapter = new GridShowImageAdapter();
                rvWbImg.setAdapter(showImageAdapter);
                showImageAdapter.setNewData(images);
            }

            mRvChooseImg.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            // Task state 1 shows a finished task read-only: both buttons are hidden, photos are
            // rebuilt from the bean's stored paths with the limit set to their count, and the
            // saved notes of the current type are filled in.
            if (deviceWbBean.getTaskState() == 1) {
                btnSubmit.setVisibility(View.GONE);
                btnFinish.setVisibility(View.GONE);
                pictureAdapter = new ImageGridAdapter(this, this, false);
                ArrayList<DeviceXjPictureBean> list = deviceWbBean.getSelectList();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(list.get(i).getPath());
                    selectedMedia.add(media);
                }
                pictureAdapter.setSelectMax(selectedMedia.size());
                pictureAdapter.setList(selectedMedia);
                if (deviceWbBean.getMaintenanceType() == 0) {
                    edtIpshuomingtext.setText(deviceWbBean.getMaintenancesm());
                } else {
                    edtIpshuomingtext.setText(deviceWbBean.getAcceptancesm());
                }
            } else {
                // Any other state is editable: the grid starts from the empty selectedMedia list
                // with room for maxPictureCount photos.
                pictureAdapter = new ImageGridAdapter(this, this);
                pictureAdapter.setList(selectedMedia);
                pictureAdapter.setSelectMax(maxPictureCount);
                btnSubmit.setVisibility(View.VISIBLE);
                // For the "guanli" maintenance case only the finish button remains and the photo
                // section is hidden; finishing sends only the id and the ending notes.
                if (deviceWbBean.getMaintenanceType() == 0 && deviceWbBean.getIsGl().equals("guanli")) {
                    btnFinish.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    llPhotographHome.setVisibility(View.GONE);
                }
            }
            // Taps on a photo go to onItemClick(int, View), which opens the local file in
            // ImageShowActivity.
            pictureAdapter.setOnItemClickListener(this);
            mRvChooseImg.setAdapter(pictureAdapter);


            ((DeviceWbInfoPresenter) mPresenter).checkNetwork();

        }


    }

    @Override
    protected void initEvents() {
        // Keeps acceptanceResult in step with the checked radio button and shows the end-time row
        // only for rb_twice_wb; ids outside the two cases change nothing.
        rgYsResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_ys_finish:
                        llReported.setVisibility(View.GONE);
                        acceptanceResult = 0;
                        break;
                    case R.id.rb_twice_wb:
                        llReported.setVisibility(View.VISIBLE);
                        acceptanceResult = 1;
                        break;
                }

            }
        });


        // showImageAdapter is set only for acceptance tasks, so the listener that opens a
        // submitted photo by its URL is attached only then.
        if (showImageAdapter != null) {
            showImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String url = (String) adapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("imageUrl", url);
                    startActivity(ImageShowActivity.class, bundle);
                }
            });
        }
    }


    /**
     * Contract callback: stores the reported network state in networkReady, which starts as true.
     */
    @Override
    public void setNetworkState(boolean networkReady) {
        this.networkReady = networkReady;
    }

    /**
     * Only fills an empty slot: a bean already read from the intent is never replaced.
     */
    public void setDeviceWbTask(DeviceWbBean deviceWbBean) {
        if (this.deviceWbBean == null) {
            this.deviceWbBean = deviceWbBean;

        }
    }


    @OnClick({R.id.ll_reported, R.id.btn_submit, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reported:
                showTimePicker();

                break;
            // Submit checks, in order, that the task has started, that a maintenance task has not
            // expired, that at least one photo exists, that notes are filled in and, for
            // acceptance with result 1, that an end time was picked; the first failed check shows
            // a message and stops.
            case R.id.btn_submit:
                // Both task bounds are parsed at minute precision with this pattern, then compared
                // with the current time in milliseconds.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                long taketime = TimeUtils.string2Millis(deviceWbBean.getTaketime(), format);
                long losetime = TimeUtils.string2Millis(deviceWbBean.getLosetime(), format);
                long nowtime = TimeUtils.getNowMills();


                if (taketime > nowtime) {
                    showMsg("此任务未开始");
                    return;
                }

                // Only maintenance tasks (type 0) expire; acceptance may still be submitted after
                // getLosetime().
                if (deviceWbBean.getMaintenanceType() == 0) {
                    if (losetime < nowtime) {
                        showMsg("此任务已过期");
                        return;
                    }
                }


                if (selectedMedia.size() == 0) {
                    showMsg("请拍摄设备照片");
                    return;
                }

                if (TextUtils.isEmpty(edtIpshuomingtext.getText().toString().trim())) {
                    if (deviceWbBean.getMaintenanceType() == 0) {
                        showMsg("请填写维保说明");
                    } else {
                        showMsg("请填写验收说明");
                    }
                    return;
                }


                if (deviceWbBean.getMaintenanceType() != 0) {
                    if (acceptanceResult == 1) {
                        if (TextUtils.isEmpty(reportedTime)) {
                            showMsg("请选择结束时间");
                            return;
                        }
                    }
                }

                // Notes go to maintenancesm or acceptancesm by type; jsTime is written only when
                // acceptance result 1 needs an end time, otherwise the bean keeps whatever it held
                // before.
                if (deviceWbBean.getMaintenanceType() == 0) {
                    deviceWbBean.setMaintenancesm(edtIpshuomingtext.getText().toString().trim());
                } else {
                    deviceWbBean.setAcceptancesm(edtIpshuomingtext.getText().toString().trim());
                    deviceWbBean.setAcceptanceResult(acceptanceResult);
                    if (acceptanceResult == 1) {
                        deviceWbBean.setJsTime(reportedTime);
                    }
                }
                // The submit time and user id are stamped just before sending.
                String subTime = TimeUtils.getNowString();
                deviceWbBean.setSubtime(subTime);
                deviceWbBean.setUserId(BaseApplication.getUserBean().getUserId());

                // Replaces the bean's picture list with the current paths so that submitWb uploads
                // exactly these files.
                ArrayList<DeviceXjPictureBean> xjPictureBeans = new ArrayList<>();
                for (int i = 0; i < selectedMedia.size(); i++) {
                    xjPictureBeans.add(new DeviceXjPictureBean(selectedMedia.get(i).getPath()));
                }
                deviceWbBean.setSelectList(xjPictureBeans);
                ((DeviceWbInfoPresenter) mPresenter).saveDeviceWb(deviceWbBean);
                break;
            // Finish needs only the ending notes; it skips the time and photo checks of submit and
            // sends the bean through finishDeviceWb.
            case R.id.btn_finish:

                if (TextUtils.isEmpty(edtIpshuomingtext.getText().toString().trim())) {
                    showMsg("请填写结束说明");
                    return;
                }
                deviceWbBean.setJieshu(edtIpshuomingtext.getText().toString().trim());
                deviceWbBean.setUserId(BaseApplication.getUserBean().getUserId());
                ((DeviceWbInfoPresenter) mPresenter).finishDeviceWb(deviceWbBean);
                break;
        }
    }

    /**
     * Opens the camera screen and passes the task's location as addrStr; the photo comes back in
     * onActivityResult under XUNLUO_SHUIYIN_RESPON.
     */
    @Override
    public void onAddPicClick() {
        Intent intent = new Intent(this, PhotographNativeActivity.class);
        intent.putExtra("addrStr", deviceWbBean.getSpaceLocation());
        startActivityForResult(intent, XUNLUO_SHUIYIN_RESPON);
    }

    @Override
    public void onItemClick(int position, View v) {
        LocalMedia media = selectedMedia.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", media.getPath());
        startActivity(ImageShowActivity.class, bundle);
    }

    public static final int XUNLUO_SHUIYIN_RESPON = 10002;

    /**
     * Only a successful result for the camera request with data is used: the path under
     * shuiyinFilePath becomes a new LocalMedia appended to selectedMedia, then the grid is
     * redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case XUNLUO_SHUIYIN_RESPON:
                    if (data != null) {
                        String filePath = data.getStringExtra("shuiyinFilePath");
                        data.getStringExtra("shuiyinName");

                        LocalMedia media = new LocalMedia();
                        media.setPath(filePath);
                        selectedMedia.add(media);
                        pictureAdapter.notifyDataSetChanged();

                    }

                    break;
            }
        }

    }

    /**
     * The picker opens on the current time and shows year through second; the chosen time is
     * accepted only if it is not before the current minute.
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());

        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both times are cut to whole minutes, so a time earlier in the current minute
                // still passes: with now = 125,000 ms and a pick of 120,000 ms, both give minute
                // 2.
                long reportedTime = TimeUtils.date2Millis(date) / (1000 * 60);
                long nowTime = TimeUtils.getNowMills() / (1000 * 60);
                if (reportedTime >= nowTime) {
                    DeviceWbInfoActivity.this.reportedTime = formatDate(date);
                    tvReportedName.setText(DeviceWbInfoActivity.this.reportedTime);
                } else {
                    showMsg("结束时间应大于当前时间");
                }

            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).setDate(selectedDate).isDialog(true).build().show();
    }

    /**
     * Formats with seconds, unlike the yyyy-MM-dd HH:mm pattern used to parse the task bounds.
     */
    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }
}
