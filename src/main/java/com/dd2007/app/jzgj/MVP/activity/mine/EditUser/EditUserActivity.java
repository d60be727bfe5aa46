/*
 * Shows the signed-in user's name, mobile, department, duty, sex and head image, and turns taps
 * into EditUserPresenter requests. A gallery pick uploads a new head image, a single-choice dialog
 * changes the sex, and the password form either asks for an SMS code or changes the password. When
 * a request succeeds, the presenter calls back showHeadImg, showSex or passwordChanged to refresh
 * the screen. Name, mobile, department and duty come from BaseApplication's user bean, while sex
 * and avatar are read from PrefsHelper, which the presenter rewrites after each change.
 */
package com.dd2007.app.jzgj.MVP.activity.mine.EditUser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.view.CommonDialogFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

/**
 * Profile of the signed-in user: head image, sex, and the password (with the old password or an SMS code).
 */
public class EditUserActivity extends BaseActivity<EditUserPresenter> implements CommonDialogFragment.ChooseListener {
    private ImageView ivHead;
    private TextView tvSex;
    private EditText etOldPassword;
    private EditText etIdentifyNo;
    private EditText etNewPassword;

    @Override
    protected EditUserPresenter createPresenter() {
        return new EditUserPresenter(ClassName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_edit_user);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle(getString(R.string.mine_edit_user));
        ivHead = findViewById(R.id.iv_head);
        tvSex = findViewById(R.id.tv_sex);
        etOldPassword = findViewById(R.id.et_old_password);
        etIdentifyNo = findViewById(R.id.et_identify_no);
        etNewPassword = findViewById(R.id.et_new_password);
        // The four read-only rows are filled once here; only sex and head image are redrawn later.
        LoginDataBean.DataBean user = BaseApplication.getUserBean();
        ((TextView) findViewById(R.id.tv_name)).setText(user.getUserName());
        ((TextView) findViewById(R.id.tv_mobile)).setText(user.getMobile());
        ((TextView) findViewById(R.id.tv_department)).setText(user.getDepartment());
        ((TextView) findViewById(R.id.tv_duty)).setText(user.getDuty());
        showSex();
        showHeadImg(PrefsHelper.getUserAvatar());
    }

    @Override
    protected void initEvents() {
        // Four views share one handler, which tells them apart by view id.
        for (int id : new int[]{R.id.ll_head, R.id.ll_sex, R.id.tv_get_identify_no, R.id.tv_update_password}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head://修改头像
                // The picker returns through onActivityResult with the same CHOOSE_REQUEST code
                // checked there.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ll_sex://修改性别
                // The dialog opens with item 1 checked when the shown sex is 女 and item 0
                // otherwise, matching the item-to-value mapping in SingleChooseResult.
                CommonDialogFragment.newChoiceInstance(CommonDialogFragment.SINGLE_CHOOSE, "女".equals(tvSex.getText().toString()) ? 1 : 0)
                        .show(getSupportFragmentManager(), "DDFragmentDialog");
                break;
            case R.id.tv_get_identify_no://获取验证码
                // The code is requested for the mobile from the user bean, the same number later
                // sent with it when the password is changed.
                mPresenter.getIdentifyNo(BaseApplication.getUserBean().getMobile());
                break;
            case R.id.tv_update_password://修改密码
                String oldPassword = etOldPassword.getText().toString().trim();
                String identifyNo = etIdentifyNo.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                // A filled-in code takes the SMS path, which needs no old password.
                if (TextUtils.isEmpty(newPassword)) {
                    showMsg("请输入新密码");
                } else if (!TextUtils.isEmpty(identifyNo)) {
                    mPresenter.editPasswordByIdentifyNo(BaseApplication.getUserBean().getMobile(), identifyNo, newPassword);
                } else if (TextUtils.isEmpty(oldPassword)) {
                    showMsg("请输入原密码或验证码");
                } else {
                    mPresenter.updatePassword(oldPassword, newPassword);
                }
                break;
        }
    }

    @Override
    public void SingleChooseResult(String choose, int checkedItem) {
        // Item 0 becomes server value "1" and any other item "2"; on success the presenter stores
        // "1" as 男 and "2" as 女 and calls showSex.
        mPresenter.updateSex(checkedItem == 0 ? "1" : "2");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request started in onViewClicked, with an OK result, is handled; a
        // cancelled pick leaves the head image as it was.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            // maxSelectNum(1) limits the pick to one picture, so only the first entry is uploaded,
            // and an empty list uploads nothing.
            if (!media.isEmpty()) {
                mPresenter.uploadHeadImg(media.get(0).getPath());
            }
        }
    }

    public void showHeadImg(String url) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.mine_head);
        // Skipping both Glide caches makes each call load the image from its source, so a changed
        // avatar shows at once instead of a cached copy.
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        com.bumptech.glide.Glide.with(this).load(url).apply(options).into(ivHead);
    }

    /** The stored sex ("男"/"女"), as the login and the sex change save it. */
    public void showSex() {
        tvSex.setText(PrefsHelper.getUserInfo().getSex());
    }

    /**
     * Called by the presenter after a password change succeeds; clearing all three fields keeps
     * the used code and passwords from being sent again.
     */
    public void passwordChanged() {
        etOldPassword.setText("");
        etIdentifyNo.setText("");
        etNewPassword.setText("");
    }
}
