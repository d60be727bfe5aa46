/*
 * Lists playback recording names, showing a time range cut from each name and registering the play
 * button as a child click.
 */
package com.dd2007.app.jzgj.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhihuiyiju.appjzgj.R;

public class MonitoringPlaybackListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public MonitoringPlaybackListAdapter() {
        super(R.layout.listitem_monitoring_playback);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        bindPlaybackItem(helper,item);

    }
    protected void bindPlaybackItem(BaseViewHolder helper, String item){
        int startIndex=item.indexOf("_");
        // Needs an underscore at index 8 or later. The text is the 8 characters before it, then
        // "~", then from 12 characters after it up to 4 before the end. Example: underscore at 8
        // in a 30-character name gives characters 0-7, "~", characters 20-25.
        helper.setText(R.id.tv_time,item.substring(startIndex-8,startIndex)+"~"+item.substring(startIndex+12,item.length()-4));
        helper.addOnClickListener(R.id.img_play);

    }
}
