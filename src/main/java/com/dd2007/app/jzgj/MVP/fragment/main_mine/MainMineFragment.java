/*
 * Runs the "mine" tab, which shows the signed-in user's name, duty, avatar, app version and cache
 * size, and sends each row tap to another activity, a web page or a MinePresenter call. The
 * presenter does the network work and reports back through showVersionUpdate, showUrl and
 * onLogout, which this fragment turns into dialogs, web pages or an EventBus post. Lifecycle order
 * matters: onAttach keeps the Activity, onCreate reads the version name, and onCreateView binds
 * views before initView writes into them. The static helpers at the bottom walk the internal cache
 * directory, plus the external one when storage is mounted, to measure or delete it, and
 * formatSize turns the byte total into the label text.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.faceGather.FaceGatherActivity;
import com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpass.MyIpassActivity;
import com.dd2007.app.jzgj.MVP.activity.mine.EditUser.EditUserActivity;
import com.dd2007.app.jzgj.MVP.activity.mine.suggestion.SuggestionActivity;
import com.dd2007.app.jzgj.MVP.activity.phonebook.PhoneBookActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.CheckVersionBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.EBFinshActivity;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.view.CircleView;
import com.dd2007.app.jzgj.view.CommonDialogFragment;
import com.dd2007.app.jzgj.web.DDWeb;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihuiyiju.appjzgj.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

/**
 * Receives the presenter's view callbacks through MineView, and the logout dialog's confirm
 * through ConfirmListener.
 */
