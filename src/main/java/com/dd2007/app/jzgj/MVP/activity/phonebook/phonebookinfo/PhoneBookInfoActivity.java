/*
 * Shows one person's contact card and lets the user open the dialer for that person's mobile or
 * landline number. The person id, department name and photo path come from the launching intent.
 * The id goes to the presenter, which fetches the details and calls setPhoneDetail. That method
 * fills the views and stores both numbers in fields, which the call buttons read later, so the
 * buttons do nothing until the details have arrived.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook.phonebookinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhoneDetailBean;
import com.zhihuiyiju.appjzgj.R;

public class PhoneBookInfoActivity extends BaseActivity implements PhoneBookInfoContract.PhoneBookInfoView {

    /**
     * Keys under which onCreate reads its three intent extras.
     */
    public static String PERSONID = "personId";
    public static String DEPTNAME = "deptName";
    public static String FILEPATH = "filePath";

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_icon)
    TextView tvUserIcon;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.iv_person_sex)
    ImageView ivPersonSex;
    @BindView(R.id.tv_person_dept)
    TextView tvPersonDept;
    @BindView(R.id.tv_person_duty)
    TextView tvPersonDuty;
    @BindView(R.id.tv_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_gdPhone)
    TextView tvGdPhone;
    @BindView(R.id.tv_txdz)
    TextView tvTxdz;
    @BindView(R.id.rl_phone_home)
    RelativeLayout rlPhoneHome;

    /**
     * Both stay null until setPhoneDetail stores them; the click handler skips dialing while the
     * matching one is empty.
     */
    private String mobilePhone; //手机号
    private String landlinePhone; //座机号

    /**
     * getStringExtra returns null for an absent extra, so these empty defaults become null when
     * the intent lacks the key.
     */
    private String personId = "";
    private String deptName = "";
    private String filePath = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before setView because initViews sends personId to the presenter and
        // setPhoneDetail later reads deptName and filePath; all three must be set before those
        // run.
        personId = getIntent().getStringExtra(PERSONID);
        deptName = getIntent().getStringExtra(DEPTNAME);
        filePath = getIntent().getStringExtra(FILEPATH);
        setView(R.layout.activity_phone_book_info);
    }

    protected PhoneBookInfoPresenter newPresenter() {
        return new PhoneBookInfoPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("通讯录");

        ((PhoneBookInfoPresenter) mPresenter).loadPhoneDetail(personId);

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void setPhoneDetail(PhoneDetailBean.DataBean data) {
        String userName = data.getUserName();
        // Keeps only the last two characters as the avatar text, so a name "abcd" becomes "cd". A
        // name of one or zero characters is used unchanged.
        if (userName.length() > 1) {
            userName = userName.substring(userName.length() - 2, userName.length());
        }


        // With no photo path (null or empty), a text avatar shows the shortened name; otherwise
        // the photo is loaded and the text avatar is hidden.
        if (TextUtils.isEmpty(filePath)) {
            ivUserIcon.setVisibility(View.GONE);
            tvUserIcon.setVisibility(View.VISIBLE);
            tvUserIcon.setText(userName);
        } else {
            ivUserIcon.setVisibility(View.VISIBLE);
            tvUserIcon.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.mine_head);
            options.transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
            // filePath is appended as is to the base address from BaseApplication, so it must be
            // relative to that base. A failed load shows the default head image, and the result is
            // cropped to a circle.
            String imgPath = BaseApplication.getWyUrl() + filePath;
            com.bumptech.glide.Glide.with(this).load(imgPath).apply(options).into(ivUserIcon);
        }
        // Shows the full name here, unlike the shortened avatar text.
        tvPersonName.setText(data.getUserName());

        // The department comes from the intent extra, not from the fetched details.
        tvPersonDept.setText(deptName);
        tvPersonDuty.setText(data.getDuty());
        tvGdPhone.setText(data.getGdPhone());
        tvTxdz.setText(data.getTxdz());
        tvPersonPhone.setText(data.getMobileNo());
        mobilePhone = data.getMobileNo();
        landlinePhone = data.getGdPhone();

        // Only a hiddenphone value of exactly "0" hides the landline row; any other value, null
        // included, shows it.
        if ("0".equals(data.getHiddenphone())) {
            rlPhoneHome.setVisibility(View.GONE);
        } else {
            rlPhoneHome.setVisibility(View.VISIBLE);
        }


    }

    @OnClick({R.id.iv_call, R.id.iv_call_gd})
    public void onViewClicked(View view) {
        // A new builder is made on each click, but a dialog is shown only if the tapped button's
        // number is non-empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        switch (view.getId()) {
            case R.id.iv_call:
                if (!TextUtils.isEmpty(mobilePhone)) {
                    // The dialog cannot be dismissed by back or by tapping outside it; the user
                    // must choose dial or cancel.
                    builder.setTitle("确定拨打").setMessage("号码:" + mobilePhone).setCancelable(
                            false)
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // ACTION_DIAL opens the dialer with the number filled in; it
                                    // does not place the call itself.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobilePhone));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
                break;
            case R.id.iv_call_gd:
                // Same confirmation flow as the mobile case, using the stored landline number.
                if (!TextUtils.isEmpty(landlinePhone)) {
                    builder.setTitle("确定拨打").setMessage("号码:" + landlinePhone).setCancelable(
                            false)
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + landlinePhone));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
                break;
        }
    }
}
