/*
 * Adapter that lists project-permission entries, each row showing only the entry's name in a
 * single text view.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.QueryProjectPermissionsBean;
import com.zhihuiyiju.appjzgj.R;

public class FaceGatherAdapter extends BaseQuickAdapter<QueryProjectPermissionsBean.DataBean, BaseViewHolder> {

    public FaceGatherAdapter() {
        super(R.layout.listitem_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryProjectPermissionsBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, QueryProjectPermissionsBean.DataBean data) {
        // Only the name is bound; every other field of the bean is ignored.
        helper.setText(R.id.tv_text, data.getName());
    }
}