public class MainMineFragment extends BaseFragment implements MineContract.MineView, CommonDialogFragment.ConfirmListener {
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.btn_quit)
    Button mBtnQuit;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(R.id.tv_mine_now_version)
    TextView mTvMineNowVersion;
    @BindView(R.id.tv_record_state)
    TextView tvRecordState;
    @BindView(R.id.ll_mine_about_us)
    LinearLayout mLlMineAboutUs;
    @BindView(R.id.ll_mine_suggestion)
    LinearLayout mLlMineSuggestion;
    @BindView(R.id.ll_update_version)
    LinearLayout mLlUpdateVersion;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.circleView_mine_help)
    CircleView mCircleViewMineHelp;
    @BindView(R.id.ll_personalfile)
    LinearLayout llPersonalfile;
    @BindView(R.id.ll_articlewages)
    LinearLayout llArticlewages;
    @BindView(R.id.switch_sound)
    Switch switchSound;
    @BindView(R.id.ll_switch_sound)
    LinearLayout llSwitchSound;
    @BindView(R.id.ll_face_gather)
    LinearLayout llFaceGather;
    @BindView(R.id.ll_my_ipass)
    LinearLayout llMyIpass;
    @BindView(R.id.tv_cache_daxiao)
    TextView tvCacheDaxiao;

    /**
     * Set in onCreate and read in initView; onCreate runs before onCreateView, so the version
     * label gets the real name and not null.
     */
    private String appVersion;
    /**
     * Set on a tap of the update row and cleared only in showVersionUpdate; while it is true,
     * further taps on that row return at once.
     */
    private boolean versionChecking = false;
    /**
     * Kept from onAttach; used as the Context for every Intent built here and for the
     * version-check mission.
     */
    private Activity activity;

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // The click handlers cast presenter to MinePresenter, so whatever newPresenter returns
        // must be a MinePresenter or those taps throw ClassCastException.
        return newPresenter();
    }

    /**
     * The value is stored in the arguments under the key "type".
     */
    public static MainMineFragment newInstance(String type) {
        MainMineFragment fragment = new MainMineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fires when a hide/show transaction reveals this fragment again, and re-measures the cache so
     * the label matches files written elsewhere; errors are only logged.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                String cacheSize = getCacheSize(getContext());
                tvCacheDaxiao.setText(cacheSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context fails the cast here.
        activity = (Activity) context;
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initView writes straight into the bound
        // fields.
        rootView = inflater.inflate(R.layout.fragment_main_mine, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so an avatar changed in preferences shows when the user comes
        // back to this tab.
        loadUserIcon();
    }

    public void loadUserIcon() {
        String url = PrefsHelper.getUserAvatar();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.mine_head);
        // Both Glide caches are skipped, so the same URL is fetched again each time and a new
        // image behind an unchanged URL is not hidden by a cached copy.
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        com.bumptech.glide.Glide.with(this)
                .load(url)
                .apply(options)
                .into(mIvUserIcon);
    }

    @Override
    protected void initView() {
        // The two IoT rows (face gathering, pass) stay visible only when the user's module list
        // contains "IOT".
        if (!BaseApplication.getUserBean().getModules().contains("IOT")) {//物联网
            llFaceGather.setVisibility(View.GONE);
            llMyIpass.setVisibility(View.GONE);
        }

        // The about-us row is always hidden here, so its click case in onViewClicked can only fire
        // if something else makes it visible.
        mLlMineAboutUs.setVisibility(View.GONE);

        LoginDataBean.DataBean bean = BaseApplication.getUserBean();
        tvUserName.setText(bean.getUserName());
        tvDuty.setText(bean.getDuty());
        // Uses the name read in onCreate.
        mTvMineNowVersion.setText("当前版本: " + appVersion);

        //获取sp中的值
        boolean appViewed = PrefsHelper.isHelpAppViewed();
        //用户没有点开过
        if (!appViewed) {
            // The red dot stays until the help row has been tapped once, because markHelpAppViewed
            // flips this flag.
            mCircleViewMineHelp.setVisibility(View.VISIBLE);
        } else {
            mCircleViewMineHelp.setVisibility(View.GONE);
        }
        // There is no else branch, so below the threshold the row keeps whatever visibility the
        // layout gives it; at 5.2 it is shown, at 5.1 it is not.
        if (AppVersionUtils.getVersion() > 5.1) {
            llSwitchSound.setVisibility(View.VISIBLE);
        }
        //版本大于1.6时显示工资条和个人档案
        if (AppVersionUtils.getVersion() > 1.6) {
            // The salary-slip and personal-file rows are shown only when getVersion is above 1.6
            // and hidden otherwise.
            llArticlewages.setVisibility(View.VISIBLE);
            llPersonalfile.setVisibility(View.VISIBLE);
        } else {
            llArticlewages.setVisibility(View.GONE);
            llPersonalfile.setVisibility(View.GONE);
        }
        // The switch starts from the stored preference, and its click case writes the new state
        // back.
        switchSound.setChecked(PrefsHelper.isSoundOn());
        try {
            String cacheSize = getCacheSize(getContext());
            tvCacheDaxiao.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVersion = AppUtils.getAppVersionName();
    }

    protected MinePresenter newPresenter() {
        return new MinePresenter(tag, false);
    }

    @OnClick({R.id.iv_user_icon, R.id.rl_edit_user, R.id.iv_user_set,
            R.id.ll_personalfile, R.id.ll_articlewages, R.id.ll_phone_book,
            R.id.ll_face_gather, R.id.ll_my_ipass,
            R.id.ll_mine_suggestion, R.id.ll_update_version, R.id.ll_mine_about_us, R.id.switch_sound,
            R.id.ll_clear_cache, R.id.ll_msg_setup, R.id.btn_quit})
    public void onViewClicked(View view) {
        // Each id is handled by opening an activity, calling the presenter, or working locally;
        // iv_user_icon is registered but matches no case, so its tap does nothing.
        switch (view.getId()) {
            case R.id.rl_edit_user://修改用户信息
                openActivity(EditUserActivity.class);
                break;
            case R.id.iv_user_set://修改用户信息
                openActivity(EditUserActivity.class);
                break;
            case R.id.ll_personalfile://个人档案
                ((MinePresenter) presenter).fetchBaseUrl();
                break;
            case R.id.ll_articlewages://工资条
                ((MinePresenter) presenter).fetchWebUrl();
                break;
            case R.id.ll_phone_book://万能通讯录
                openActivity(PhoneBookActivity.class);
                break;
            case R.id.ll_face_gather://人脸采集
                openActivity(FaceGatherActivity.class);
                break;
            case R.id.ll_my_ipass://我的通行证
                openActivity(MyIpassActivity.class);
                break;
            case R.id.ll_mine_suggestion://意见反馈
                openActivity(SuggestionActivity.class);
                break;
            case R.id.ll_update_version://检测版本更新
                // This guard stops a second checkVersion request while the first is still waiting
                // for showVersionUpdate.
                if (versionChecking) {
                    return;
                }
                versionChecking = true;
                ((MinePresenter) presenter).checkVersion();
                break;
            case R.id.ll_mine_about_us://关于我们
                startActivity(new Intent(activity, DDWeb.class)
                        .putExtra("source_url", "http://www.company.example/about"));
                break;
            case R.id.switch_sound:
                // The click is delivered after the switch has toggled, so isChecked already holds
                // the new state to save.
                PrefsHelper.setSoundSwitch(switchSound.isChecked());
                break;
            case R.id.ll_clear_cache:
                // The positive button clears through CleanUtils and then clearCache, then
                // re-measures; the success toast shows only if the re-measure does not throw.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                        .setMessage("是否清除缓存")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("清除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CleanUtils.cleanInternalCache();
                                clearCache(getContext());
                                try {
                                    String cacheSize = getCacheSize(getContext());
                                    tvCacheDaxiao.setText(cacheSize);
                                    ToastUtils.showLong("清除成功");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                // A custom title view gives the dialog a centred, grey-backed title in place of
                // the default one.
                TextView title = new TextView(getContext());
                title.setText("清除缓存");
                title.setBackgroundColor(Color.parseColor("#F8F8F8"));
                title.setPadding(0, 30, 0, 10);
                title.setGravity(Gravity.CENTER);
                title.setTextSize(18);
                title.setTextColor(Color.BLACK);
                builder.setCustomTitle(title);

                back();

                // getButton returns the button only after the dialog is shown, so the red
                // colouring has to come after show().
                AlertDialog dialog = builder.show();
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setTextColor(Color.RED);
                break;
            case R.id.ll_msg_setup://消息提示说明
                // Stores the viewed flag so initView hides the dot on later launches; the next
                // line hides it now.
                PrefsHelper.markHelpAppViewed();
                //点击完成后将小红点隐藏
                mCircleViewMineHelp.setVisibility(View.GONE);
                startActivity(new Intent(activity, DDWeb.class)
                        .putExtra("source_url", ApiUrls.getVersionedUserUrl("1_0/service/mobile/h5/myHelp.do")));
                break;
            case R.id.btn_quit:
                // Looks up an existing dialog by tag first, and shows it only if it is not already
                // added, so repeated taps do not stack copies.
                CommonDialogFragment commonDialogFragment = (CommonDialogFragment)
                        getChildFragmentManager().findFragmentByTag("DDFragmentDialog");
                if (commonDialogFragment == null) {
                    commonDialogFragment = (CommonDialogFragment) CommonDialogFragment.newMessageInstance(
                            CommonDialogFragment.MESSAGE, "退出登录", "退出登录后你将无法及时收到最新消息,确认退出？");
                    commonDialogFragment.setConfirmListener(this);
                }
                if (!commonDialogFragment.isAdded()) {
                    commonDialogFragment.show(getChildFragmentManager(), "DDFragmentDialog");
                }
                break;
        }
    }

    /**
     * The presenter does the logout and then calls onLogout.
     */
    @Override
    public void onConfirm() {
        ((MinePresenter) presenter).logout();
    }

    @Override
    public void showVersionUpdate(CheckVersionBean bean) {
        // The flag is cleared before the empty-URL check, so even a response with no download URL
        // lets the user check again.
        versionChecking = false;

        if (TextUtils.isEmpty(bean.getData().getUrl())) {
            ToastUtils.showShort("未获取到下载地址");
            return;
        }

        // Each instruction is followed by a newline; for instance ["a","b"] becomes "a\nb\n". A
        // null or empty list leaves the content empty.
        String updateContent = "";
        List<String> updateInstruction = bean.getData().getUpdateInstruction();
        if (null != updateInstruction && !updateInstruction.isEmpty()) {
            for (int i = 0; i < updateInstruction.size(); i++) {
                updateContent += updateInstruction.get(i) + "\n";
            }
        }

        com.allenliu.versionchecklib.v2.builder.UIData versionParams = com.allenliu.versionchecklib.v2.builder.UIData.create()
                .setDownloadUrl(bean.getData().getUrl()).setTitle(bean.getMsg()).setContent(updateContent);
        com.allenliu.versionchecklib.v2.builder.DownloadBuilder builder = com.allenliu.versionchecklib.v2.AllenVersionChecker.getInstance().downloadOnly(versionParams);

        //如果是强制更新,则退出应用
        if (!TextUtils.isEmpty(bean.getData().getForceUpdate()) && bean.getData().getForceUpdate().equals("1")) {
            // When forceUpdate is "1", the library's force-update callback exits the whole app.
            builder.setForceUpdateListener(new com.allenliu.versionchecklib.v2.callback.ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    AppUtils.exitApp();
                }
            });
        }

        // Replaces the library's dialog with the app layout, filled from the UIData title (the
        // response msg) and the joined content; it cannot be cancelled by back or an outside
        // touch.
        builder.setCustomVersionDialogListener(new com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, com.allenliu.versionchecklib.v2.builder.UIData versionParams) {
                Dialog dialog = new Dialog(context, R.style.DDAlertDialog);
                dialog.setContentView(R.layout.dialog_version_update);
                TextView viewById = dialog.findViewById(R.id.tv_dialog_title_content);
                viewById.setText(versionParams.getTitle());
                TextView tvContent = dialog.findViewById(R.id.tv_dialog_content);
                tvContent.setText(versionParams.getContent());
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            }
        });
        // Runs the check against the host Activity kept in onAttach.
        builder.executeMission(activity);
    }

    @Override
    public void onLogout() {
        // Posts EBFinshActivity(true) on the default EventBus; what happens next depends on
        // subscribers outside this file.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EBFinshActivity(true));
    }

    @Override
    public void showUrl(String bean) {
        // Opens the URL the presenter fetched for the personal-file or salary-slip row in the
        // in-app web view.
        startActivity(new Intent(activity, DDWeb.class)
                .putExtra("source_url", bean));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The external cache is touched only while storage reports MEDIA_MOUNTED, the same rule
     * getCacheSize uses when measuring.
     */
    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first, because a directory can be deleted only once it is empty, and stops at
     * the first child that fails, returning false without trying the rest.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Adds the internal cache total to the external one (if mounted) and formats the byte count
     * once at the end.
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * Recurses into subdirectories and adds file lengths; any exception is caught and logged, and
     * the size summed up to that point is returned.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Divides by 1024 once per unit until the value is below 1024. Under 1 KB gives "0 KB" with a
     * space; 1536 bytes gives 1.5 KB, shown as "1.50KB"; 3145728 bytes gives "3.00MB". Going
     * through Double.toString makes BigDecimal round the printed decimal and not the exact binary
     * fraction.
     */
    public static String formatSize(double value) {
        double kiloByte = value / 1024;
        if (kiloByte < 1) {
            return "0 KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Values of 1024 GB or more land here and are shown in TB with two decimals.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }
}
