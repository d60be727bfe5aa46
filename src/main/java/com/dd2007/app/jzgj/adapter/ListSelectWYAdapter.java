/*
 * Lists entries from a property user query, each row showing a company name and a name. convert
 * casts the item to QueryPropertyUserBean.DataBean, and bindWyItem fills both text views.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.response.QueryPropertyUserBean;
import com.zhihuiyiju.appjzgj.R;

public class ListSelectWYAdapter extends BaseQuickAdapter{
    public ListSelectWYAdapter() {
        super(R.layout.listitem_select_wy,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        QueryPropertyUserBean.DataBean data = (QueryPropertyUserBean.DataBean) item;
        bindWyItem(helper,data);
    }

    protected void bindWyItem(BaseViewHolder holder, QueryPropertyUserBean.DataBean data) {
        // Both views are set on every bind, so a recycled row never keeps the previous entry's
        // text.
        holder.setText(R.id.tv_wy_name,data.getCompanyName())
               .setText(R.id.tv_name,data.getName());
    }
}
