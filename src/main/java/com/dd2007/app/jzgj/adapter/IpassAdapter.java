/*
 * Adapter for the user's pass cards, drawing each card's number, balance and type. It styles the
 * card by disable state: 0 means usable, with gold and white text on the usable background; 1
 * shows the property-disabled badge; 2 shows the card-service-disabled badge; both disabled states
 * use grey text on the disabled background. Clicks on the record, manage and card areas are
 * reported to the adapter's child-click listener rather than handled here.
 */
package com.dd2007.app.jzgj.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.IPassCardListBean;
import com.zhihuiyiju.appjzgj.R;

public class IpassAdapter extends BaseQuickAdapter<IPassCardListBean.DataBean, BaseViewHolder> {
    public IpassAdapter() {
        super(R.layout.listitem_ipass);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, IPassCardListBean.DataBean item) {
        bindItem(helper, item);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindItem(final BaseViewHolder helper, IPassCardListBean.DataBean d) {
        // The card container and three text views are looked up once so that the state branches
        // below can restyle them.
        RelativeLayout rlipass = helper.getView(R.id.rl_ipass);
        TextView tipassname = helper.getView(R.id.tv_ipass_name);
        TextView ipassiccid = helper.getView(R.id.tv_ipass_iccid);
        TextView ipassmoney = helper.getView(R.id.tv_ipass_money);
        ipassiccid.setText(d.getCardNo());
        // The balance is shown as-is with the yuan sign appended, for example 12.5 becomes
        // "12.5元".
        ipassmoney.setText(d.getChargeBalance() + "元");
        // Card type 0 is labelled as the smart all-in-one card; every other type is labelled as
        // another kind of card.
        if (d.getCardType() == 0) {
            helper.setText(R.id.tv_ipass_name, "智能一卡通");
        } else {
            helper.setText(R.id.tv_ipass_name, "其他卡");
        }
        //禁用状态
        if (d.getDisableState() == 0) {
            // Both badges are hidden for a usable card, so recycled rows drop any badge left from
            // a disabled card.
            rlipass.setBackgroundResource(R.mipmap.ic_ipass_usable);
            //物业禁用
            helper.getView(R.id.img_property_disable).setVisibility(View.GONE);
            //卡服禁用
            helper.getView(R.id.img_disabled).setVisibility(View.GONE);
            //设置字体颜色
            ipassiccid.setTextColor(Color.parseColor("#e5a200"));
            ipassmoney.setTextColor(Color.parseColor("#FFFFFF"));
            tipassname.setTextColor(Color.parseColor("#e5a200"));
        } else if (d.getDisableState() == 1) {
            rlipass.setBackgroundResource(R.mipmap.ic_ipass_disable);
            // Only the property-disabled badge shows; the other is hidden explicitly for recycled
            // rows.
            helper.getView(R.id.img_property_disable).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_disabled).setVisibility(View.GONE);
            //设置字体颜色
            ipassiccid.setTextColor(Color.parseColor("#BDBDBD"));
            ipassmoney.setTextColor(Color.parseColor("#BDBDBD"));
            tipassname.setTextColor(Color.parseColor("#BDBDBD"));
        } else if (d.getDisableState() == 2) {
            rlipass.setBackgroundResource(R.mipmap.ic_ipass_disable);
            // State 2 is the reverse of state 1: the card-service badge shows and the property
            // badge is hidden.
            helper.getView(R.id.img_disabled).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_property_disable).setVisibility(View.GONE);
            //设置字体颜色
            ipassiccid.setTextColor(Color.parseColor("#BDBDBD"));
            ipassmoney.setTextColor(Color.parseColor("#BDBDBD"));
            tipassname.setTextColor(Color.parseColor("#BDBDBD"));
        } else if (d == null) {
            rlipass.setBackgroundResource(R.mipmap.ic_ipass_null);
            //记录
            helper.getView(R.id.ll_ipass_record).setVisibility(View.GONE);
            //管理
            helper.getView(R.id.ll_ipass_manage).setVisibility(View.GONE);
            helper.getView(R.id.tv_ipass_iccid).setVisibility(View.GONE);
            helper.getView(R.id.tv_ipass_money).setVisibility(View.GONE);
        }
        // Each click is forwarded by view id to the listener set on the adapter, which decides
        // between the record list, card management and the card itself.
        helper.addOnClickListener(R.id.ll_ipass_record).addOnClickListener(R.id.ll_ipass_manage).addOnClickListener(R.id.rl_ipass);
    }
}
