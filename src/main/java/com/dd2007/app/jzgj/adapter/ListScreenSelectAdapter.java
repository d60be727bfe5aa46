/*
 * Renders filter options as chips, with exactly one highlighted. selectedPosition holds the chosen
 * row and starts at the first. Tapping another row stores its position, passes its ScreenBean to
 * the PatrolListView listener, and redraws all rows so the old chip loses its highlight.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListContract;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ScreenBean;
import com.zhihuiyiju.appjzgj.R;

public class ListScreenSelectAdapter extends BaseQuickAdapter{
    private final PatrolListContract.PatrolListView listener;

    public ListScreenSelectAdapter(PatrolListContract.PatrolListView listener) {
        super(R.layout.listitem_screen_select,null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ScreenBean data = (ScreenBean) item;
        bindScreenSelect(helper,data);
    }
    /**
     * Index of the highlighted row. Its starting value of 0 highlights the first option before any
     * tap, and nothing in this class resets it.
     */
    private int selectedPosition = 0;
    protected void bindScreenSelect(final BaseViewHolder holder, final ScreenBean data) {
        Context context = holder.itemView.getContext();
        holder.setText(R.id.tv_name,data.getName());
        TextView mTextView = (TextView) holder.getView(R.id.tv_name);
        // Both branches set both the background and the text colour, so a recycled row never keeps
        // the other state's styling.
        if (selectedPosition ==holder.getAdapterPosition()){
            mTextView.setBackgroundResource(R.drawable.shape_solid_blue_radius4);
            mTextView.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
        }else {
            mTextView.setBackgroundResource(R.drawable.shape_solid_color_f8_radius4);
            mTextView.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.black));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing, so the listener is not
                // called again for the same choice.
                if (selectedPosition!=holder.getAdapterPosition()) {
                    selectedPosition = holder.getAdapterPosition();
                    listener.setScreenBean(data);
                    // A full refresh is needed because the previously highlighted row must be
                    // restyled as well.
                    notifyDataSetChanged();
                }
            }
        });
    }


}
