/*
 * Shows one work-order task received through the intent, fills its detail fields, attachment grid,
 * fee grid and track list, and builds a bottom action bar from comma-separated button names stored
 * in preferences. Each tap on a bar slot passes the slot's label to handleButtonClick, which picks
 * a presenter call, a dialog, a web page or a completion screen from the task's role fields
 * (getButtonqx, getBanjiehtml) and the network state. Presenter results come back through confirm,
 * confirmPass, showGdDialog, showkfCuiBanAdd and refreshOrder. Arrival confirmation runs either
 * through a photo activity result or a time picker. Both paths mark the task arrived, upload
 * through the presenter, write the time into the "arriveTime" form entry and enable any "办结" slot.
 * The activity registers for EventBus in onCreate and unregisters in onDestroy, so it receives
 * WorkOrderSaveEvent between the two.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.jzgj.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph.PhotographNativeActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutIn.WorkorderPutInActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInXB.WorkorderPutInXBActivity;
import com.dd2007.app.jzgj.adapter.GridWorkorderAppfeiyongAdapter;
import com.dd2007.app.jzgj.adapter.ImageGridAdapter;
import com.dd2007.app.jzgj.adapter.ListWorkorderGuijiAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkOrderBtnBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjPictureBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPtcanshuBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.WorkOrderSaveEvent;
import com.dd2007.app.jzgj.okhttp3.entity.response.GdTypeSelectResponse;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.view.dialog.FollowUpDialog;
import com.dd2007.app.jzgj.view.dialog.GuadanTypeDialog;
import com.dd2007.app.jzgj.view.dialog.UrgeDialog;
import com.dd2007.app.jzgj.view.popup.MorePopup;
import com.dd2007.app.jzgj.web.DDWeb;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihuiyiju.appjzgj.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkorderInfoActivity extends BaseActivity implements WorkorderInfoContract.WorkorderInfoView, ImageGridAdapter.OnAddPicClickListener ,ImageGridAdapter.OnPictureClickListener{

    /**
     * Request code for PhotographNativeActivity; onActivityResult matches on it to handle the
     * arrival photo.
     */
    public static final int DAOCHANG_SHUIYIN_RESPON = 11005;
    /**
     * Task on screen: read from the "WorkOrderTaskBean" extra in initViews, replaced by a database
     * reload in setRefreshData, changed by arrival confirmation and passed in a bundle to the
     * completion screens.
     */
    WorkOrderTaskBean workOrderTask;
    /**
     * Actions in preference order. The first three fill the first three slots. When there are more
     * than four, the fourth slot shows "更多" and entries from index 3 on are offered in MorePopup.
     */
    List<WorkOrderBtnBean> btnList;
    /**
     * Backing list of the attachment grid: server attachments with the base URL prefixed, plus any
     * arrival photo appended in onActivityResult. onItemClick indexes into it by adapter position.
     */
    List<LocalMedia> attachmentList;
    @BindView(R.id.tv_call_client)
    TextView tvCallClient;
    @BindView(R.id.tv_btntext1)
    TextView tvBtntext1;
    @BindView(R.id.tv_btntext2)
    TextView tvBtntext2;
    @BindView(R.id.tv_btntext3)
    TextView tvBtntext3;
    @BindView(R.id.tv_btntext4)
    TextView tvBtntext4;
    @BindView(R.id.tv_confirm_daochang)
    TextView tvConfirmDaochang;
    @BindView(R.id.tv_danhao)
    TextView tvDanhao;
    @BindView(R.id.tv_faqiren)
    TextView tvFaqiren;
    @BindView(R.id.tv_jiedanren)
    TextView tvJiedanren;
    @BindView(R.id.tv_lianxiphone)
    TextView tvLianxiphone;
    @BindView(R.id.tv_gdleixing)
    TextView tvGdleixing;
    @BindView(R.id.tv_weizhi)
    TextView tvWeizhi;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_appzhiyin)
    RelativeLayout rlAppzhiyin;
    @BindView(R.id.tv_appzhiyin)
    TextView tvAppzhiyin;
    @BindView(R.id.rl_appfeiyong)
    RelativeLayout rlAppfeiyong;
    @BindView(R.id.rv_appfeiyong)
    RecyclerView rvAppfeiyong;
    @BindView(R.id.ll_bottomButton)
    LinearLayout llBottomButton;
    @BindView(R.id.tv_fanyingren)
    TextView tvFanyingren;
    @BindView(R.id.ll_fanyingren)
    LinearLayout llFanyingren;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_faqitime)
    TextView tvFaqitime;
    @BindView(R.id.rv_fujian)
    RecyclerView rvFujian;

    @BindView(R.id.rv_orderguiji)
    RecyclerView rvOrderguiji;

    @BindView(R.id.iv_appfeiyong)
    ImageView ivAppfeiyong;
    @BindView(R.id.iv_appzhiyin)
    ImageView ivAppzhiyin;
    @BindView(R.id.iv_orderguiji)
    ImageView ivOrderguiji;

    /**
     * First stored WorkOrderPtcanshuBean row. Its getZhijiebanjie decides whether "办结" may go
     * ahead after a prompt when the task's isXiebanstate is false.
     */
    private WorkOrderPtcanshuBean paramBean;
    /**
     * Label of the last "挂单" or "上报" tap; showGdDialog uses it as the title of the hang-up type
     * dialog.
     */
    String currentBtnText;
    /**
     * Position of "办结" among the raw preference names, not within btnList. Names that are dropped
     * while building btnList shift the two apart. It stays -1 when the name is absent.
     */
    private int banjieIndex = -1;
    /**
     * Form entries taken from the task once in initViews. The entry whose getFmfliedname is
     * "arriveTime" receives the arrival time as its default value.
     */
    private ArrayList<WorkOrderTaskBean.ToBanjieBean> toBanjieList;
    private ImageGridAdapter attachmentAdapter;


    /**
     * Delegates to buildPresenter; mPresenter is cast to WorkorderInfoPresenter throughout this
     * class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * isRegistered guards the call, because EventBus rejects registering the same subscriber
     * twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_workorder_info);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pairs with the registration in onCreate so no events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Runs on the main thread. Web-originated events close this screen; any other event reloads
     * the task by id, so later button handling sees the stored fields. Only the field is replaced;
     * views and toBanjieList keep what initViews set. refreshOrder posts this event type itself,
     * so this activity receives its own posts while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefreshData(WorkOrderSaveEvent event) {
        if (event.isWeb()) {
            //网页返回事件
            finish();
        } else {
            workOrderTask = DbManager.getDatabase().queryById(workOrderTask.getId(), WorkOrderTaskBean.class);
        }
    }

    /**
     * Passes ClassName to the presenter. The return type keeps the casts of mPresenter elsewhere
     * in this class valid.
     */
    protected WorkorderInfoPresenter buildPresenter() {
        return new WorkorderInfoPresenter(ClassName);
    }

    /**
     * Fills every section from workOrderTask and builds btnList and the button slots. Every piece
     * reads workOrderTask, so the intent extra must hold a WorkOrderTaskBean.
     */
    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("工单详情");
        workOrderTask = (WorkOrderTaskBean) getIntent().getSerializableExtra("WorkOrderTaskBean");
        toBanjieList = workOrderTask.getToBanjie();

        //1、获取工单底层参数配置实体类
        ArrayList<WorkOrderPtcanshuBean> list = DbManager.getDatabase().query(WorkOrderPtcanshuBean.class);
        paramBean = list.get(0);

        tvContent.setText(workOrderTask.getContent());
        tvDanhao.setText(workOrderTask.getOrderNo());
        tvFaqiren.setText(workOrderTask.getFaqiren());
        tvFaqitime.setText(workOrderTask.getFaqiTime());
        tvJiedanren.setText(workOrderTask.getJiedanren());
        tvLianxiphone.setText(workOrderTask.getLianxiphone());
        tvGdleixing.setText(workOrderTask.getGdleixing());
        tvWeizhi.setText(workOrderTask.getFuwuquyu());
        tvLocation.setText(workOrderTask.getLocation());


        // Only null hides the reporter row; an empty string still shows the row with blank text,
        // unlike the guide text below, which falls back to a placeholder when empty as well.
        if (workOrderTask.getFanyingren() == null) {
            llFanyingren.setVisibility(View.GONE);
        } else {
            llFanyingren.setVisibility(View.VISIBLE);
            tvFanyingren.setText(workOrderTask.getFanyingren());
        }

        if (TextUtils.isEmpty(workOrderTask.getAppzhiyin())) {
            tvAppzhiyin.setText("暂无维修指引");
        } else {
            tvAppzhiyin.setText(workOrderTask.getAppzhiyin());
        }

        rvFujian.setLayoutManager(new GridLayoutManager(this, 4));
        List<WorkOrderTaskBean.FujianBean> fujian = workOrderTask.getFujian();

        // Attachment paths are relative. Each is prefixed with BaseApplication.getWyUrl(), so a
        // path "a/b.jpg" becomes that base followed by "a/b.jpg". A null list gives an empty grid.
        attachmentList = new ArrayList<>();
        if (fujian != null) {
            for (int i = 0; i < fujian.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(BaseApplication.getWyUrl() + fujian.get(i).getLujing());
                attachmentList.add(media);
            }
        }
        rvFujian.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // selectMax is set to the current count of attachments; the grid registers this activity
        // for both add and picture clicks.
        attachmentAdapter = new ImageGridAdapter(this, this, false);
        attachmentAdapter.setList(attachmentList);
        attachmentAdapter.setSelectMax(attachmentList.size());
        attachmentAdapter.setOnItemClickListener(this);
        rvFujian.setAdapter(attachmentAdapter);


        // The fee grid always gets three cells, in the order getRenFei, getCaiFei, getJiFei. A
        // missing fee object yields three empty strings, so the three-column layout stays filled.
        rvAppfeiyong.setLayoutManager(new GridLayoutManager(this, 3));
        GridWorkorderAppfeiyongAdapter appfeiyongAdapter = new GridWorkorderAppfeiyongAdapter();
        rvAppfeiyong.setAdapter(appfeiyongAdapter);
        WorkOrderTaskBean.AppfeiyongBean appfeiyong = workOrderTask.getAppfeiyong();
        List<String> originList = new ArrayList<>();

        if(appfeiyong==null){
            originList.add("");
            originList.add("");
            originList.add("");
        }else{
            originList.add(appfeiyong.getRenFei());
            originList.add(appfeiyong.getCaiFei());
            originList.add(appfeiyong.getJiFei());
        }
        appfeiyongAdapter.setNewData(originList);



        // An adapter is attached only when the track list is non-null; the adapter is built with
        // the list size.
        rvOrderguiji.setLayoutManager(new LinearLayoutManager(this));
        List<WorkOrderTaskBean.OrderguijiBean> orderguiji = workOrderTask.getOrderguiji();
        if(orderguiji!=null){
            ListWorkorderGuijiAdapter orderguijiAdapter = new ListWorkorderGuijiAdapter(orderguiji.size());
            rvOrderguiji.setAdapter(orderguijiAdapter);
            orderguijiAdapter.setNewData(orderguiji);
        }


        // Splits the stored names by comma. For example, with names "办结,转交,协办" and a task whose
        // getXiebanbtn is "更换协办人", "办结" and "转交" are kept and "协办" is dropped, so btnList is [办结,
        // 转交].
        String buttonqx = PrefsHelper.getOrderBtnQx();
        List<String> btnNames = Arrays.asList(buttonqx.split(","));
        btnList = new ArrayList<>();

        WorkOrderBtnBean btn;
        for (int i = 0; i < btnNames.size(); i++) {
            btn = null;
            String btnName = btnNames.get(i);
            // "办结" is always added enabled, and its raw position is recorded. getBanjiehtml must
            // not be null here, since equals is called on it.
            if (btnName.equals("办结")) {
                banjieIndex = i;
                if (workOrderTask.getBanjiehtml().equals("baoxiu")) {
                    btn = new WorkOrderBtnBean(btnName,true);
                } else {
                    btn = new WorkOrderBtnBean(btnName,true);
                }
            } else if (btnName.equals("更换协办人") || btnName.equals("协办")) {
                if (btnName.equals(workOrderTask.getXiebanbtn())) {
                    btn = new WorkOrderBtnBean(workOrderTask.getXiebanbtn(),true);
                }
            } else {
                btn = new WorkOrderBtnBean(btnName,true);
            }
            if (btn != null) {
                btnList.add(btn);
            }
        }

        // Tasks whose source code is "6" get "上报" appended last. With more than four actions it is
        // therefore reached only through the "更多" popup.
        if (!TextUtils.isEmpty(workOrderTask.getLaiyuan()) && workOrderTask.getLaiyuan().equals("6")) {
            btn = new WorkOrderBtnBean("上报",true);
            btnList.add(btn);
        }


        // All four slots are hidden first and then revealed by count; with an empty btnList the
        // bar shows no slots.
        tvBtntext1.setVisibility(View.GONE);
        tvBtntext2.setVisibility(View.GONE);
        tvBtntext3.setVisibility(View.GONE);
        tvBtntext4.setVisibility(View.GONE);

        if (btnList.size() == 1) {
            tvBtntext1.setVisibility(View.VISIBLE);
            bindButton(tvBtntext1, btnList.get(0));
        } else if (btnList.size() == 2) {
            tvBtntext1.setVisibility(View.VISIBLE);
            tvBtntext2.setVisibility(View.VISIBLE);
            bindButton(tvBtntext1, btnList.get(0));
            bindButton(tvBtntext2, btnList.get(1));
        } else if (btnList.size() == 3) {
            tvBtntext1.setVisibility(View.VISIBLE);
            tvBtntext2.setVisibility(View.VISIBLE);
            tvBtntext3.setVisibility(View.VISIBLE);
            bindButton(tvBtntext1, btnList.get(0));
            bindButton(tvBtntext2, btnList.get(1));
            bindButton(tvBtntext3, btnList.get(2));
        } else if (btnList.size() == 4) {
            tvBtntext1.setVisibility(View.VISIBLE);
            tvBtntext2.setVisibility(View.VISIBLE);
            tvBtntext3.setVisibility(View.VISIBLE);
            tvBtntext4.setVisibility(View.VISIBLE);
            bindButton(tvBtntext1, btnList.get(0));
            bindButton(tvBtntext2, btnList.get(1));
            bindButton(tvBtntext3, btnList.get(2));
            bindButton(tvBtntext4, btnList.get(3));
        } else if (btnList.size() > 4) {
            tvBtntext1.setVisibility(View.VISIBLE);
            tvBtntext2.setVisibility(View.VISIBLE);
            tvBtntext3.setVisibility(View.VISIBLE);
            tvBtntext4.setVisibility(View.VISIBLE);
            WorkOrderBtnBean wbb = new WorkOrderBtnBean("更多",true);
            bindButton(tvBtntext1, btnList.get(0));
            bindButton(tvBtntext2, btnList.get(1));
            bindButton(tvBtntext3, btnList.get(2));
            bindButton(tvBtntext4, wbb);
        }


        // Only "baoxiu" tasks show the arrival button and the fee and guide sections.
        // handleButtonClick also requires arrival before "办结" for these tasks.
        if (workOrderTask.getBanjiehtml().equals("baoxiu")) {
            tvConfirmDaochang.setVisibility(View.VISIBLE);
            rlAppfeiyong.setVisibility(View.VISIBLE);
            rlAppzhiyin.setVisibility(View.VISIBLE);
        } else {
            tvConfirmDaochang.setVisibility(View.GONE);
            rlAppfeiyong.setVisibility(View.GONE);
            rlAppzhiyin.setVisibility(View.GONE);
        }


        // When an arrival time is already stored, it is copied into every "arriveTime" entry, so
        // the completion form starts with it.
        if (!TextUtils.isEmpty(workOrderTask.getDaochangtime())) {
            //已有到场时间
            WorkOrderTaskBean.ToBanjieBean daochangToBean;
            for (int i = 0; i < toBanjieList.size(); i++) {
                daochangToBean = toBanjieList.get(i);
                if (daochangToBean.getFmfliedname().equals("arriveTime")) {
                    daochangToBean.setFmfliedmoren(workOrderTask.getDaochangtime());
                }
            }
        }

    }

    /**
     * Called back by UrgeDialog with the dialog's message. An exact match of the
     * continue-completion prompt opens WorkorderPutInActivity. Any other text is treated as a
     * button label and re-dispatched through handleButtonClick, so the prompt text here must stay
     * identical to the one in handleButtonClick.
     */
    @Override
    public void confirm(String remark) {
        if (remark.equals("存在协办人未办结，是否继续往下办结？")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("WorkOrderTaskBean", workOrderTask);
            startActivity(WorkorderPutInActivity.class, bundle);
        } else {
            handleButtonClick(remark);
        }
    }

    /**
     * Receives the dialog's label and remark. "跟进", "退单" and "取消" go to submitOrderAction, "挂单"
     * goes to submitGuadan, and any other label does nothing.
     */
    @Override
    public void confirmPass(String btnText, String remark) {

        if (btnText.equals("跟进") || btnText.equals("退单") || btnText.equals("取消")) {
            //跟进、退单、取消
            ((WorkorderInfoPresenter) mPresenter).submitOrderAction(btnText, workOrderTask.getId(), remark);

        } else if (btnText.equals("挂单")) {
            //挂单
            ((WorkorderInfoPresenter) mPresenter).submitGuadan(btnText, workOrderTask.getId(), remark);
        }

    }

    /**
     * Shows the presenter's urge message; isCb is passed to the dialog with this activity as its
     * callback.
     */
    @Override
    public void showkfCuiBanAdd(String msg, boolean isCb) {
        new UrgeDialog.Builder(this).setMessage(msg).setWorkorderCallback(this,isCb).create().show();
    }

    /**
     * Posts a save event first so list screens and this activity reload. "催办" then shows a message
     * and closes, and "上报" closes. The other four send a status code to the presenter: 退单 tuidan,
     * 取消 quxiao, 跟进 genjin, 挂单 guadan. An unlisted kind only posts the event.
     */
    @Override
    public void refreshOrder(String kind) {

        //刷新待办
        EventBus.getDefault().post(new WorkOrderSaveEvent());

        switch (kind) {
            case "催办":
                showMsg("催办成功");
                finish();
                break;
            case "上报":
                finish();
                break;
            case "退单":
                ((WorkorderInfoPresenter) mPresenter).submitOrderType(workOrderTask.getId(), "tuidan");
                break;
            case "取消":
                ((WorkorderInfoPresenter) mPresenter).submitOrderType(workOrderTask.getId(), "quxiao");
                break;
            case "跟进":
                ((WorkorderInfoPresenter) mPresenter).submitOrderType(workOrderTask.getId(), "genjin");
                break;
            case "挂单":
                ((WorkorderInfoPresenter) mPresenter).submitOrderType(workOrderTask.getId(), "guadan");
                break;

        }

    }

    /**
     * Reached after loadGdTypes from the "挂单" branch; currentBtnText, set in that branch, becomes
     * the dialog title.
     */
    @Override
    public void showGdDialog(List<GdTypeSelectResponse.DataBean> list) {
        new GuadanTypeDialog.Builder(this, currentBtnText).setCallback(this).setData(list).build().show();
    }

    /**
     * position indexes attachmentList, which also holds the local arrival photo, so "imageUrl" may
     * carry either a server URL or a local file path.
     */
    @Override
    public void onItemClick(int position, View view) {
        //工单附件
        LocalMedia media = attachmentList.get(position);
        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putExtra("imageUrl", media.getPath());
        startActivity(intent);
    }

    /**
     * The four bar slots pass their current label, so the label text itself is the routing key in
     * handleButtonClick. Changing a label string changes which branch runs.
     */
    @OnClick({R.id.tv_call_client, R.id.tv_btntext1, R.id.tv_btntext2, R.id.tv_btntext3, R.id.tv_btntext4, R.id.tv_confirm_daochang, R.id.rl_appzhiyin, R.id.rl_appfeiyong,R.id.rl_orderguiji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_client:
                if (!TextUtils.isEmpty(workOrderTask.getLianxiphone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + workOrderTask.getLianxiphone()));
                    startActivity(intent);
                } else {
                    showMsg("暂无手机号码");
                }
                break;
            case R.id.tv_confirm_daochang:
                // Tasks with getButtonqx "new" cannot confirm arrival. Otherwise only a
                // getDaochang of exactly "not" starts confirmation; any other value, null
                // included, reports that arrival is already confirmed.
                if (workOrderTask.getButtonqx().equals("new")) {
                    showMsg("不是接单人不能确认到场");
                } else {

                    if (TextUtils.equals(workOrderTask.getDaochang(), "not")) {
                        // 未到场

                        if (TextUtils.equals(workOrderTask.getDaochangpaizhao(), "yes")) {
                            // 需要到场拍照
                            Intent intent = new Intent(this, PhotographNativeActivity.class);
                            // The task location goes to the photo screen as "addrStr". The result
                            // comes back under DAOCHANG_SHUIYIN_RESPON.
                            intent.putExtra("addrStr",workOrderTask.getLocation());
                            startActivityForResult(intent, DAOCHANG_SHUIYIN_RESPON);
                        } else {
                            // 不需要拍照
                            showDatePicker();
                        }
                    }else{
                        showMsg("已经到场");
                    }

                }
                break;
            case R.id.rl_appzhiyin:
                // The guide row toggles its text view and swaps the arrow icon: right when
                // collapsed, down when expanded. The fee and track rows below work the same way.
                if (tvAppzhiyin.getVisibility() == View.VISIBLE) {
                    tvAppzhiyin.setVisibility(View.GONE);
                    ivAppzhiyin.setImageDrawable(getResources().getDrawable(R.mipmap.ic_arrows_right_xiao));
                } else {
                    tvAppzhiyin.setVisibility(View.VISIBLE);
                    ivAppzhiyin.setImageDrawable(getResources().getDrawable(R.mipmap.ic_arrows_bottom_xiao));
                }
                break;
            case R.id.rl_appfeiyong:
                if (rvAppfeiyong.getVisibility() == View.VISIBLE) {
                    rvAppfeiyong.setVisibility(View.GONE);
                    ivAppfeiyong.setImageDrawable(getResources().getDrawable(R.mipmap.ic_arrows_right_xiao));
                } else {
                    rvAppfeiyong.setVisibility(View.VISIBLE);
                    ivAppfeiyong.setImageDrawable(getResources().getDrawable(R.mipmap.ic_arrows_bottom_xiao));
                }
                break;
            case R.id.tv_btntext1:
                handleButtonClick(tvBtntext1.getText().toString());
                break;
            case R.id.tv_btntext2:
                handleButtonClick(tvBtntext2.getText().toString());
                break;
            case R.id.tv_btntext3:
                handleButtonClick(tvBtntext3.getText().toString());
                break;
            case R.id.tv_btntext4:
                handleButtonClick(tvBtntext4.getText().toString());
                break;

            case R.id.rl_orderguiji:
                if (rvOrderguiji.getVisibility() == View.VISIBLE) {
                    rvOrderguiji.setVisibility(View.GONE);
                    ivOrderguiji.setImageDrawable(getResources().getDrawable(R.mipmap.ic_arrows_right_xiao));
                } else {
                    rvOrderguiji.setVisibility(View.VISIBLE);
                    ivOrderguiji.setImageDrawable(getResources().getDrawable(R.mipmap.ic_arrows_bottom_xiao));
                }
                break;
        }
    }

    /**
     * Left empty; in this activity attachments are added only through the arrival photo result.
     */
    @Override
    public void onAddPicClick() {

    }

    /**
     * Opens DDWeb with the page under "source_url". setRefreshData closes this activity when a
     * web-originated save event arrives.
     */
    public void startWeb(String url) {
        startActivity(new Intent(WorkorderInfoActivity.this, DDWeb.class).putExtra("source_url", url));
    }

    /**
     * Manual arrival path, used when no photo is required. All six time fields are shown. The
     * chosen time, not the current time, is both uploaded and written into the form.
     */
    private void showDatePicker() {
        new TimePickerBuilder(WorkorderInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                WorkorderInfoActivity.this.workOrderTask.setDaochang("yes");
                ((WorkorderInfoPresenter) mPresenter).uploadOrderFile(workOrderTask.getId(), "", formatDate(date));
                // Uploads with an empty file path, since this path takes no photo; the daochang
                // flag is set before the upload call.
                showMsg("确认到场");
                //按钮置高
                if (tvBtntext1.getText().toString().equals("办结")) {
                    tvBtntext1.setEnabled(true);
                }
                if (tvBtntext2.getText().toString().equals("办结")) {
                    tvBtntext2.setEnabled(true);
                }
                if (tvBtntext3.getText().toString().equals("办结")) {
                    tvBtntext3.setEnabled(true);
                }
                if (tvBtntext4.getText().toString().equals("办结")) {
                    tvBtntext4.setEnabled(true);
                }


                // Unlike the photo path, this loop updates every "arriveTime" entry rather than
                // stopping at the first.
                WorkOrderTaskBean.ToBanjieBean daochangToBean;
                for (int i = 0; i < toBanjieList.size(); i++) {
                    daochangToBean = toBanjieList.get(i);
                    if (daochangToBean.getFmfliedname().equals("arriveTime")) {
                        daochangToBean.setFmfliedmoren(formatDate(date));
                    }
                }

            }
        }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build()
                .show();
    }

    /**
     * Pattern gives zero-padded 24-hour text in the device's default zone; hour 9, minute 5,
     * second 3 format as "09:05:03", after the year-month-day part.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled photo screen or missing data leaves the task unchanged and not arrived.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case DAOCHANG_SHUIYIN_RESPON:
                //到场拍照
                workOrderTask.setDaochang("yes");
                // The watermarked photo path comes from "shuiyinFilePath". It is appended to the
                // attachment grid and uploaded with the current time as the arrival record.
                String shuiyinFilePath = data.getStringExtra("shuiyinFilePath");
                LocalMedia media = new LocalMedia();
                media.setPath(shuiyinFilePath);
                attachmentList.add(media);
                attachmentAdapter.notifyDataSetChanged();
                //提交信息到服务器用作确认到场,文件路径、文件时间
                ((WorkorderInfoPresenter) mPresenter).uploadOrderFile(workOrderTask.getId(), shuiyinFilePath, TimeUtils.getNowString());

                // Replaces the task's selected pictures with just this photo, so the completion
                // screen receives it inside the serialized task.
                ArrayList<DeviceXjPictureBean> arrayList = new ArrayList<>();
                arrayList.add(new DeviceXjPictureBean(media.getPath()));
                workOrderTask.setSelectList(arrayList);

                // Stops at the first "arriveTime" entry and stamps it with the current time, not a
                // user-chosen one.
                WorkOrderTaskBean.ToBanjieBean daochangToBean;
                for (int i = 0; i < toBanjieList.size(); i++) {
                    daochangToBean = toBanjieList.get(i);
                    if (daochangToBean.getFmfliedname().equals("arriveTime")) {
                        daochangToBean.setFmfliedmoren(TimeUtils.getNowString());
                        break;
                    }
                }

                //按钮置高
                if (tvBtntext1.getText().toString().equals("办结")) {
                    tvBtntext1.setEnabled(true);
                }
                if (tvBtntext2.getText().toString().equals("办结")) {
                    tvBtntext2.setEnabled(true);
                }
                if (tvBtntext3.getText().toString().equals("办结")) {
                    tvBtntext3.setEnabled(true);
                }
                if (tvBtntext4.getText().toString().equals("办结")) {
                    tvBtntext4.setEnabled(true);
                }

                showMsg("确认到场");
                break;
        }
    }

    //给按钮赋值
    private void bindButton(TextView btntext, WorkOrderBtnBean workOrderBtnBean) {
        btntext.setText(workOrderBtnBean.getName());
        btntext.setEnabled(workOrderBtnBean.isChecked());
    }

    //按钮点击事件处理
    private void handleButtonClick(String btnText) {
        if (btnText.equals("更多")) {
            // Collects btnList entries from index 3 on, the ones hidden behind the fourth slot.
            List<WorkOrderBtnBean> minList = new ArrayList<>();
            for (int i = 0; i < btnList.size(); i++) {
                if (i > 2) {
                    minList.add(btnList.get(i));
                }
            }
            MorePopup morePopup = new MorePopup(this, minList, this);
            // Measures the bar with unspecified size, then anchors the popup at the bottom right
            // with an x offset of 8 and a y offset of the bar's height, so it opens just above the
            // bar.
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            llBottomButton.measure(width, height);
            int hh = llBottomButton.getMeasuredHeight();
            morePopup.showAtLocation(llBottomButton, Gravity.BOTTOM | Gravity.RIGHT, 8, hh);
        } else {
            // Tasks with getButtonqx "new" allow only "催办" and "跟进", and only while online; any
            // other label gets a refusal message.
            if (workOrderTask.getButtonqx().equals("new") && NetworkUtils.isConnected()) {
                switch (btnText) {
                    case "催办":
                        ((WorkorderInfoPresenter) mPresenter).urgeOrder(workOrderTask.getId());
                        break;
                    case "跟进":
                        FollowUpDialog followUpDialog = new FollowUpDialog.Builder(WorkorderInfoActivity.this, btnText).setListener(this).setKind("genjin").create();
                        followUpDialog.show();
                        break;
                    default:
                        showMsg("不是接单人，不在进行后续操作");
                        break;
                }
            } else if (workOrderTask.getButtonqx().equals("new") && !NetworkUtils.isConnected()) {
                showMsg("网络未连接，不能进行操作");
            } else {
                //当前角色是协办人
                if (workOrderTask.getBanjiehtml().equals("xieban")) {
                    switch (btnText) {
                        case "办结":
                            //办结
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("WorkOrderTaskBean", workOrderTask);
                            startActivity(WorkorderPutInXBActivity.class, bundle);
                            break;
                        default:
                            showMsg("不是接单人，不能进行操作");
                            break;
                    }
                } else {
                    // Owner with network: each label maps to a web page, a dialog or a presenter
                    // call.
                    if (NetworkUtils.isConnected()) {

                        //手机接单人  网络已连接
                        switch (btnText) {
                            case "转交":
                                // The web URLs append "&remark=", "&isNative=true" and "&mid="
                                // with the task id directly to getVersionedUserUrl's result.
                                startWeb(ApiUrls.getVersionedUserUrl("1_7/service/mobile/h5/zhuanjiaoPage.do") + "&remark=update&isNative=true&mid=" + workOrderTask.getId());
                                break;
                            case "退单":
                                FollowUpDialog followUpDialog2 = new FollowUpDialog.Builder(WorkorderInfoActivity.this, btnText).setListener(this).setKind("tuidan").create();
                                followUpDialog2.show();
                                break;
                            case "催办":
                                ((WorkorderInfoPresenter) mPresenter).urgeOrder(workOrderTask.getId());
                                break;
                            case "跟进":
                                FollowUpDialog followUpDialog = new FollowUpDialog.Builder(WorkorderInfoActivity.this, btnText).setListener(this).setKind("genjin").create();
                                followUpDialog.show();
                                break;
                            case "挂单":
                                // Hang-up is two steps: remember the label, load the types, and
                                // the presenter then calls showGdDialog.
                                currentBtnText = btnText;
                                ((WorkorderInfoPresenter) mPresenter).loadGdTypes();
                                break;
                            case "取消":
                                FollowUpDialog followUpDialog3 = new FollowUpDialog.Builder(WorkorderInfoActivity.this, btnText).setListener(this).setKind("quxiao").create();
                                followUpDialog3.show();
                                break;
                            case "上报":
                                currentBtnText = btnText;
                                // 就是上报接口
                                ((WorkorderInfoPresenter) mPresenter).reportOrder(workOrderTask.getId());
                                break;
                            case "协办":
                                startWeb(ApiUrls.getVersionedUserUrl("1_7/service/mobile/h5/xiebanPage.do") + "&remark=save&isNative=true&mid=" + workOrderTask.getId());
                                break;
                            case "更换协办人":
                                startWeb(ApiUrls.getVersionedUserUrl("1_7/service/mobile/h5/genhuanxiebanPage.do") + "&remark=update&isNative=true&mid=" + workOrderTask.getId());
                                break;
                            // For "baoxiu" tasks, arrival must be confirmed first (daochang null
                            // or "yes"). Then isXiebanstate true opens WorkorderPutInActivity.
                            // Otherwise zhijiebanjie "yes" shows the continue prompt, whose
                            // confirm opens the same screen, and any other value shows
                            // getXiebanmsg. Example: a baoxiu task with daochang "not" only gets
                            // "请先确认到场".
                            case "办结":
                                if (workOrderTask.getBanjiehtml().equals("baoxiu")) {
                                    if (workOrderTask.getDaochang() == null || workOrderTask.getDaochang().equals("yes")) {
                                        if (workOrderTask.isXiebanstate()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("WorkOrderTaskBean", workOrderTask);
                                            startActivity(WorkorderPutInActivity.class, bundle);
                                        } else {
                                            if (TextUtils.equals("yes", paramBean.getZhijiebanjie())) {
                                                new UrgeDialog.Builder(this).setMessage("存在协办人未办结，是否继续往下办结？").setListener(this).create().show();
                                            } else {
                                                showMsg(workOrderTask.getXiebanmsg());
                                            }
                                        }
                                    } else {
                                        showMsg("请先确认到场");
                                    }
                                } else {
                                    // Tasks that are not "baoxiu" skip the arrival check but
                                    // follow the same assistant-state rules.
                                    if (workOrderTask.isXiebanstate()) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("WorkOrderTaskBean", workOrderTask);
                                        startActivity(WorkorderPutInActivity.class, bundle);
                                    } else {
                                        if (TextUtils.equals("yes", paramBean.getZhijiebanjie())) {
                                            new UrgeDialog.Builder(this).setMessage("存在协办人未办结，是否继续往下办结？").setListener(this).create().show();
                                        } else {
                                            showMsg(workOrderTask.getXiebanmsg());
                                        }
                                    }

                                }
                                break;

                        }
                    } else {
                        //手机接单人  网络未连接
                        switch (btnText) {
                            case "办结":
                                if (workOrderTask.getBanjiehtml().equals("baoxiu")) {
                                    if (workOrderTask.getDaochang() == null || workOrderTask.getDaochang().equals("yes")) {
                                        if (workOrderTask.isXiebanstate()) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("WorkOrderTaskBean", workOrderTask);
                                            startActivity(WorkorderPutInActivity.class, bundle);
                                        } else {
                                            if (TextUtils.equals("yes", paramBean.getZhijiebanjie())) {
                                                new UrgeDialog.Builder(this).setMessage("存在协办人未办结，是否继续往下办结？").setListener(this).create().show();
                                            } else {
                                                showMsg(workOrderTask.getXiebanmsg());
                                            }
                                        }
                                    } else {
                                        showMsg("请先确认到场");
                                    }
                                } else {
                                    if (workOrderTask.isXiebanstate()) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("WorkOrderTaskBean", workOrderTask);
                                        startActivity(WorkorderPutInActivity.class, bundle);
                                    } else {
                                        if (TextUtils.equals("yes", paramBean.getZhijiebanjie())) {
                                            new UrgeDialog.Builder(this).setMessage("存在协办人未办结，是否继续往下办结？").setListener(this).create().show();
                                        } else {
                                            showMsg(workOrderTask.getXiebanmsg());
                                        }
                                    }
                                }
                                break;
                            default:
                                showMsg("网络未连接，不能进行操作");
                                break;
                        }
                    }
                }
            }
        }

    }

}
