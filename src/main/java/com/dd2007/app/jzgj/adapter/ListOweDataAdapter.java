/*
 * Adapter for listitem_owe_data rows built from TestBase items. Its binder is empty, so each row
 * shows the static layout.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.TestBase;
import com.zhihuiyiju.appjzgj.R;

public class ListOweDataAdapter extends BaseQuickAdapter {

    public ListOweDataAdapter() {
        super(R.layout.listitem_owe_data, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOweData(helper, (TestBase) item);
    }

    /**
     * The entity is received but no view is filled from it.
     */
    protected void bindOweData(BaseViewHolder helper, TestBase entity) {

    }

}
