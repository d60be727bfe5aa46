/*
 * Lets the user enable, disable or unlink one card picked on the card list screen. initViews reads
 * cardNo and disableState from the launching intent, and initEvents uses disableState to tick
 * either the enabled row or the forbidden row. onViewClicked flips the ticks at once and passes
 * the request to IpassManagePresenter. The presenter's callbacks report success back through
 * getJyAndqyCard and qxglCardAPP, and each of those only shows a toast.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.muIpassManage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.zhihuiyiju.appjzgj.R;

public class IpassManageActivity extends BaseActivity implements IpassManageContract.IpassManageView {


    @BindView(R.id.img_ipass_manage_enabled)
    ImageView imgIpassManageEnabled;
    @BindView(R.id.ll_ipass_manage_enabled)
    LinearLayout llIpassManageEnabled;
    @BindView(R.id.img_ipass_manage_forbidden)
    ImageView imgIpassManageForbidden;
    @BindView(R.id.ll_ipass_manage_forbidden)
    LinearLayout llIpassManageForbidden;
    @BindView(R.id.tv_Disassociate)
    TextView tvDisassociate;

    /**
     * Card number taken from the "cardNo" extra and sent with every status or unlink request.
     */
    private String cardNo;
    /**
     * Holds the "disableState" extra, which MyIpassActivity writes as the card's disable state
     * turned into a string; "0" is shown as enabled.
     */
    private String disableState;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_ipass_manage);
    }

    protected IpassManagePresenter newPresenter() {
        return new IpassManagePresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("卡片管理");
        setLeftButtonImage(R.mipmap.ic_action_return);

        // Both extras must be read here, before initEvents compares disableState.
        cardNo = getIntent().getStringExtra("cardNo");
        disableState = getIntent().getStringExtra("disableState");
    }

    @Override
    protected void initEvents() {
        // "0" ticks the enabled row; any other value ticks the forbidden row.
        if (disableState.equals("0")){
            imgIpassManageForbidden.setVisibility(View.GONE);
            imgIpassManageEnabled.setVisibility(View.VISIBLE);
        }else {
            imgIpassManageForbidden.setVisibility(View.VISIBLE);
            imgIpassManageEnabled.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_ipass_manage_enabled, R.id.ll_ipass_manage_forbidden, R.id.tv_Disassociate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ipass_manage_enabled:
                // The ticks change before the server answers, and a failed request only shows a
                // toast, leaving them as set; sign "1" goes with the enabled row and "-1" with the
                // forbidden row. The cast to IpassManagePresenter holds because createPresenter
                // returns that type.
                imgIpassManageForbidden.setVisibility(View.GONE);
                imgIpassManageEnabled.setVisibility(View.VISIBLE);
                ((IpassManagePresenter) mPresenter).updateCardStatus(cardNo,"1");
                break;
            case R.id.ll_ipass_manage_forbidden:
                imgIpassManageEnabled.setVisibility(View.GONE);
                imgIpassManageForbidden.setVisibility(View.VISIBLE);
                ((IpassManagePresenter) mPresenter).updateCardStatus(cardNo,"-1");
                break;
            case R.id.tv_Disassociate:
                ((IpassManagePresenter) mPresenter).disassociateCard(cardNo);
                // The screen closes without waiting for the reply, so MyIpassActivity's onResume
                // reloads the list.
                finish();
                break;
        }
    }

    @Override
    public void getJyAndqyCard() {
        ToastUtils.showLong("修改成功");
    }

    @Override
    public void qxglCardAPP() {
        ToastUtils.showLong("解除关联成功");
    }
}
