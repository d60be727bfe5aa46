/*
 * Shows a work order task's completion form (a list of ToBanjieBean rows carried in the launching
 * intent) together with a grid of attached pictures, lets the user fill each row through pickers,
 * sub-activities or EventBus replies, and hands the filled task to the presenter for submission.
 * Each row is found by its getFmfliedname() string, and its value is written with setFmfliedmoren
 * on toBanjieList, whose order matches the adapter's positions. clickedPosition carries the tapped
 * row from the click listeners to the picker callbacks and onActivityResult. paramBean's
 * getGongshileixing() chooses how repairHours is filled: "stand" copies the chosen repair
 * project's time, and "chazhi" computes the minutes between arrival and leave times. Until
 * sendEvent marks the task submitted, every onPause writes it to the database. A payment QR code
 * is encoded on a worker thread and shown in a dialog through a main-thread Handler.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutIn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographNativeActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.materialName.MaterialNameActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.processingResults.ProcessingResultsActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.repairProjectId.RepairProjectIdActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.signature.SignatureActivity;
import com.dd2007.app.jzgj.adapter.ImageGridAdapter;
import com.dd2007.app.jzgj.adapter.ListWorkDynamicOrderAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPropectListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPtcanshuBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTslbListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkWupinSaveBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.WorkOrderSaveEvent;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.tools.MathUtils;
import com.dd2007.app.jzgj.view.dialog.WorkOrderPayDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zhihuiyiju.appjzgj.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (showPayEWM, sendEvent) and as both listeners of ImageGridAdapter,
 * so picture taps and the add button come back to the methods at the end of this class.
 */
public class WorkorderPutInActivity extends BaseActivity<WorkorderPutInPresenter> implements WorkorderPutInContract.WorkorderPutInView, ImageGridAdapter.OnAddPicClickListener, ImageGridAdapter.OnPictureClickListener {
    @BindView(R.id.rv_dynamic_order)
    RecyclerView rvDynamicOrder;

    ListWorkDynamicOrderAdapter adapter;
    /**
     * Form rows taken from orderTask in initViews; the callbacks write into the element at an
     * index of this list and then redraw the same adapter position, so list index and adapter
     * position are treated as identical.
     */
    List<WorkOrderTaskBean.ToBanjieBean> toBanjieList;
    private WorkOrderTaskBean orderTask;
    /**
     * Set by both row click listeners before any picker, sub-activity or photo is opened; the
     * later reply writes into this row, so it must still point at the tapped row when that reply
     * arrives.
     */
    private int clickedPosition;//点击的选项item下标
    /**
     * Request codes for startActivityForResult, matched in the switch of onActivityResult together
     * with PictureConfig.CHOOSE_REQUEST, so none may share a value with another case there.
     */
    public static final int processingResults = 11001;
    public static final int repairProjectId = 11002;
    public static final int materialName = 11003;
    public static final int SHUIYIN_RESPON = 11004;
    public static final int DAOCHANG_SHUIYIN_RESPON = 11005;
    public static final int SIGNATURE = 11006;

    //图片选择框架的相关定义
    private ImageGridAdapter imageAdapter;
    /**
     * Pictures shown in the grid; it is passed to imageAdapter through setList, and every result
     * handler that adds to it calls imageAdapter.notifyDataSetChanged and then rebuilds
     * orderTask's picture list from it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Upper limit for the grid; onAddPicClick opens the gallery only for the remaining count.
     */
    private int maxPicCount = 9;

    /**
     * Arrival time string read from the arriveTime row in initViews; the leaveTime picker compares
     * against it and refuses to open while it is empty.
     */
    private String arriveTime;
    /**
     * Set only in updateRepairHours, so it stays null until a leave time has been chosen under the
     * "chazhi" setting.
     */
    private String leaveTime;
    /**
     * Stays -1 when the form has no repairMoney row; the switch listener checks this before
     * showing or hiding that row.
     */
    private int repairMoneyIndex = -1;
    /**
     * Name of the last tapped date row; the time picker callback and updateRepairHours read it to
     * know whether an arrival or a leave time was set.
     */
    String currentDateField = "";

    /**
     * Written by QrCodeTask on the worker thread before it sends the message, and read by handler
     * on the main thread to build the pay dialog.
     */
    private static Bitmap qrBitmap;
    private Thread qrThread;

