/*
 * Grid adapter that loads each image URL string into a cell's ImageView with Glide.
 */
package com.dd2007.app.jzgj.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhihuiyiju.appjzgj.R;

public class GridShowImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridShowImageAdapter() {
        super(R.layout.griditem_show_image, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String data) {
        ImageView iv_show_img = helper.getView(R.id.iv_show_img);
        RequestOptions requestOptions = new RequestOptions();
        // A solid colour is shown while the image loads.
        requestOptions.placeholder(R.color.dividerLine_color);
        // Glide is tied to the adapter's mContext, so loads follow that context's lifecycle.
        com.bumptech.glide.Glide.with(mContext).load(data).apply(requestOptions).into(iv_show_img);
    }
}
