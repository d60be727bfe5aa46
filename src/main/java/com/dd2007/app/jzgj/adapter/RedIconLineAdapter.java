package com.dd2007.app.jzgj.adapter;

import com.zhihuiyiju.appjzgj.R;

/**
 * The "work" section's icon grid: the same cell content as RedIconAdapter in a lined cell.
 */
public class RedIconLineAdapter extends RedIconAdapter {

    /**
     * griditem_red_icon_line must carry the same view ids as griditem_red_icon.
     */
    public RedIconLineAdapter() {
        super(R.layout.griditem_red_icon_line);
    }
}
