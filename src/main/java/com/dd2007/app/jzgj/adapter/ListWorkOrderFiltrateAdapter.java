/*
 * Renders filter chips for work-order type entries and highlights one selected position. The
 * selected chip gets white text and a background chosen by the filter kind passed to the
 * constructor: "state", "time" or "type". Every other chip gets a light background and black text.
 * setSelectedPosition moves the highlight and rebinds every row.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTypeListBean;
import com.zhihuiyiju.appjzgj.R;

public class ListWorkOrderFiltrateAdapter extends BaseQuickAdapter<WorkOrderTypeListBean, BaseViewHolder> {

    private String filterType;
    /**
     * Starts at 0, so the first chip is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkOrderTypeListBean item) {
        bindFiltrateItem(helper, item);
    }

    public ListWorkOrderFiltrateAdapter(@Nullable String type) {
        super(R.layout.listitem_workorder_filtrate, null);
        filterType = type;
        selectedPosition = 0;
    }

    protected void bindFiltrateItem(BaseViewHolder helper, WorkOrderTypeListBean item) {
        Context ctx = helper.itemView.getContext();

        TextView tv = helper.getView(R.id.tv_filtrate_title);
        tv.setText(item.getName());
        if (selectedPosition == helper.getAdapterPosition()) {
            tv.setTextColor(ctx.getResources().getColor(com.luck.picture.lib.R.color.white));
            // A null type is treated as an unknown type. Unknown types keep
            // the white text but leave whatever background the recycled view had.
            switch (filterType == null ? "" : filterType) {
                case "state":
                    tv.setBackgroundResource(R.drawable.shape_solid_color_4892ec_radius4);
                    break;

                case "time":
                    tv.setBackgroundResource(R.drawable.shape_solid_color_f36e15_radius4);
                    break;

                case "type":
                    tv.setBackgroundResource(R.drawable.shape_solid_color_2ec9a5_radius4);
                    break;
            }
        } else {
            tv.setBackgroundResource(R.drawable.shape_solid_colorf0_radius4);
            tv.setTextColor(ctx.getResources().getColor(com.luck.picture.lib.R.color.black));
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because both the old and the new selected rows must be rebound
        // to swap their styles.
        notifyDataSetChanged();
    }
}
