/*
 * Grid of up to three cost entries for a work order, where each string item is a relative image
 * path or empty. The row's adapter position picks the label: labour, material, or machinery cost.
 * With a path, the image is loaded and tapping it opens a full-screen viewer; without one, a "no
 * standard yet" note appears instead.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.zhihuiyiju.appjzgj.R;

public class GridWorkorderAppfeiyongAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridWorkorderAppfeiyongAdapter() {
        super(R.layout.griditem_workorder_appfeiyong, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String url) {
        // Position 0 is labour cost, position 1 is material cost, and any later position gets the
        // machinery label, so a fourth item would also read as machinery.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.tv_feiyong, "人工费：")
                    .setText(R.id.tv_shuoming, "暂无人工费用标准");
        } else if (helper.getAdapterPosition() == 1) {
            helper.setText(R.id.tv_feiyong, "材料费：")
                    .setText(R.id.tv_shuoming, "暂无材料费用标准");
        } else {
            helper.setText(R.id.tv_feiyong, "机械费：")
                    .setText(R.id.tv_shuoming, "暂无机械费用标准");
        }
        ImageView iv_feiyong = helper.getView(R.id.iv_feiyong);
        // Both visibilities are set in each branch so that recycled cells show the right view.
        if (!TextUtils.isEmpty(url)) {
            helper.setVisible(R.id.tv_shuoming, false);
            helper.setVisible(R.id.iv_feiyong, true);
            RequestOptions requestOptions = new RequestOptions();
            // The error placeholder is a plain colour shown when loading fails.
            requestOptions.error(R.color.color_f6);
            // Items are relative paths; the shared base URL is put in front, for example "/a.jpg"
            // becomes getWyUrl() + "/a.jpg".
            url = BaseApplication.getWyUrl() + url;
            // url is reassigned above, so a separate final copy is needed for the click listener
            // to capture.
            String finalUrl = url;
            com.bumptech.glide.Glide.with(helper.itemView.getContext()).load(url).apply(requestOptions).into(iv_feiyong);
            iv_feiyong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image viewer gets the same full URL that Glide loaded.
                    Intent intent = new Intent(mContext, ImageShowActivity.class);
                    intent.putExtra("imageUrl", finalUrl);
                    mContext.startActivity(intent);
                }
            });
        } else {
            helper.setVisible(R.id.tv_shuoming, true);
            helper.setVisible(R.id.iv_feiyong, false);
        }
    }
}
