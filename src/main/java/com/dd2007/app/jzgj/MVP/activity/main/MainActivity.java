/*
 * Main screen that swaps four tab fragments in one container, sets up push registration by device
 * maker, and routes results coming back from other screens. onCreate restores or creates the
 * current tab, registers with EventBus and picks a push channel; onResume restarts upload services
 * for offline rows still marked taskState "1". Presenter callbacks drive the version dialog and
 * the work badge, while EventBus events drive both badges and logout. A scan result flows from
 * onActivityResult into handleScanCode, which checks patrol subtasks first and device tasks
 * second. The tab state kept across recreation is currentPosition plus the fragments found again
 * by tag.
 */
package com.dd2007.app.jzgj.MVP.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.login.LoginActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbInfo.DeviceWbInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjInfo.DeviceXjInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadSubmit.MeterReadSubmitActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolInfo.PatrolInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolOvertime.PatrolOvertimeActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn.PatrolPutInActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity;
import com.dd2007.app.jzgj.MVP.fragment.main_home.MainHomeFragment;
import com.dd2007.app.jzgj.MVP.fragment.main_mine.MainMineFragment;
import com.dd2007.app.jzgj.MVP.fragment.main_smart.MainSmartFragment;
import com.dd2007.app.jzgj.MVP.fragment.main_work.MainWorkFragment;
import com.dd2007.app.jzgj.adapter.ListHomePhotoModuleAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.MainBadgeCount;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.WorkBadgeCount;
import com.dd2007.app.jzgj.okhttp3.entity.response.CheckVersionBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.EBFinshActivity;
import com.dd2007.app.jzgj.okhttp3.entity.response.GetWorkNumResponse;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhotoModuleResponse;
import com.dd2007.app.jzgj.service.oppo.AppPushMessageService;
import com.dd2007.app.jzgj.service.oppo.PushMessageService;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.tools.BadgeHelper;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.view.dialog.PhotoDialog;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhihuiyiju.appjzgj.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.luck.picture.lib.config.PictureConfig;

/**
 * @description 首页
 */

public class MainActivity extends BaseActivity implements MainContract.MainView {

