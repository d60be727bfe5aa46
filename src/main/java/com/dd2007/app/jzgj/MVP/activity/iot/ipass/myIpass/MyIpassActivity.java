/*
 * Shows the cards returned for the logged-in account in a horizontal list. From there the user can
 * open a card's records or its management screen, or scan to add a card. loadCards is called in
 * initViews, again in each onResume and again after a successful scan, and every reply lands in
 * getQueryCompanyCard, which replaces the list data. The empty view set in initEvents gives a
 * second way into the scanner when no cards are shown.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.iot.ipass.muIpassManage.IpassManageActivity;
import com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpassRecord.IpassRecordActivity;
import com.dd2007.app.jzgj.MVP.activity.main_home.scan.ScanBarActivity;
import com.dd2007.app.jzgj.adapter.IpassAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.IPassCardListBean;
import com.zhihuiyiju.appjzgj.R;

public class MyIpassActivity extends BaseActivity implements MyIpassContract.MyIpassView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_scan_add_ipass)
    TextView tvScanAddIpass;

    private IpassAdapter ipassAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_my_ipass);
    }

    protected MyIpassPresenter newPresenter() {
        return new MyIpassPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("我的一卡通");
        setLeftButtonImage(R.mipmap.ic_action_return);

        // Horizontal orientation puts the cards side by side and scrolls them sideways.
        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManage);

        // The adapter must be set before loadCards, because the reply is fed into it.
        ipassAdapter = new IpassAdapter();
        recyclerView.setAdapter(ipassAdapter);

        ((MyIpassPresenter) mPresenter).loadCards();

        // Child clicks pass the position of the tapped card, which is used to fetch its bean from
        // the adapter's current data.
        ipassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                IPassCardListBean.DataBean dataBean = ipassAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.ll_ipass_record://一卡通记录
                        bundle.putString("cardNo", dataBean.getCardNo());
                        startActivity(IpassRecordActivity.class, bundle);
                        break;
                    case R.id.ll_ipass_manage://卡片管理
                        bundle.putString("cardNo", dataBean.getCardNo());
                        // The disable state is joined to an empty string so IpassManageActivity
                        // can read it as a String extra and compare it to "0".
                        bundle.putString("disableState", dataBean.getDisableState()+"");
                        startActivity(IpassManageActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        // Inflated with a null parent; the adapter shows it whenever the list has no items.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ipass_null,null);
        ipassAdapter.setEmptyView(view);

        ImageView imgIpassNull = (ImageView) view.findViewById(R.id.img_ipass_null);
        imgIpassNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ScanBarActivity.class);
                // Same extra and request code as the scan button below, so onActivityResult treats
                // both scans alike.
                intent.putExtra("ykt", "ykt");
                startActivityForResult(intent, 10001);
            }
        });

    }

    @OnClick(R.id.tv_scan_add_ipass)
    public void onViewClicked() {
        Intent intent = new Intent(this, ScanBarActivity.class);
        intent.putExtra("ykt", "ykt");
        startActivityForResult(intent, 10001);
    }

    @Override
    public void getQueryCompanyCard(IPassCardListBean bean) {
        // With no data the bottom scan button is hidden, and the empty view's image offers
        // scanning instead.
        if (bean.getData() == null) {
            tvScanAddIpass.setVisibility(View.GONE);
        } else {
            tvScanAddIpass.setVisibility(View.VISIBLE);
        }
        // Replaces the whole data set, so repeated loads do not append duplicate cards.
        ipassAdapter.setNewData(bean.getData());
        }

    @Override
    protected void onResume() {
        // Reloading here refreshes the list after returning from the manage screen, where a card
        // may have been enabled, disabled or unlinked.
        super.onResume();
        ((MyIpassPresenter) mPresenter).loadCards();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from a scan started with code 10001 triggers this reload, which
        // comes in addition to the one onResume makes.
        if (resultCode == Activity.RESULT_OK && requestCode==10001) {
            ((MyIpassPresenter) mPresenter).loadCards();
        }
    }

}
