/*
 * Shows suggestion strings one per row, reusing the select-string layout. convert casts each item
 * to String, and bindSuggestion writes it into tv_select_string.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhihuiyiju.appjzgj.R;

public class ListSuggestionAdapter extends BaseQuickAdapter {
    public ListSuggestionAdapter() {
        super(R.layout.listitem_select_string, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings; other types fail this cast.
        String data = (String) item;
        bindSuggestion(helper, data);
    }

    protected void bindSuggestion(BaseViewHolder holder, String data) {
        holder.setText(R.id.tv_select_string, data);
    }

}
