/*
 * Binds each entry of a GdTypeSelectResponse to a one-line selectable text row showing its
 * getText() value.
 */
package com.dd2007.app.jzgj.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.response.GdTypeSelectResponse;
import com.zhihuiyiju.appjzgj.R;

public class ListWorkOrderGuadanAdapter extends BaseQuickAdapter<GdTypeSelectResponse.DataBean, BaseViewHolder> {


    @Override
    protected void convert(@NonNull BaseViewHolder helper, GdTypeSelectResponse.DataBean item) {
        bindSelectItem(helper, item);
    }

    
    public ListWorkOrderGuadanAdapter() {
        // Built with no data; the list is filled later through the base adapter's data setters.
        super(R.layout.listitem_select_string, null);
    }

    protected void bindSelectItem(BaseViewHolder helper, GdTypeSelectResponse.DataBean item) {
        helper.setText(R.id.tv_select_string, item.getText());
    }
}