    ArrayList<WorkWupinSaveBean> materialList = new ArrayList<>();
    @BindView(R.id.rv_choose_img)
    RecyclerView mRvChooseImg;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * First WorkOrderPtcanshuBean row, read when the activity object is constructed; get(0)
     * requires at least one stored row. Its getGongshileixing() picks the repairHours mode and
     * getYidongzhifu() gates the pay button.
     */
    WorkOrderPtcanshuBean paramBean = DbManager.getDatabase().query(WorkOrderPtcanshuBean.class).get(0);
    /**
     * False until sendEvent runs; while it is false, onPause saves the task and posts a save
     * event.
     */
    private boolean submitted = false;
    @BindView(R.id.tv_issignature)
    TextView tvIssignature;
    /**
     * Full WorkOrderTslbListBean table; showComplaintPicker turns a selected index into an id from
     * this list.
     */
    private ArrayList<WorkOrderTslbListBean> workTypeList;
    /**
     * Last signature file returned by SignatureActivity; it is passed back when the signature
     * screen is opened again.
     */
    String signaturePath;


    @Override
    protected WorkorderPutInPresenter createPresenter() {
        // Delegates to newPresenter, which builds the presenter with ClassName.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_workorder_putin);
        // EventBus throws when the same subscriber is registered twice, so registration happens
        // only if it has not already happened; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when a picker activity or the camera screen opens, so the
        // form state is saved to the database each time until the task is submitted; the event
        // posted here has setWeb(false).
        if (!submitted) {
            DbManager.updateWorkOrderTask(orderTask);
            WorkOrderSaveEvent event = new WorkOrderSaveEvent();
            event.setWeb(false);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onDestroy() {
        if (qrThread != null) {
            qrThread.interrupt();
        }
        qrThread = null;
        // Clearing the handler keeps a late QR task from reaching this activity; interrupt() does
        // not stop the encoder call itself, so the task can still finish and then finds no handler.
        handler = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Receives any WorkOrderPropectListBean posted on EventBus, on the main thread. The
     * repairProjectId row opens its screen with plain startActivity and gets no activity result,
     * so a chosen project reaches the form only here. The project's id goes into the row at
     * clickedPosition, whatever row that is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRepairProjectId(final WorkOrderPropectListBean project) {

        toBanjieList.get(clickedPosition).setFmfliedmoren(project.getId());
        adapter.notifyItemChanged(clickedPosition);

        //工时类型为标准时，强制使用后台配置的标准时长
        if (paramBean.getGongshileixing().equals("stand")) {
            for (int i = 0; i < toBanjieList.size(); i++) {
                WorkOrderTaskBean.ToBanjieBean toBanjieBean = toBanjieList.get(i);
                if (toBanjieBean.getFmfliedname().equals("repairHours")) {
                    toBanjieBean.setFmfliedmoren(project.getTime());
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }


    protected WorkorderPutInPresenter newPresenter() {
        return new WorkorderPutInPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("办结");
        Intent intent = getIntent();
        orderTask = (WorkOrderTaskBean) intent.getSerializableExtra("WorkOrderTaskBean");
        toBanjieList = orderTask.getToBanjie();
        ArrayList<DeviceXjPictureBean> selectList = orderTask.getSelectList();
        // Restores saved pictures with only a path set; these entries have no compressPath, so the
        // submit step sends their plain path.
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(selectList.get(i).getPath());
            selectedMedia.add(localMedia);
        }
        mRvChooseImg = (RecyclerView) findViewById(R.id.rv_choose_img);
        // Four columns, growing vertically.
        mRvChooseImg.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        imageAdapter = new ImageGridAdapter(this, this);
        imageAdapter.setList(selectedMedia);
        imageAdapter.setSelectMax(maxPicCount);
        imageAdapter.setOnItemClickListener(this);
        mRvChooseImg.setAdapter(imageAdapter);

        WorkOrderPropectListBean repairProjectBean = null;
        //遍历列表，记录repairMoney、repairHours的下标和repairType的值
        int repairHoursIndex = -1;
        String repairType = "";
        // One pass over the rows: it reads the arrival time and repairType, records the
        // repairMoney and repairHours indices, and loads the stored repair project by the row's
        // id. With several rows of the same name, the last one wins. For rows [arriveTime,
        // repairType "1", repairMoney], repairMoneyIndex becomes 2 and repairType "1".
        for (int i = 0; i < toBanjieList.size(); i++) {
            WorkOrderTaskBean.ToBanjieBean toBanjieBean = toBanjieList.get(i);
            if (toBanjieBean.getFmfliedname().equals("arriveTime")) {
                arriveTime = toBanjieBean.getFmfliedmoren();
            } else if (toBanjieBean.getFmfliedname().equals("repairMoney")) {
                repairMoneyIndex = i;
            } else if (toBanjieBean.getFmfliedname().equals("repairType")) {
                repairType = toBanjieBean.getFmfliedmoren();
            } else if (toBanjieBean.getFmfliedname().equals("repairHours")) {
                repairHoursIndex = i;
            } else if (toBanjieBean.getFmfliedname().equals("repairProjectId")) {
                repairProjectBean = DbManager.getDatabase().queryById(toBanjieBean.getFmfliedmoren(), WorkOrderPropectListBean.class);
            }
        }
        // The money row is shown only when online and repairType is not "1"; offline it is always
        // hidden. Rows hidden here are still checked by the required-field test on submit.
        if (repairMoneyIndex != -1) {//如果存在维修金额项
            if (NetworkUtils.isConnected()) {//如果有网络
                if (TextUtils.equals("1", repairType)) {
                    toBanjieList.get(repairMoneyIndex).setVisible(false);
                } else {
                    toBanjieList.get(repairMoneyIndex).setVisible(true);
                }
            } else {//如果为离线状态
                toBanjieList.get(repairMoneyIndex).setVisible(false);
            }
        }

        rvDynamicOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListWorkDynamicOrderAdapter(toBanjieList);
        rvDynamicOrder.setAdapter(adapter);

        // Replaces the empty list from the field initializer with the task's saved materials,
        // which are then passed to MaterialNameActivity.
        materialList = orderTask.getSelectWupinBeans();

        //同时存在复修项目和复修时长时，修复工时默认使用复修项目的时长
        if (repairProjectBean != null && repairHoursIndex != -1 && paramBean.getGongshileixing().equals("stand")) {
            for (int i = 0; i < toBanjieList.size(); i++) {
                WorkOrderTaskBean.ToBanjieBean toBanjieBean = toBanjieList.get(i);
                if (toBanjieBean.getFmfliedname().equals("repairHours")) {
                    toBanjieBean.setFmfliedmoren(repairProjectBean.getTime());
                    adapter.notifyItemChanged(i);
                }
            }
        }

        //查询投诉类别数据
        loadWorkTypes();
    }

    /**
     * Reads the whole table on the calling thread; the complaint picker indexes into the result by
     * position.
     */
    private void loadWorkTypes() {
        workTypeList = DbManager.getDatabase().query(WorkOrderTslbListBean.class);
    }

    @Override
    protected void initEvents() {
        // Tap on a form row. Date rows are handled first; a date row other than arriveTime does
        // not return, so it also reaches the name checks below. Its name matches none of them, so
        // it lands in the final else, which opens an option picker only when the row has options.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;

                WorkOrderTaskBean.ToBanjieBean toBanjieBean = (WorkOrderTaskBean.ToBanjieBean) adapter.getData().get(position);

                if (!TextUtils.isEmpty(toBanjieBean.getFmfliedtype()))
                    if (toBanjieBean.getFmfliedtype().equals("date")) {
                        currentDateField = toBanjieBean.getFmfliedname();
                        if (TextUtils.equals("arriveTime", toBanjieBean.getFmfliedname())) {
                            //针对到场时间，不能手动修改
                            return;
                        } else if (TextUtils.equals("leaveTime", toBanjieBean.getFmfliedname())) {
                            //先判断到场时间是否为空
                            if (!TextUtils.isEmpty(arriveTime)) {
                                //然后再判断后台参数，如果开启到场拍照，则启动拍照
                                if (orderTask.getDaochangpaizhao().equals("yes")) {
                                    startPhotograph();
                                } else {//否则直接选择时间
                                    showDatePicker();
                                }
                            } else {
                                showMsg("请选择到场时间");
                            }
                        } else {//其他日期项直接选择时间
                            showDatePicker();
                        }
                    }

                Intent intent = new Intent();
                // The result for processingResults is matched by row name in onActivityResult, not
                // by clickedPosition.
                if (TextUtils.equals("processingResults", toBanjieBean.getFmfliedname())) {
                    intent.setClass(WorkorderPutInActivity.this, ProcessingResultsActivity.class);
                    intent.putExtra("processingResults", toBanjieBean);
                    intent.putExtra("orderType", orderTask.getOrderTypeId());
                    startActivityForResult(intent, processingResults);
                } else if (TextUtils.equals("repairProjectId", toBanjieBean.getFmfliedname())) {
                    intent.setClass(WorkorderPutInActivity.this, RepairProjectIdActivity.class);
                    // Started without a request code; the chosen project comes back through the
                    // setRepairProjectId subscriber.
                    startActivity(intent);
                } else if (TextUtils.equals("materialName", toBanjieBean.getFmfliedname())) {
                    intent.setClass(WorkorderPutInActivity.this, MaterialNameActivity.class);
                    // The extra is added only when materials already exist, so the material screen
                    // receives no list on first use.
                    if (!materialList.isEmpty()) {
                        intent.putExtra("materialName", materialList);
                    }
                    startActivityForResult(intent, materialName);
                } else if (TextUtils.equals("complaintsType", toBanjieBean.getFmfliedname())) {
                    showComplaintPicker();
                } else {
                    //如果item为非switch类型，则显示下拉选择
                    if (!"switch".equals(toBanjieBean.getFmfliedtype())) {
                        if (toBanjieBean.getFmfliedoptions() != null) {
                            showOptionPicker(toBanjieBean.getFmfliedoptions());
                        }
                    }
                }

            }
        });

        // Child views inside a row: the result switch and the pay text.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                WorkOrderTaskBean.ToBanjieBean toBanjieBean = (WorkOrderTaskBean.ToBanjieBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.switch_result:
                        Switch switchResult = (Switch) view;
                        // The switch stores "1" or "0" as the row value. The repairMoney row, if
                        // any, is shown only while the switch is off, whichever switch row was
                        // toggled.
                        if (switchResult.isChecked()) {
                            toBanjieBean.setFmfliedmoren("1");
                        } else {
                            toBanjieBean.setFmfliedmoren("0");
                        }

                        if (repairMoneyIndex != -1) {
                            WorkorderPutInActivity.this.adapter.getData().get(repairMoneyIndex).setVisible(!switchResult.isChecked());
                            WorkorderPutInActivity.this.adapter.notifyItemChanged(repairMoneyIndex);
                        }
                        break;
                    case R.id.tv_pay:

                        // Pay needs a non-empty value in the row, and mobile payment must be "yes"
                        // in paramBean; the order id and the whole row go to the presenter.
                        if (!TextUtils.isEmpty(toBanjieBean.getFmfliedmoren())) {
                            //如果支持移动支付功能，再执行付款提交操作
                            if (TextUtils.equals("yes", paramBean.getYidongzhifu())) {
                                mPresenter.submitMoney(orderTask.getId(), toBanjieBean);
                            } else {
                                showMsg("未开启移动支付功能");
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.ll_signature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                adapter.notifyDataSetChanged();
                // Every row whose getFmfliedrequired() is "1" must hold a non-empty value, whether
                // or not it is visible; a single empty required row shows the message and stops
                // the submit.
                boolean canSummit = true;
                for (int i = 0; i < toBanjieList.size(); i++) {
                    WorkOrderTaskBean.ToBanjieBean toBanjieBean = toBanjieList.get(i);
                    if (TextUtils.equals(toBanjieBean.getFmfliedrequired(), "1")) {
                        if (TextUtils.isEmpty(toBanjieBean.getFmfliedmoren()))
                            canSummit = false;
                    }
                }


                if (canSummit) {
                    //优先使用压缩后的图片路径
                    ArrayList<DeviceXjPictureBean> deviceXjPictureBeans = new ArrayList<>();
                    // Gallery picks are made with compress(true) and carry a compressPath, which
                    // is sent when present; restored and camera pictures fall back to their plain
                    // path.
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        if (!TextUtils.isEmpty(selectedMedia.get(i).getCompressPath())) {
                            deviceXjPictureBeans.add(new DeviceXjPictureBean(selectedMedia.get(i).getCompressPath()));
                        } else {
                            deviceXjPictureBeans.add(new DeviceXjPictureBean(selectedMedia.get(i).getPath()));
                        }
                    }

                    orderTask.setSelectList(deviceXjPictureBeans);
                    // Stamps the submit time and user before the task leaves the activity;
                    // submitted stays false until sendEvent, so a pause before that still saves
                    // the task locally.
                    orderTask.setSubtime(TimeUtils.getNowString());
                    orderTask.setUserId(BaseApplication.getUserId());

                    //必填项已填写完成，提交工单
                    mPresenter.submitWorkorder(orderTask);
                } else {
                    showMsg("请填写完整表单");
                }
                break;
            case R.id.ll_signature:
                Intent intent = new Intent(WorkorderPutInActivity.this, SignatureActivity.class);
                // The earlier signature path is passed so the signature screen can receive it.
                if (!TextUtils.isEmpty(signaturePath))
                    intent.putExtra("signaturePath", signaturePath);
                startActivityForResult(intent, SIGNATURE);
                break;
        }
    }

    private void startPhotograph() {
        // The task's location is sent as "addrStr"; the result comes back under
        // DAOCHANG_SHUIYIN_RESPON.
        Intent intent = new Intent(WorkorderPutInActivity.this, PhotographNativeActivity.class);
        intent.putExtra("addrStr", orderTask.getLocation());
        startActivityForResult(intent, DAOCHANG_SHUIYIN_RESPON);
    }

    /**
     * Time picker showing year to second; the chosen Date is turned into a string by formatDate
     * before it is stored or compared.
     */
    private void showDatePicker() {
        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // A leave time must be strictly later than arriveTime: with arrival at 09:00:00,
                // picking 09:00:00 on the same day is refused and 09:00:01 is accepted.
                if (TextUtils.equals("leaveTime", currentDateField)) {
                    if (TimeUtils.string2Millis(formatDate(date)) > TimeUtils.string2Millis(arriveTime)) {
                        //通过下标直接在List中取出来对应的项目，然后在取出位置
                        toBanjieList.get(clickedPosition).setFmfliedmoren(formatDate(date));
                        adapter.notifyItemChanged(clickedPosition);
                        //动态计算到场时间和离场时间的差值
                        if (paramBean.getGongshileixing().equals("chazhi")) {//启动差值配置时，要计算
                            updateRepairHours(formatDate(date));
                        }
                    } else {
                        showMsg("离场时间需大于到场时间");
                    }
                } else {
                    //通过下标直接在List中取出来对应的项目，然后在取出位置
                    toBanjieList.get(clickedPosition).setFmfliedmoren(formatDate(date));
                    adapter.notifyItemChanged(clickedPosition);
                    //动态计算到场时间和离场时间的差值
                    if (paramBean.getGongshileixing().equals("chazhi")) {//启动差值配置时，要计算
                        updateRepairHours(formatDate(date));
                    }
                }

            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).isDialog(true)
                .build()
                .show();
    }

    /**
     * A new formatter is made on every call; the strings it returns are parsed back with
     * TimeUtils.string2Millis in the time comparison and in updateRepairHours.
     */
    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * Stores the id of the chosen WorkOrderTslbListBean, found by the first-level index, in the
     * tapped row.
     */
    private void showComplaintPicker() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                //通过下标直接在List中取出来对应的项目，然后在取出位置
                toBanjieList.get(clickedPosition).setFmfliedmoren(WorkorderPutInActivity.this.workTypeList.get(options1).getId());
                adapter.notifyItemChanged(clickedPosition);
            }
        })
                .setCyclic(false, false, false)
                .isDialog(false)
                .build();
        pvOptions.setPicker(workTypeList);
        pvOptions.show();
    }

    /**
     * Stores the chosen option's getValue() as a string through "" + value, in the row at
     * clickedPosition.
     */
    private void showOptionPicker(final ArrayList<WorkOrderTaskBean.ToBanjieBean.FmfliedoptionsBean> options) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                //通过下标直接在List中取出来对应的项目，然后在取出位置
                toBanjieList.get(clickedPosition).setFmfliedmoren("" + options.get(options1).getValue());
                adapter.notifyItemChanged(clickedPosition);
            }
        })
                .setCyclic(false, false, false)
                .isDialog(false)
                .build();
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    /**
     * First records the new time under arrival or leave according to currentDateField, then, once
     * both are set, writes the rounded minute difference into every repairHours row. Arrival
     * 08:30:00 and leave 10:15:30 on the same day give 6,330,000 ms, which is 105.5 minutes before
     * MathUtils.round.
     */
    private void updateRepairHours(String time) {
        if (TextUtils.equals("arriveTime", currentDateField)) {
            arriveTime = time;
        } else if (TextUtils.equals("leaveTime", currentDateField)) {
            leaveTime = time;
        }

        if (!TextUtils.isEmpty(arriveTime))
            if (!TextUtils.isEmpty(leaveTime)) {
                TimeUtils.getFitTimeSpan(arriveTime, leaveTime, 4);
                long arriveTimeMillis = TimeUtils.string2Millis(arriveTime);
                long leaveTimeMillis = TimeUtils.string2Millis(leaveTime);
                long intervalMillis = leaveTimeMillis - arriveTimeMillis;
                //换算为分钟
                String repairHours = "" + MathUtils.round((double) intervalMillis / (1000 * 60));

                //开始遍历任务单
                for (int i = 0; i < toBanjieList.size(); i++) {
                    WorkOrderTaskBean.ToBanjieBean toBanjieBean = toBanjieList.get(i);
                    if (toBanjieBean.getFmfliedname().equals("repairHours")) {
                        toBanjieBean.setFmfliedmoren(repairHours);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
    }

    /**
     * A Thread can be started only once, so a new one is made unless the held thread is still NEW.
     * A second payment request finds the first thread already started and gets its own thread; the
     * code is encoded at 800 pixels.
     */
    @Override
    public void showPayEWM(final String content) {
        //线程只能启动一次，已启动过的线程需要重新创建
        if (qrThread == null || qrThread.getState() != Thread.State.NEW) {
            qrThread = new Thread(new QrCodeTask(content));
        }
        qrThread.start();

    }

    /**
     * Built while the activity object is constructed on the main thread, so handleMessage runs
     * there and may show a dialog; it ignores the message and reads the static qrBitmap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            new WorkOrderPayDialog.Builder(WorkorderPutInActivity.this)
                    .setBitmap(qrBitmap)
                    .build().show();
        }
    };

    /**
     * Encodes the QR content off the main thread and then asks the handler to show it.
     */
    private class QrCodeTask implements Runnable {
        private String content;

        public QrCodeTask(String content) {
            this.content = content;
        }

        @Override
        public void run() {
            // The bitmap is stored before the message is sent, so the handler reads the newly
            // encoded image; if two tasks overlap, the dialog shows whichever bitmap was written
            // last.
            qrBitmap = QRCodeEncoder.syncEncodeQRCode(content, 800);
            // After onDestroy the handler field is null, so a task still running at that point
            // skips the message instead of opening the dialog on a dead activity.
            Handler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.sendEmptyMessage(0);
            }

        }
    }

    @Override
    public void sendEvent() {
        // Marking the task submitted first keeps the next onPause from saving it again; the event
        // is posted with its default fields, unlike the setWeb(false) one from onPause.
        submitted = true;
        EventBus.getDefault().post(new WorkOrderSaveEvent());
    }

    //////////////////////////////////////////////////////////以下处理为图片选择的回调///////////////////////////////
    @Override
    public void onAddPicClick() {
        // 进入相册
        int selectableNum = maxPicCount - selectedMedia.size();
        // Allows only the free slots, e.g. 9 − 7 held pictures = 2; compress(true) gives picks the
        // compressPath used at submit, and the result returns under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectableNum)
                .imageSpanCount(4)
                .compress(true)
                .previewImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onItemClick(int position, View v) {
        // The preview gets the picture's plain path, not its compressPath.
        LocalMedia media = selectedMedia.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", media.getPath());
        startActivity(ImageShowActivity.class, bundle);//跳转到图片详情预览界面

    }

    //////////////////////////////////////////////////////////以上处理为图片选择的回调///////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the row keeps its old value.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case processingResults:
                    // Writes the text into the first row named processingResults and stops there.
                    String resultsText = data.getStringExtra("processingResults");
                    for (int i = 0; i < toBanjieList.size(); i++) {
                        WorkOrderTaskBean.ToBanjieBean toBanjieBean = toBanjieList.get(i);
                        if (toBanjieBean.getFmfliedname().equals("processingResults")) {
                            toBanjieBean.setFmfliedmoren(resultsText);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    break;
                case  materialName:
                    // Replaces the material list with the returned one and rebuilds the row text
                    // and the money total. Each getHdprice() must parse as a double and getNum()
                    // as an int. For A at "12.5" × "2" and B at "3" × "1", money is 28.0 and the
                    // names "A,B," become "A,B".
                    materialList = (ArrayList<WorkWupinSaveBean>) data.getSerializableExtra("materialName");

                    //在列表中设置材料名称
                    double money = 0;
                    String resultName = "";
                    for (int j = 0; j < materialList.size(); j++) {
                        WorkWupinSaveBean bean = materialList.get(j);
                        resultName = resultName + bean.getName() + ",";

                        money = money + Double.valueOf(bean.getHdprice()) * Integer.valueOf(bean.getNum());
                    }
                    money = MathUtils.round(money);

                    // Names are joined with a trailing comma. Longer text is cut to 9 characters
                    // plus "..."; otherwise the trailing comma is removed. An empty list leaves an
                    // empty string, which is kept as it is.
                    if (resultName.length() > 9) {
                        resultName = resultName.substring(0, 9) + "...";
                    } else if (resultName.length() > 0) {
                        resultName = resultName.substring(0, resultName.length() - 1);
                    }


                    // The material text goes into the tapped row, and the total is written as a
                    // string such as "28.0" into the first repairMoney row further down.
                    toBanjieList.get(clickedPosition).setFmfliedmoren(resultName);
                    adapter.notifyItemChanged(clickedPosition);

                    //更新材料的列表项
                    orderTask.setSelectWupinBeans(materialList);


                    //遍历列表找到维修金额项，然后修改金额
                    for (int i = 0; i < toBanjieList.size(); i++) {
                        WorkOrderTaskBean.ToBanjieBean toBanjieBean = toBanjieList.get(i);
                        if (toBanjieBean.getFmfliedname().equals("repairMoney")) {
                            toBanjieBean.setFmfliedmoren("" + money);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    break;
                case SHUIYIN_RESPON:
                    // Appends the watermarked photo, then rebuilds the task's picture list from
                    // all plain paths.
                    String shuiyinFilePath = data.getStringExtra("shuiyinFilePath");
                    LocalMedia media = new LocalMedia();
                    media.setPath(shuiyinFilePath);
                    selectedMedia.add(media);
                    imageAdapter.notifyDataSetChanged();
                    ArrayList<DeviceXjPictureBean> deviceXjPictureBeans = new ArrayList<DeviceXjPictureBean>();
                    for (int j = 0; j < selectedMedia.size(); j++) {
                        deviceXjPictureBeans.add(new DeviceXjPictureBean(selectedMedia.get(j).getPath()));
                    }
                    orderTask.setSelectList(deviceXjPictureBeans);
                    break;

                case DAOCHANG_SHUIYIN_RESPON:

                    //更改为当前时间
                    String nowString = TimeUtils.getNowString();
                    toBanjieList.get(clickedPosition).setFmfliedmoren(nowString);
                    adapter.notifyItemChanged(clickedPosition);

                    //动态计算到场时间和离场时间的差值
                    if (paramBean.getGongshileixing().equals("chazhi")) {//启动差值配置时，要计算
                        updateRepairHours(nowString);
                    }

                    // The arrival photo is also added to the picture grid and to the task's
                    // picture list.
                    String deviceXjPath = data.getStringExtra("shuiyinFilePath");
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(deviceXjPath);
                    selectedMedia.add(localMedia);
                    imageAdapter.notifyDataSetChanged();
                    ArrayList<DeviceXjPictureBean> deviceXjPictureBeanList = new ArrayList<DeviceXjPictureBean>();
                    for (int j = 0; j < selectedMedia.size(); j++) {
                        deviceXjPictureBeanList.add(new DeviceXjPictureBean(selectedMedia.get(j).getPath()));
                    }
                    orderTask.setSelectList(deviceXjPictureBeanList);
                    break;
                case SIGNATURE:
                    // An empty returned path clears the signed label; the path is stored on the
                    // task in either case.
                    signaturePath = data.getStringExtra("signatureFilePath");
                    if (TextUtils.isEmpty(data.getStringExtra("signatureFilePath")))
                        tvIssignature.setText("");
                    else
                        tvIssignature.setText("已签名");
                    orderTask.setSignaturePath(signaturePath);

                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择结果
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.addAll(result);
                    imageAdapter.notifyDataSetChanged();
                    ArrayList<DeviceXjPictureBean> deviceXjPictureBeans1 = new ArrayList<DeviceXjPictureBean>();
                    for (int j = 0; j < selectedMedia.size(); j++) {
                        deviceXjPictureBeans1.add(new DeviceXjPictureBean(selectedMedia.get(j).getPath()));
                    }
                    orderTask.setSelectList(deviceXjPictureBeans1);
                    break;
                default:
                    break;
            }
        }
    }

}
