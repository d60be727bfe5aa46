package com.dd2007.app.jzgj.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.bean.RedIconBean;
import com.zhihuiyiju.appjzgj.R;

/**
 * Icon grid cell: a local icon, or the server picture when the bean has none, its name, and a red
 * badge with the unread count while it is above 0.
 */
public class RedIconAdapter extends BaseQuickAdapter<RedIconBean, BaseViewHolder> {

    public RedIconAdapter() {
        this(R.layout.griditem_red_icon);
    }

    /**
     * This lets subclasses swap the cell layout. The layout must hold iv_icon, tv_icon_desc and
     * tv_red_num.
     */
    protected RedIconAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedIconBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, RedIconBean item) {
        ImageView icon = helper.getView(R.id.iv_icon);
        // 0 means the bean has no local drawable, since a valid resource id is never 0.
        if (item.getIconRes() != 0) {
            icon.setImageResource(item.getIconRes());
        } else {
            // The server's picture path is relative to the property server.
            Glide.with(helper.itemView.getContext()).load(BaseApplication.getWyUrl() + item.getPictureUrl()).into(icon);
        }
        helper.setText(R.id.tv_icon_desc, item.getIconDesc())
                .setText(R.id.tv_red_num, String.valueOf(item.getRedNum()));
        // The count text is set even when it is 0, but the badge shows only above 0, so a negative
        // count is hidden too.
        helper.getView(R.id.tv_red_num).setVisibility(item.getRedNum() > 0 ? View.VISIBLE : View.GONE);
    }
}
