/*
 * Shows each WorkWupinListBean as a single name line, reusing the generic listitem_select_string
 * row layout.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkWupinListBean;
import com.zhihuiyiju.appjzgj.R;

public class ListMaterialSearchAdapter extends BaseQuickAdapter {

    public ListMaterialSearchAdapter() {
        super(R.layout.listitem_select_string, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMaterialSearch(helper, (WorkWupinListBean) item);
    }

    protected void bindMaterialSearch(BaseViewHolder helper, WorkWupinListBean bean) {

        // Only the name is bound, so the row shows no other field of the bean.
        helper.setText(R.id.tv_select_string, bean.getName());
    }

}
