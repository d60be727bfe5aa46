/*
 * Renders a row of filter chips from plain strings and highlights the one at selectedPosition. The
 * highlight colour depends on filtrateType. Calling setSelectedPosition redraws every row, so the
 * old chip returns to the grey style and the new one gets the highlight.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhihuiyiju.appjzgj.R;

public class ListMeterReadFiltrateAdapter extends BaseQuickAdapter {

    /**
     * Index of the highlighted chip. It starts at 0, so the first string is highlighted before any
     * selection is made.
     */
    private int selectedPosition;
    private String filtrateType;


    public ListMeterReadFiltrateAdapter(@Nullable String filtrateType) {
        super(R.layout.listitem_workorder_filtrate, null);
        this.filtrateType = filtrateType;
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFiltrate(helper, (String) item);
    }

    protected void bindFiltrate(BaseViewHolder helper, String title) {

        Context mContext = helper.itemView.getContext();

        TextView titleTv = helper.getView(R.id.tv_filtrate_title);
        titleTv.setText(title);
        // The comparison uses the holder's adapter position, so the highlight follows the list
        // order, not the string value.
        if (selectedPosition == helper.getAdapterPosition()) {
            titleTv.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.white));
            // filtrateType is @Nullable; a null type is treated as an unknown type.
            switch (filtrateType == null ? "" : filtrateType) {
                case "kind":
                    titleTv.setBackgroundResource(R.drawable.shape_solid_color_11c69d_radius4);
                    break;
                case "specification":
                    titleTv.setBackgroundResource(R.drawable.shape_solid_color_12be2a_radius4);
                    break;
                // For an unknown or null type, the selected chip gets white text but no new
                // background, so it keeps whatever background the view already had.
                default:
                    break;
            }

        } else {
            titleTv.setBackgroundResource(R.drawable.shape_solid_colorf0_radius4);
            titleTv.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.black));
        }

    }

    /**
     * notifyDataSetChanged is required because two rows change, the old and the new selection;
     * redrawing only one would leave the old highlight in place.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