    /**
     * Static, so it can be read without an instance. In this class it is only written, from
     * preferences in onCreate.
     */
    public static boolean isShowGuideView = false;
    /**
     * The four tab buttons are bound by ButterKnife. Clicks reach onViewClicked, and selectTab
     * unchecks all four before checking the one for the chosen position.
     */
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_work)
    RadioButton rbWork;
    @BindView(R.id.rb_hardware)
    RadioButton rbHardware;
    /**
     * Holds the hardware tab. initViews hides it unless the user's module list contains "IOT".
     */
    @BindView(R.id.rl_hardware)
    RelativeLayout rlHardware;
    @BindView(R.id.rb_user)
    RadioButton rbUser;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    /**
     * Message counter shown on the tab bar. Only MainBadgeCount events change it, and it never
     * touches the launcher icon badge.
     */
    @BindView(R.id.bar_message_count)
    TextView barMessageCount;
    /**
     * Work counter shown on the tab bar. setUnreadCount, setWorkNumList and WorkBadgeCount events
     * set it, and each of them also updates the launcher icon badge through BadgeHelper.
     */
    @BindView(R.id.bar_work_count)
    TextView barWorkCount;

    /**
     * Set in restoreFragments before the first selectTab. Every show*Tab method begins a
     * transaction on it, so no tab can be selected before restoreFragments has run.
     */
    private android.support.v4.app.FragmentManager fragmentManager;
    /**
     * The four tab fragments stay null until their tab is first shown or until restoreFragments
     * finds them by tag. hideAllFragmens skips the null ones.
     */
    private MainHomeFragment homeFragment;
    private MainWorkFragment workFragment;
    private MainSmartFragment smartFragment;
    private MainMineFragment mineFragment;
    /**
     * Selected tab: 0 home, 1 work, 2 smart, 3 mine. Each show*Tab sets it, and
     * onSaveInstanceState stores it under "currentPosition".
     */
    private int currentPosition = 0;
    /**
     * Makes the logout handler in finishAcitvity run its cleanup only once. It is cleared in
     * onCreate and set inside the first posted runnable.
     */
    boolean isLoggingOut = false;
    /**
     * The last scanned code. handleScanCode writes it, and the open* helpers pass it to the list
     * screens when more than one task matches.
     */
    private String codeId;
    /**
     * Built with no looper argument during activity construction, so it posts to the main thread.
     * finishAcitvity uses it to order the logout cleanup before the delayed finish.
     */
    Handler handler = new Handler();

    @Override
    protected BasePresenter createPresenter() {
        // The base class gets its presenter here. Every (MainPresenter) cast on mPresenter in this
        // class relies on newPresenter returning that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before restoreFragments, because selectTab checks the radio
        // buttons on the very first call.
        setView(R.layout.activity_main);
        mSwipeBackLayout.setEnableGesture(false);
        // The flag is reset here so a fresh instance can handle a logout event again.
        isLoggingOut = false;
        restoreFragments(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isShowGuideView = PrefsHelper.isHomeGuideShown();
        //对厂商进行判断,华为进行新的推送token获取
        String manufacturer = DeviceUtils.getManufacturer().toLowerCase();
        // The maker name is lower-cased, so "HUAWEI" and "Xiaomi" both match here. Huawei uses HMS
        // and Xiaomi sets a MiPush alias. Others go by the parsed Android value: OPPO/OnePlus and
        // vivo upload a vendor id through the presenter, and everything else falls back to a JPush
        // alias.
        if (TextUtils.equals(manufacturer, "huawei")) {
            initHuaweiPush();
        } else if (TextUtils.equals(manufacturer, "xiaomi")) {
            // The alias is contract number followed by account, e.g. "A1" and "u2" give "A1u2". It
            // is saved so clearPushAlias can later remove the same alias.
            String userAlias = PrefsHelper.getWyContractNo() + PrefsHelper.getUserAccount();
            PrefsHelper.setUserAlias(userAlias);
            MiPushClient.setAlias(BaseApplication.context, userAlias, null);
        } else { //作为推送的别名
            // The empty check keeps Double.valueOf from getting an empty string. A value such as
            // "7.0" (> 5.5) takes the vendor branch, while "5.1" falls through to the plain JPush
            // alias.
            if (!TextUtils.isEmpty(BaseApplication.getAndroid()) && Double.valueOf(BaseApplication.getAndroid()) > 5.5) {
                //oppo单独进行通道注册
                if (TextUtils.equals(manufacturer, "oppo") || TextUtils.equals(manufacturer, "oneplus")) {
                    // When the Heytap channel is supported, both push services are started and the
                    // Heytap register id is uploaded through the same presenter call used for
                    // tokens. Otherwise the code falls back to JPush.
                    if (HeytapPushManager.isSupportPush()) {
                        startService(new Intent(this, AppPushMessageService.class));
                        startService(new Intent(this, PushMessageService.class));
                        ((MainPresenter) mPresenter).uploadHuaweiToken(HeytapPushManager.getRegisterID());
                    } else {
                        String userAlias = PrefsHelper.getWyContractNo() + PrefsHelper.getUserAccount();
                        PrefsHelper.setUserAlias(userAlias);
                        // JPush setAlias takes a sequence number that is echoed back in its result
                        // callback. A random 0–99 value is used here, and no callback for it is
                        // handled in this class.
                        Random rand = new Random();
                        int i = rand.nextInt(100);
                        JPushInterface.setAlias(BaseApplication.getContext(), i, userAlias);
                    }
                } else if (TextUtils.equals(manufacturer, "vivo")) {
                    // The vivo register id is uploaded only when it is non-empty. If it is empty,
                    // nothing is registered on this start.
                    String regId = PushClient.getInstance(this).getRegId();
                    if (!TextUtils.isEmpty(regId)) {
                        ((MainPresenter) mPresenter).uploadHuaweiToken(regId);
                    }
                } else {
                    // Other makers on the newer-version path use the same JPush alias fallback.
                    String userAlias = PrefsHelper.getWyContractNo() + PrefsHelper.getUserAccount();
                    PrefsHelper.setUserAlias(userAlias);
                    Random rand = new Random();
                    int i = rand.nextInt(100);
                    JPushInterface.setAlias(BaseApplication.getContext(), i, userAlias);
                }
            } else {
                // The Android value is empty or not above 5.5, so the JPush alias is set whatever
                // the maker is.
                String userAlias = PrefsHelper.getWyContractNo() + PrefsHelper.getUserAccount();
                PrefsHelper.setUserAlias(userAlias);
                Random rand = new Random();
                int i = rand.nextInt(100);
                JPushInterface.setAlias(BaseApplication.getContext(), i, userAlias);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断有没有待提交的离线数据，有的话开启后台服务
        String[] strArr = new String[]{"1"};
        // Runs on every resume. Each of six local tables is queried for rows whose taskState
        // equals "1", and a non-empty result starts that table's upload service. The tables
        // checked are inspection, maintenance, patrol subtask, work order, meter data and meter
        // order.
        List<DeviceXjBean> deviceXjBeans = DbManager.queryByEquals(DeviceXjBean.class, "taskState", strArr);
        if (deviceXjBeans != null && !deviceXjBeans.isEmpty()) {
            BaseApplication.getInstance().startDeviceXjPutInService();
        }
        List<DeviceWbBean> deviceWbBeans = DbManager.queryByEquals(DeviceWbBean.class, "taskState", strArr);
        if (deviceWbBeans != null && !deviceWbBeans.isEmpty()) {
            BaseApplication.getInstance().startDeviceWbPutInService();
        }
        List<PatrolSonTaskBean> patrolPeopleTaskBeans = DbManager.queryByEquals(PatrolSonTaskBean.class, "taskState", strArr);
        if (patrolPeopleTaskBeans != null && !patrolPeopleTaskBeans.isEmpty()) {
            BaseApplication.getInstance().startPatrolTaskPutInService();
        }
        List<WorkOrderTaskBean> workOrderTaskBeans = DbManager.queryByEquals(WorkOrderTaskBean.class, "taskState", strArr);
        if (workOrderTaskBeans != null && !workOrderTaskBeans.isEmpty()) {
            BaseApplication.getInstance().startWorkOrderTaskPutInService();
        }
        // The two meter tables start different services: reading data and scan-amend orders.
        List<MeteQueryDataNoFinishBean> meteQueryDataNoFinishBeans = DbManager.queryByEquals(MeteQueryDataNoFinishBean.class, "taskState", strArr);
        if (meteQueryDataNoFinishBeans != null && !meteQueryDataNoFinishBeans.isEmpty()) {
            BaseApplication.getInstance().startMeterReadingTaskPutInService();
        }
        List<MeteQueryOrderNoFinishBean> meteQueryOrderNoFinishBeans = DbManager.queryByEquals(MeteQueryOrderNoFinishBean.class, "taskState", strArr);
        if (meteQueryOrderNoFinishBeans != null && !meteQueryOrderNoFinishBeans.isEmpty()) {
            BaseApplication.getInstance().startMeterReadingScanAmendPutInService();
        }
    }

    /**
     * ClassName comes from the base class and is handed to the presenter unchanged.
     */
    protected MainPresenter newPresenter() {
        return new MainPresenter(ClassName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no badge or logout event reaches a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // The presenter's loadData is started before the IOT check. The hardware tab is visible
        // only when the user's modules contain the exact string "IOT".
        hideTopBar(true);
        ((MainPresenter) mPresenter).loadData();
        //判断是否启用硬件功能
        if (!BaseApplication.getUserBean().getModules().contains("IOT")) {
            rlHardware.setVisibility(View.GONE);
        } else {
            rlHardware.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both branches call checkVersion, so the update check runs whatever the version number is.
     * Its answer comes back in showCheckVersionDialog.
     */
    @Override
    protected void initEvents() {

        //检查更新
        if (AppVersionUtils.getVersionNumber() > 1.6) {
            ((MainPresenter) mPresenter).checkVersion();
        } else {
            ((MainPresenter) mPresenter).checkVersion();
        }
    }

    @Override
    public void onBackPressed() {

        // Back does not finish this activity. It launches the home screen in a new task, which
        // moves this app to the background.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    private void restoreFragments(Bundle savedInstanceState) {

        // A null bundle means a fresh start, so the current tab (0) is created and shown. On
        // recreation the fragments that the FragmentManager restored are picked up by their tags.
        // Without that, new instances would be added over them and overlap.
        if (savedInstanceState == null) {
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            selectTab(currentPosition);

        } else {
            fragmentManager = getSupportFragmentManager();
            homeFragment = (MainHomeFragment) fragmentManager.findFragmentByTag("home");
            workFragment = (MainWorkFragment) fragmentManager.findFragmentByTag("work");
            smartFragment = (MainSmartFragment) fragmentManager.findFragmentByTag("smart");
            mineFragment = (MainMineFragment) fragmentManager.findFragmentByTag("mine");
            // The saved position is reselected. Fragments not found by tag stay null and are
            // created the first time their tab is shown.
            selectTab(savedInstanceState.getInt("currentPosition"));

        }
    }

    /**
     * 选择项目
     *
     * @param position 选择的位置
     */
    private void selectTab(int position) {

        // All four are cleared first, so exactly one ends up checked. A position outside 0–3
        // leaves all four unchecked and changes no fragment.
        rbHome.setChecked(false);
        rbWork.setChecked(false);
        rbHardware.setChecked(false);
        rbUser.setChecked(false);

        // Tabs 0–2 pass 0 to setStateBarTextColor, and only the mine tab passes R.color.white.
        if (position == 0) {
            rbHome.setChecked(true);
            //更改状态栏字体颜色
            setStateBarTextColor(0);
            showHomeTab();
        } else if (position == 1) {
            rbWork.setChecked(true);
            //更改状态栏字体颜色
            setStateBarTextColor(0);
            showWorkTab();
        } else if (position == 2) {
            rbHardware.setChecked(true);
            //更改状态栏字体颜色
            setStateBarTextColor(0);
            showSmartTab();
        } else if (position == 3) {
            rbUser.setChecked(true);
            //更改状态栏字体颜色
            setStateBarTextColor(R.color.white);
            showMineTab();
        }
    }

    private void showHomeTab() {
        // currentPosition is set before the transaction so a state save right after sees the new
        // tab. The fragment is created once and added with the tag "home", which restoreFragments
        // looks up. hideAllFragmens also hides it, but the later show in the same transaction wins
        // because operations apply in order. commitAllowingStateLoss avoids an
        // IllegalStateException when called after the state is saved, at the cost of that
        // transaction possibly being lost.
        currentPosition = 0;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (homeFragment == null) {
            homeFragment = MainHomeFragment.newInstance("首页");
            ft.add(R.id.container, homeFragment, "home");
        }
        hideAllFragmens(ft);
        ft.show(homeFragment);
        ft.commitAllowingStateLoss();
    }

    private void showWorkTab() {
        // Same steps as showHomeTab, with tag "work".
        currentPosition = 1;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (workFragment == null) {
            workFragment = MainWorkFragment.newInstance("工作");
            ft.add(R.id.container, workFragment, "work");
        }
        hideAllFragmens(ft);
        ft.show(workFragment);
        ft.commitAllowingStateLoss();
    }

    private void showSmartTab() {
        // Same steps as showHomeTab, with tag "smart".
        currentPosition = 2;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (smartFragment == null) {
            smartFragment = MainSmartFragment.newInstance("智能");
            ft.add(R.id.container, smartFragment, "smart");
        }
        hideAllFragmens(ft);
        ft.show(smartFragment);
        ft.commitAllowingStateLoss();
    }

    private void showMineTab() {
        // Same steps as showHomeTab, with tag "mine".
        currentPosition = 3;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (mineFragment == null) {
            mineFragment = MainMineFragment.newInstance("我的");
            ft.add(R.id.container, mineFragment, "mine");
        }
        hideAllFragmens(ft);
        ft.show(mineFragment);
        ft.commitAllowingStateLoss();
    }

    public void hideAllFragmens(FragmentTransaction transaction) {

        // A null transaction makes this a no-op. Fragments not yet created are skipped, so only
        // existing ones are hidden.
        if (transaction != null) {
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (workFragment != null) {
                transaction.hide(workFragment);
            }
            if (smartFragment != null) {
                transaction.hide(smartFragment);
            }
            if (mineFragment != null) {
                transaction.hide(mineFragment);
            }
        }
    }

    private void initHuaweiPush() {

        // A null activity is passed to connect, and getToken is requested right away without
        // waiting for onConnect. Both handlers only log the result code; nothing here stores or
        // uploads a token.
        HMSAgent.connect(null, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Log.i("HuaweiPush-Example", "HMS connect end:" + rst);
            }
        });
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
                Log.i("HuaweiPush-Example", "get token: end" + ":" + rst);
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, which already restored the tab, so the same saved tab is
        // selected again. That is harmless, since selectTab only hides all and shows one.
        currentPosition = savedInstanceState.getInt("currentPosition");
        selectTab(currentPosition);

    }

    @Override
    public void showCheckVersionDialog(CheckVersionBean checkVersionResponse) {
        // An empty download URL means no update is offered, and no dialog is built.
        if (TextUtils.isEmpty(checkVersionResponse.getData().getUrl())) {
            return;
        }
        String updateContentStr = "";
        List<String> updateList = checkVersionResponse.getData().getUpdateInstruction();
        // The instruction lines are joined with a trailing newline each, e.g. ["Fix A", "Fix B"]
        // becomes "Fix A\nFix B\n". The result is the dialog content, and the response msg becomes
        // the title.
        for (int i = 0; i < updateList.size(); i++) {
            updateContentStr += (updateList.get(i) + "\n");
        }

        DownloadBuilder builder = AllenVersionChecker.getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(checkVersionResponse.getData().getUrl())
                        .setTitle(checkVersionResponse.getMsg())
                        .setContent(updateContentStr));

        // Only the exact string "1" marks a forced update. Then the version-check library's
        // force-update callback exits the whole app.
        if (checkVersionResponse.getData().getForceUpdate().equals("1")) {
            builder.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    AppUtils.exitApp();
                }
            });
        }

        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData uiData) {
                // The custom dialog cannot be cancelled by back or outside touch. It shows the
                // title and content taken from uiData.
                final Dialog dialog = new Dialog(context, R.style.DDAlertDialog);
                dialog.setContentView(R.layout.dialog_version_update);
                ((TextView) dialog.findViewById(R.id.tv_dialog_title_content)).setText(uiData.getTitle());
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(uiData.getContent());
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            }
        });
        // Starts the download-and-dialog flow with this activity as context.
        builder.executeMission(this);
    }

    @Override
    public void setUnreadCount(String unReadCount) {
        // An empty count or "0" clears both the launcher badge and the tab counter. Any other
        // value is parsed as an integer: "42" shows "42", while "150" sets the icon badge to 150
        // but shows "99+".
        if (TextUtils.isEmpty(unReadCount) || "0".equals(unReadCount)) {
            BadgeHelper.setBadgeCount(MainActivity.this, 0, 0);
            barWorkCount.setText("");
            barWorkCount.setVisibility(View.GONE);
        } else {
            BadgeHelper.setBadgeCount(MainActivity.this, Integer.valueOf(unReadCount), 0);
            String count = "";
            if (Integer.valueOf(unReadCount) > 99) {
                count = "99+";
            } else {
                count = unReadCount;
            }
            barWorkCount.setText(count);
            barWorkCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setWorkNumList(List<GetWorkNumResponse.DataBean> workNumList) {
        String count = "";
        if (workNumList != null && !workNumList.isEmpty()) {
            int num = 0;
            for (GetWorkNumResponse.DataBean dataBean : workNumList) {
                // Only items flagged by isGwbiaoshi are summed. For example, (true, 3), (false, 5)
                // and (true, 4) give "7". A null or empty list, or a sum of 0, leaves "" so
                // setUnreadCount hides the counter.
                if (dataBean.isGwbiaoshi()) {
                    num += dataBean.getNum();
                }
            }
            if (num > 0) {
                count = String.valueOf(num);
            }
        }

        setUnreadCount(count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBadgeCount(MainBadgeCount badgeCount) {
        // The message count is shown exactly as received, with no 99+ cap and no launcher badge
        // change.
        if (TextUtils.isEmpty(badgeCount.getCount())) {
            barMessageCount.setText("");
            barMessageCount.setVisibility(View.GONE);
        } else {
            barMessageCount.setVisibility(View.VISIBLE);
            barMessageCount.setText(badgeCount.getCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBadgeCount(WorkBadgeCount badgeCount) {
        // Same display rules as setUnreadCount, except only an empty string hides the counter. "0"
        // sets the icon badge to 0 but shows "0" on the tab.
        if (TextUtils.isEmpty(badgeCount.getCount())) {
            BadgeHelper.setBadgeCount(MainActivity.this, 0, 0);
            barWorkCount.setText("");
            barWorkCount.setVisibility(View.GONE);
        } else {
            BadgeHelper.setBadgeCount(MainActivity.this, Integer.valueOf(badgeCount.getCount()), 0);
            if (Integer.valueOf(badgeCount.getCount()) > 99) {
                barWorkCount.setText("99+");
            } else {
                barWorkCount.setText(badgeCount.getCount());
            }
            barWorkCount.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAcitvity(EBFinshActivity event) {
        // Both runnables go to the main-thread handler, so the cleanup runs before finish, which
        // follows 1000 ms later. Once the first runnable sets isLoggingOut, later events do
        // nothing.
        if (!isLoggingOut) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isLoggingOut = true;
                    // This must come before clearPreferences, because clearPushAlias reads the
                    // stored alias.
                    clearPushAlias();
                    // Account and password are read before the wipe and written back after it, so
                    // they are the only stored values carried over. setFirstLaunch(false) comes
                    // after clearPreferences so the wipe does not undo it.
                    String userAccount = PrefsHelper.getUserAccount();
                    String userPassword = PrefsHelper.getUserPassword();
                    PrefsHelper.clearPreferences();
                    //清除数据库的相关数据
                    DbManager.clearAllWorkOrderData();
                    //清除全局静态变量
                    BaseApplication.deleteData();
                    PrefsHelper.setUserAccount(userAccount);
                    PrefsHelper.setUserPassword(userPassword);
                    startActivity(LoginActivity.class);
                    PrefsHelper.setFirstLaunch(false);
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    private void clearPushAlias() {
        //清除推送别名
        String manufacturer = DeviceUtils.getManufacturer();
        String userAlias = PrefsHelper.getUserAlias();
        if (manufacturer.equals("Xiaomi")) {
            MiPushClient.unsetAlias(BaseApplication.getContext(), userAlias, null);
        } else if (manufacturer.equals("HUAWEI")) {
            HMSAgent.Push.deleteToken(userAlias, new DeleteTokenHandler() {
                @Override
                public void onResult(int rtnCode) {
                    Log.e("eeeeeee", "删除华为推送Token:    " + rtnCode);
                }
            });
        } else {
            Random rand = new Random();
            int i = rand.nextInt(100);
            // As with setAlias, the random 0–99 value is only JPush's request sequence number.
            JPushInterface.deleteAlias(this, i);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK results are handled. For 20001, a meterId opens meter submission and
        // takes priority; otherwise a codeId goes to handleScanCode. The local codeId here shadows
        // the field, and handleScanCode stores it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20001:
                    String meterId = intent.getStringExtra("meterId");
                    String codeId = intent.getStringExtra("codeId");
                    if (!StringUtils.isEmpty(meterId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("meterId", meterId);
                        startActivity(MeterReadSubmitActivity.class, bundle);
                    } else if (!StringUtils.isEmpty(codeId)) {
                        handleScanCode(codeId);
                    }
                    break;
                case 10001:
                    //将选取的图片交给工作页
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    if (workFragment != null) {
                        workFragment.setSelectedPictures(selectList);
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    //将选取的图片交给首页
                    List<LocalMedia> selectLists = PictureSelector.obtainMultipleResult(intent);
                    // Only the first picked item supplies the path. The compressed path is
                    // preferred when it is non-empty, and the name is its last segment, e.g.
                    // "/sdcard/DCIM/a.jpg" gives "a.jpg". Newer versions submit the whole pick
                    // list, older ones just this path and name.
                    LocalMedia media = selectLists.get(0);
                    String path;
                    String[] split;
                    if (TextUtils.isEmpty(media.getCompressPath())) {
                        split = media.getPath().split("/");
                        path = media.getPath();
                    } else {
                        split = media.getCompressPath().split("/");
                        path = media.getCompressPath();
                    }
                    String name = split[split.length - 1];
                    if (homeFragment != null) {
                        if (AppVersionUtils.isVersionAbove1dot4()) {
                            homeFragment.submitPickedMedia(selectLists);
                        } else {
                            homeFragment.submitPhoto(path, name);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any progress indicator still showing is hidden when the screen stops.
        hideProgressBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by both restoreFragments and onRestoreInstanceState under the same key.
        outState.putInt("currentPosition", currentPosition);
    }

    private void handleScanCode(String codeId) {
        // Stored first, because the open* helpers read the field when opening a list screen.
        this.codeId = codeId;
        List<PatrolSonTaskBean> patrolByCodeId = DbManager.queryByEquals(PatrolSonTaskBean.class, "codeId", codeId);
        if (patrolByCodeId != null && !patrolByCodeId.isEmpty()) {
            // Collects distinct main-task ids in first-seen order. For example, subtasks with main
            // ids M1, M2, M1 give [M1, M2].
            List<String> uniqueList = new ArrayList<>();
            for (int i = 0; i < patrolByCodeId.size(); i++) {
                PatrolSonTaskBean bean = patrolByCodeId.get(i);
                if (!uniqueList.contains(bean.getMaintaskId())) {
                    uniqueList.add(bean.getMaintaskId());
                }
            }
            //此二维码只对应一个子任务
            if (patrolByCodeId.size() == 1) {
                // Exactly one subtask matches the code. Its main task must exist in the local
                // table, because the first row is taken directly.
                List<PatrolTaskBean> patrolList = DbManager.queryByEquals(PatrolTaskBean.class, "id", uniqueList.get(0));
                PatrolTaskBean patrolTaskBean = patrolList.get(0);
                PatrolSonTaskBean patrolSonTaskBean = patrolByCodeId.get(0);//只取一个子任务
                //判断当前状态，是否已过实效，已过时效状态设置为2
                if (patrolSonTaskBean.getStateX() == 0) {
                    // A state-0 subtask whose end time has passed is treated as state 2. The
                    // change is made only on this in-memory bean, which is what gets passed on.
                    long currentTime = TimeUtils.getNowMills();
                    long endTime = TimeUtils.string2Millis(patrolSonTaskBean.getEndTime());
                    if (currentTime > endTime) {
                        patrolSonTaskBean.setStateX(2);
                    }
                }
                Bundle bundle = new Bundle();
                // Main tasks that need people on duty always open the submit screen with
                // patrolType, whatever the subtask state.
                if (patrolTaskBean.getIsPatrolPeople() == 1) {
                    bundle.putSerializable("patrolSonTask", patrolSonTaskBean);
                    bundle.putInt("patrolType", patrolTaskBean.getPatrolType());
                    bundle.putInt("isPatrolPeople", patrolTaskBean.getIsPatrolPeople());//是否需要人工值守
                    startActivity(PatrolPutInActivity.class, bundle);
                } else {
                    // In this branch isPatrolPeople is not 1. State 1 opens the detail screen,
                    // state 2 the overtime screen, and state 0 reaches the inner else, which adds
                    // patrolType and opens the submit screen. Any other state opens nothing.
                    bundle.putSerializable("patrolSonTask", patrolSonTaskBean);
                    bundle.putInt("isPatrolPeople", patrolTaskBean.getIsPatrolPeople());//是否需要人工值守
                    //根据子任务状态跳转
                    if (patrolSonTaskBean.getStateX() == 1) {
                        startActivity(PatrolInfoActivity.class, bundle);
                    } else if (patrolSonTaskBean.getStateX() == 0) {
                        if (patrolTaskBean.getIsPatrolPeople() == 1) {
                            bundle.putInt("patrolType", patrolTaskBean.getPatrolType());
                            startActivity(PatrolPutInActivity.class, bundle);
                        } else {
                            bundle.putSerializable("patrolSonTask", patrolSonTaskBean);
                            bundle.putInt("patrolType", patrolTaskBean.getPatrolType());
                            bundle.putInt("isPatrolPeople", patrolTaskBean.getIsPatrolPeople());
                            startActivity(PatrolPutInActivity.class, bundle);
                        }
                    } else if (patrolSonTaskBean.getStateX() == 2) {
                        startActivity(PatrolOvertimeActivity.class, bundle);
                    }
                }
            } else {//对应多个子任务时,进入主任务列表
                // The branch is chosen by subtask count, not by distinct main tasks. Two subtasks
                // of one main task still land here, with a one-item list, and codeId goes along
                // with it.
                List<PatrolTaskBean> taskBeans = new ArrayList<>();
                for (int i = 0; i < uniqueList.size(); i++) {
                    List<PatrolTaskBean> patrolList = DbManager.queryByEquals(PatrolTaskBean.class, "id", uniqueList.get(i));
                    taskBeans.addAll(patrolList);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("patrolList", (Serializable) taskBeans);
                bundle.putString("codeId", codeId);
                startActivity(PatrolListActivity.class, bundle);
            }

            // Patrol matches take priority, so device tasks are not checked once any patrol
            // subtask matched.
            return;
        }
        //巡检
        List<DeviceXjBean> deviceXjBeans = DbManager.queryByEquals(DeviceXjBean.class, "codeId", codeId);
        //维保
        QueryBuilder<DeviceWbBean> queryBuilder = new QueryBuilder<>(DeviceWbBean.class)
                .where("codeId =?", codeId)
                .whereAnd("maintenanceType =?", "0");
        // Maintenance tasks are device rows for this code with maintenanceType "0".
        final List<DeviceWbBean> deviceWbBeans = DbManager.getDatabase().query(queryBuilder);
        //验收
        QueryBuilder<DeviceWbBean> queryBuilder2 = new QueryBuilder<>(DeviceWbBean.class)
                .where("codeId =?", codeId)
                .whereAnd("maintenanceType =?", "4");
        // Acceptance tasks are device rows for this code with maintenanceType "4".
        final List<DeviceWbBean> deviceWbAcceptBeands = DbManager.getDatabase().query(queryBuilder2);

        // With all three kinds present, a chooser lists maintenance, inspection and acceptance in
        // that order. The click positions 0–2 map to the same order, and the dialog closes after
        // any pick.
        if (!deviceWbBeans.isEmpty() && !deviceXjBeans.isEmpty() && !deviceWbAcceptBeands.isEmpty()) {
            PhotoDialog build = new PhotoDialog.Builder(this).create();
            RecyclerView recyclerView = build.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ListHomePhotoModuleAdapter adapter = new ListHomePhotoModuleAdapter();
            recyclerView.setAdapter(adapter);
            PhotoModuleResponse.DataBean dataBean11 = new PhotoModuleResponse.DataBean();
            dataBean11.setName("维保任务");
            PhotoModuleResponse.DataBean dataBean22 = new PhotoModuleResponse.DataBean();
            dataBean22.setName("巡检任务");
            PhotoModuleResponse.DataBean dataBean33 = new PhotoModuleResponse.DataBean();
            dataBean33.setName("待验收");
            List<PhotoModuleResponse.DataBean> dataBeans = new ArrayList<>();
            dataBeans.add(dataBean11);
            dataBeans.add(dataBean22);
            dataBeans.add(dataBean33);
            adapter.setNewData(dataBeans);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    if (position == 0) {
                        openDeviceWbMaintainTasks(deviceWbBeans);
                    } else if (position == 1) {
                        openDeviceXjTasks(deviceXjBeans);
                    } else if (position == 2) {
                        openDeviceWbAcceptTasks(deviceWbAcceptBeands);
                    }
                    build.dismiss();
                }
            });
            build.show();
            return;
        }

        // Maintenance and inspection only: position 0 opens maintenance, 1 opens inspection.
        if (!deviceWbBeans.isEmpty() && !deviceXjBeans.isEmpty()) {
            PhotoDialog build = new PhotoDialog.Builder(this).create();
            RecyclerView recyclerView = build.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ListHomePhotoModuleAdapter adapter = new ListHomePhotoModuleAdapter();
            recyclerView.setAdapter(adapter);
            PhotoModuleResponse.DataBean dataBean11 = new PhotoModuleResponse.DataBean();
            dataBean11.setName("维保任务");
            PhotoModuleResponse.DataBean dataBean22 = new PhotoModuleResponse.DataBean();
            dataBean22.setName("巡检任务");
            List<PhotoModuleResponse.DataBean> dataBeans = new ArrayList<>();
            dataBeans.add(dataBean11);
            dataBeans.add(dataBean22);
            adapter.setNewData(dataBeans);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    if (position == 0) {
                        openDeviceWbMaintainTasks(deviceWbBeans);
                    } else if (position == 1) {
                        openDeviceXjTasks(deviceXjBeans);
                    }
                    build.dismiss();
                }
            });
            build.show();
            return;
        }

        // Maintenance and acceptance only: position 0 opens maintenance, 1 opens acceptance.
        if (!deviceWbBeans.isEmpty() && !deviceWbAcceptBeands.isEmpty()) {
            PhotoDialog build = new PhotoDialog.Builder(this).create();
            RecyclerView recyclerView = build.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ListHomePhotoModuleAdapter adapter = new ListHomePhotoModuleAdapter();
            recyclerView.setAdapter(adapter);
            PhotoModuleResponse.DataBean dataBean11 = new PhotoModuleResponse.DataBean();
            dataBean11.setName("维保任务");
            PhotoModuleResponse.DataBean dataBean22 = new PhotoModuleResponse.DataBean();
            dataBean22.setName("待验收");
            List<PhotoModuleResponse.DataBean> dataBeans = new ArrayList<>();
            dataBeans.add(dataBean11);
            dataBeans.add(dataBean22);
            adapter.setNewData(dataBeans);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    if (position == 0) {
                        openDeviceWbMaintainTasks(deviceWbBeans);
                    } else if (position == 1) {
                        openDeviceWbAcceptTasks(deviceWbAcceptBeands);
                    }
                    build.dismiss();
                }
            });
            build.show();
            return;
        }

        // Inspection and acceptance only: here position 0 opens inspection and 1 opens acceptance,
        // so positions mean different kinds in each dialog.
        if (!deviceXjBeans.isEmpty() && !deviceWbAcceptBeands.isEmpty()) {
            PhotoDialog build = new PhotoDialog.Builder(this).create();
            RecyclerView recyclerView = build.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ListHomePhotoModuleAdapter adapter = new ListHomePhotoModuleAdapter();
            recyclerView.setAdapter(adapter);
            PhotoModuleResponse.DataBean dataBean11 = new PhotoModuleResponse.DataBean();
            dataBean11.setName("巡检任务");
            PhotoModuleResponse.DataBean dataBean22 = new PhotoModuleResponse.DataBean();
            dataBean22.setName("待验收");
            List<PhotoModuleResponse.DataBean> dataBeans = new ArrayList<>();
            dataBeans.add(dataBean11);
            dataBeans.add(dataBean22);
            adapter.setNewData(dataBeans);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    if (position == 0) {
                        openDeviceXjTasks(deviceXjBeans);
                    } else if (position == 1) {
                        openDeviceWbAcceptTasks(deviceWbAcceptBeands);
                    }
                    build.dismiss();
                }
            });
            build.show();
            return;
        }

        // With a single kind of task, its helper is opened directly with no chooser. With none, a
        // no-pending-tasks message is shown.
        if (!deviceWbBeans.isEmpty()) {
            openDeviceWbMaintainTasks(deviceWbBeans);
            return;
        }
        if (!deviceXjBeans.isEmpty()) {
            openDeviceXjTasks(deviceXjBeans);
            return;
        }
        if (!deviceWbAcceptBeands.isEmpty()) {
            openDeviceWbAcceptTasks(deviceWbAcceptBeands);
            return;
        }
        showMsg("没有待办任务");
    }

    private void openDeviceXjTasks(List<DeviceXjBean> deviceXjBeans) {
        Bundle bundle = new Bundle();
        // Callers pass only non-empty lists. One item opens its detail screen under "deviceBean";
        // more open the list screen along with the scanned codeId.
        if (deviceXjBeans.size() == 1) {
            bundle.putSerializable("deviceBean", deviceXjBeans.get(0));
            startActivity(DeviceXjInfoActivity.class, bundle);
        } else {
            bundle.putSerializable("deviceXjList", (Serializable) deviceXjBeans);
            bundle.putString("codeId", codeId);
            startActivity(DeviceXjListActivity.class, bundle);
        }
    }

    private void openDeviceWbMaintainTasks(List<DeviceWbBean> deviceWbBeans) {
        Bundle bundle = new Bundle();
        // A single maintenance item opens the shared detail screen with no task type. A list is
        // tagged with deviceTaskType "1".
        if (deviceWbBeans.size() == 1) {
            bundle.putSerializable("deviceBean", deviceWbBeans.get(0));
            startActivity(DeviceWbInfoActivity.class, bundle);
        } else {
            bundle.putString("deviceTaskType", "1");
            bundle.putSerializable("deviceWbList", (Serializable) deviceWbBeans);
            bundle.putString("codeId", codeId);
            startActivity(DeviceWbListActivity.class, bundle);
        }
    }

    private void openDeviceWbAcceptTasks(List<DeviceWbBean> deviceWbBeans) {
        Bundle bundle = new Bundle();
        // Same as the maintenance helper, but the list is tagged with deviceTaskType "2" for
        // acceptance.
        if (deviceWbBeans.size() == 1) {
            bundle.putSerializable("deviceBean", deviceWbBeans.get(0));
            startActivity(DeviceWbInfoActivity.class, bundle);
        } else {
            bundle.putString("deviceTaskType", "2");
            bundle.putSerializable("deviceWbList", (Serializable) deviceWbBeans);
            bundle.putString("codeId", codeId);
            startActivity(DeviceWbListActivity.class, bundle);
        }
    }

    @OnClick({R.id.rb_home, R.id.rb_work, R.id.rb_hardware, R.id.rb_user})
    public void onViewClicked(View view) {
        // Maps each tab button to its position. Clicking the current tab runs the same show steps
        // again.
        switch (view.getId()) {
            case R.id.rb_home:
                selectTab(0);
                break;
            case R.id.rb_work:
                selectTab(1);
                break;
            case R.id.rb_hardware:
                selectTab(2);
                break;
            case R.id.rb_user:
                selectTab(3);
                break;
        }
    }
}
