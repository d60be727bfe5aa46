/*
 * Grid adapter of message-type names in which tapping a cell toggles that entry's selected flag.
 * The flag is kept on the data bean itself, so the selection survives scrolling and can be read
 * back from the adapter's data. Selected cells are white text on an orange shape and the rest are
 * black text on a light shape.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageTypeResponse;
import com.zhihuiyiju.appjzgj.R;

public class GridMessageTypeNameAdapter extends BaseQuickAdapter<MessageTypeResponse.DataBean, BaseViewHolder> {

    public GridMessageTypeNameAdapter() {
        super(R.layout.griditem_msg_type_name, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeResponse.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MessageTypeResponse.DataBean data) {
        Context context = helper.itemView.getContext();
        TextView textView = helper.getView(R.id.tv_type_name);
        textView.setText(data.getName());
        // Both branches set colour and background, so a recycled cell never keeps the look of its
        // previous item.
        if (data.isSelect()) {
            textView.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_color_f36e15_radius4));
        } else {
            textView.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.black));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_solid_color_f8_radius4));
        }
        // A new listener is set on every bind, which replaces the one left on a recycled view by
        // another item.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is changed in place, then only this row is redrawn; that rebind runs
                // bindItem again and applies the new colours.
                data.setSelect(!data.isSelect());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}
