/*
 * Runs the login screen. On first launch it shows a privacy-policy overlay once. It then checks
 * runtime permissions and, if any is missing, shows a guide dialog and stops setting up the
 * screen. Otherwise it fills in the saved account and password and enables the login button only
 * while both fields hold non-blank text. A login click checks the input and the network, then
 * passes the account to the presenter's queryPropertyUser. The presenter-facing methods
 * showQueryPropertyUser, login and startMain open a bottom sheet, send both fields to the
 * presenter's login, or switch to MainActivity.
 */
package com.dd2007.app.jzgj.MVP.activity.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.MVP.activity.main.MainActivity;
import com.dd2007.app.jzgj.MVP.fragment.dialog.BottomSheetDialogWGB;
import com.dd2007.app.jzgj.MVP.fragment.dialog.PermsDialogFragment;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.web.DDWeb;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity implements LoginContract.LoginView, EasyPermissions.PermissionCallbacks {

    /**
     * Every one of these must be granted for initViews to get past the permission check. The whole
     * array is requested at once with request code 1001 when the guide dialog's next button is
     * pressed.
     */
    private static String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    @BindView(R.id.tv_dingzhi)
    TextView tvDingzhi;
    @BindView(R.id.tv_xieyiContent)
    TextView tvXieyiContent;
    @BindView(R.id.rl_xieyibg)
    RelativeLayout rlXieyibg;
    @BindView(R.id.edt_account)
    EditText mEdtAccount;

    @BindView(R.id.edt_password)
    EditText mEdtPassword;

    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.iv_is_hide)
    ImageView ivIsHide;

    /**
     * Starting at 0 makes the first back press always show the toast, since the current time minus
     * 0 is far above the 2000 ms window.
     */
    private long lastBackPressTime = 0;
    /**
     * Records the mode pwdShow switches away from. It starts true, so the first tap on the eye
     * icon shows the password.
     */
    private Boolean passwordHidden = true;

    @Override
    protected BasePresenter createPresenter() {
        // Other methods cast mPresenter to LoginPresenter, so this must keep returning one.
        return createLoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.activity_login);
        // Turns off the swipe-to-go-back gesture here, so only onBackPressed handles leaving the
        // screen.
        mSwipeBackLayout.setEnableGesture(false);
    }

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter(ClassName);
    }

    @Override
    protected void initViews() {

        hideTopBar(true);
        tvDingzhi.setVisibility(View.GONE);
        // The flag is cleared before the overlay is shown, so the policy appears only on the first
        // launch, even if the user never taps confirm.
        if (PrefsHelper.isFirstLaunch()) {
            PrefsHelper.setFirstLaunch(false);
            String contentXieyi = "隐私政策\n" +
                    "本应用尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。\n" +
                    "1.适用范围:\n" +
                    "(a) 在您注册本应用帐号时，您根据本应用要求提供的个人注册信息； \n" +
                    "(b) 在您使用本应用网络服务，或访问本应用平台网页时，本应用自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据； \n" +
                    "(c) 本应用通过合法途径从商业伙伴处取得的用户个人数据。\n" +
                    "2.您了解并同意，以下信息不适用本隐私权政策:\n" +
                    "(a) 您在使用本应用平台提供的搜索服务时输入的关键字信息； \n" +
                    "(b) 本应用收集到的您在本应用发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情； \n" +
                    "(c) 违反法律规定或违反本应用规则行为及本应用已对您采取的措施。\n" +
                    "3.信息使用:\n" +
                    "(a)本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。 \n" +
                    "(b) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。 \n" +
                    "(c)为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。 \n" +
                    "4.信息披露,在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息:\n\n" +
                    "(a) 经您事先同意，向第三方披露； \n" +
                    "(b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息； \n" +
                    "(c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露； \n" +
                    "(d) 如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露； \n" +
                    "(e) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷； \n" +
                    "(f) 在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。 \n" +
                    "(g) 其它本应用根据法律、法规或者网站政策认为合适的披露。\n" +
                    "5.信息存储和交换:\n" +
                    "本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。 \n" +
                    "Cookie的使用 \n" +
                    "(a) 在您未拒绝接受cookies的情况下，本应用会在您的计算机上设定或取用cookies ，以便您能登录或使用依赖于cookies的本应用平台服务或功能。本应用使用cookies可为您提供更加周到的个性化服务，包括推广服务。 \n" +
                    "(b) 您有权选择接受或拒绝接受cookies。您可以通过修改浏览器设置的方式拒绝接受cookies。但如果您选择拒绝接受cookies，则您可能无法登录或使用依赖于cookies的本应用网络服务或功能。 \n" +
                    "(c) 通过本应用所设cookies所取得的有关信息，将适用本政策。 \n" +
                    "6.信息安全:\n" +
                    "\n" +
                    "(a) 本应用帐号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。 \n" +
                    "(b) 在使用本应用网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对方披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，请您立即联络本软件客服，以便本软件采取相应措施。\n" +
                    "7.本隐私政策的更改:\n" +
                    "(a)如果决定更改隐私政策，我们会在本政策中、本公司网站中以及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息，哪些人可以访问这些信息，以及在什么情况下我们会透露这些信息。 \n" +
                    "(b)本公司保留随时修改本政策的权利，因此请经常查看。如对本政策作出重大更改，本公司会通过网站通知的形式告知。 \n\n" +
                    "请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是本应用用户名及密码发生泄露，请您立即联络本应用客服，以便本应用采取相应措施。";
            tvXieyiContent.setText(contentXieyi);
            rlXieyibg.setVisibility(View.VISIBLE);
        }
        // Any touch on the container hides the soft keyboard. Returning true consumes the event.
        mContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppVersionUtils.hideSoftInput(LoginActivity.this, mContainer);
                return true;
            }
        });
        // Returning early here skips both the prefill and the first updateLoginButtonState call.
        // Until the watchers from initEvents fire on an edit, the button keeps whatever state it
        // already had.
        if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            showPermissionGuide();
            return;
        }
        // The password is filled in only when a saved account exists. An empty saved account
        // leaves both fields as they are.
        if (!TextUtils.isEmpty(PrefsHelper.getUserAccount())) {
            mEdtAccount.setText(PrefsHelper.getUserAccount());
            mEdtPassword.setText(PrefsHelper.getUserPassword());
        }

        // 初始化按钮状态
        updateLoginButtonState();
    }

    /**
     * Both watchers recompute the button state after every edit to either field, including text
     * set in code once they are attached.
     */
    @Override
    protected void initEvents() {
        // 监听账号输入框的变化
        mEdtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        // 监听密码输入框的变化
        mEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // For example, a first press at 10000 ms (last = 0) gives a gap of 10000, over 2000, so
        // the toast shows and last becomes 10000. A press at 11500 gives a gap of 1500 and exits.
        // A press at 12500 instead gives 2500 and shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppUtils.exitApp();
        }
    }

    private void showPermissionGuide() {
        // The dialog is looked up by its tag first, so an instance that is still attached, such as
        // after recreation, is reused rather than duplicated. The next-click listener is set on
        // either, since a restored instance has lost it.
        PermsDialogFragment permsDialogFragment = (PermsDialogFragment) getSupportFragmentManager().findFragmentByTag("guide_prems");
        if (permsDialogFragment == null) {
            permsDialogFragment = PermsDialogFragment.newInstance("perms_store",
                    "perms_camera", "perms_lbs");
            permsDialogFragment.setCancelable(false);
        }
        permsDialogFragment.setNextClickListener(
                    new PermsDialogFragment.NextClickListener() {
                        @Override
                        public void onCLickNext() {
                            // The rationale string comes from R.string.lbs_permiss. The result
                            // comes back through onRequestPermissionsResult.
                            EasyPermissions.requestPermissions(LoginActivity.this, getResources().getString(R.string.lbs_permiss), 1001, PERMISSIONS);
                        }
                    });
        // Showing the dialog only when it is not already added avoids a second copy under the same
        // tag.
        if (!permsDialogFragment.isAdded()) {
            permsDialogFragment.show(getSupportFragmentManager(), "guide_prems");
        }
    }

    /**
     * Neither permission result is handled here. Granting does not rerun initViews, so the prefill
     * skipped earlier stays skipped.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void startMain() {
        startActivity(MainActivity.class);
        // Finishing removes the login screen from the back stack once MainActivity starts.
        finish();
    }

    /**
     * Sends both fields, trimmed, to the presenter. getBottomSheetDialogParams makes the same
     * call.
     */
    @Override
    public void login() {
        ((LoginPresenter) mPresenter).login(mEdtAccount.getText().toString().trim(), mEdtPassword.getText().toString().trim());
    }

    @Override
    public void showQueryPropertyUser(String pfid) {
        // A sheet still attached under this tag is reused. A new one gets "phone" and the given
        // pfid. Adding it by transaction under the same tag lets later lookups find it.
        BottomSheetDialogWGB fragment = (BottomSheetDialogWGB) getSupportFragmentManager().findFragmentByTag(
                "BOTTOM_SHEET_DIALOG");
        if (fragment == null)
            fragment = BottomSheetDialogWGB.newInstance("phone", pfid);
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(fragment, "BOTTOM_SHEET_DIALOG").commit();
        }


    }

    @OnClick({R.id.iv_is_hide, R.id.btn_login, R.id.tv_xieyi, R.id.rl_xieyibg, R.id.tv_xieyiConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_is_hide:
                pwdShow();
                break;
            case R.id.btn_login:

                // These checks use untrimmed text, so a field of only spaces passes here.
                // updateLoginButtonState, however, disables the button in that case.
                if (TextUtils.isEmpty(mEdtAccount.getText().toString())) {
                    ToastUtils.showShort("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEdtPassword.getText().toString())) {
                    ToastUtils.showShort("密码不能为空");
                    return;
                }
                // Only the trimmed account is sent at this step. The password is read later, when
                // login or getBottomSheetDialogParams calls the presenter's login.
                boolean connected = AppVersionUtils.isNetworkConnected(this);
                if (!connected) {
                    ToastUtils.showShort("网络无连接");
                    return;
                } else {
                    ((LoginPresenter) mPresenter).queryPropertyUser(mEdtAccount.getText().toString().trim());
                }

                break;
            case R.id.tv_xieyi:
                // Opens DDWeb on the agreement page, passing empty strings for both right-title
                // extras.
                Intent intent = new Intent(this, DDWeb.class);
                intent.putExtra("source_url", "https://cos.company.example/staticPage/agreement/agreement.html");
                intent.putExtra("right_title", "");
                intent.putExtra("url_right_title", "");
                startActivity(intent);
                break;
            // Tapping the dimmed background closes the overlay the same way the confirm button
            // does.
            case R.id.rl_xieyibg://点击空白关闭遮罩层
                rlXieyibg.setVisibility(View.GONE);
                break;
            case R.id.tv_xieyiConfirm:
                rlXieyibg.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * The icon is swapped first, then the transformation. Each branch flips passwordHidden, so
     * repeated taps alternate between shown and hidden.
     */
    public void pwdShow() {
        if (passwordHidden) {
            ivIsHide.setImageDrawable(getResources().getDrawable(R.mipmap.ic_show_password));
        } else {
            ivIsHide.setImageDrawable(getResources().getDrawable(R.mipmap.ic_hide_pwd));
        }
        if (passwordHidden) {//切换成显示密码
            mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Changing the transformation method can move the caret, so it is put back at the end
            // of the text.
            mEdtPassword.setSelection(mEdtPassword.getText().length());//将光标移至文字末尾
            passwordHidden = !passwordHidden;
        } else {
            //切换成隐藏密码
            mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEdtPassword.setSelection(mEdtPassword.getText().length());//将光标移至文字末尾
            passwordHidden = !passwordHidden;
        }

    }

    /**
     * wyid is not used. The call is the same as login(), sending the trimmed account and password.
     */
    public void getBottomSheetDialogParams(String wyid) {
        ((LoginPresenter) mPresenter).login(mEdtAccount.getText().toString().trim(), mEdtPassword.getText().toString().trim());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This only forwards to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检查账号和密码是否都已输入，用于更新登录按钮的启用状态
     */
    private void updateLoginButtonState() {
        // Both values are trimmed, so "  " counts as empty. Account "a" with password "  "
        // disables the button, while "a" and "1" enable it.
        String account = mEdtAccount.getText().toString().trim();
        String password = mEdtPassword.getText().toString().trim();

        // 使用 TextUtils.isEmpty 检查两个字段是否为 null 或空字符串
        // 如果两个字段都不为空，则启用按钮；否则，禁用按钮
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }
}
