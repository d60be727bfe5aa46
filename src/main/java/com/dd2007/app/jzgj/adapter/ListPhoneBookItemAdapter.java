/*
 * Renders one person in a phone book group with name, department and an avatar. When the person
 * has no file path, a text badge with the last two characters of the name stands in for the photo.
 * Otherwise Glide loads the base URL from BaseApplication.getWyUrl() plus the file path, cropped
 * to a circle, into the image view.
 */
package com.dd2007.app.jzgj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhoneBookBean;
import com.zhihuiyiju.appjzgj.R;

public class ListPhoneBookItemAdapter extends BaseQuickAdapter {
    public ListPhoneBookItemAdapter() {
        super(R.layout.listitem_phone_book_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PhoneBookBean.PersonListBean data = (PhoneBookBean.PersonListBean) item;
        bindPhoneBookItem(helper, data);
    }

    protected void bindPhoneBookItem(final BaseViewHolder holder, PhoneBookBean.PersonListBean data) {
        holder.setText(R.id.tv_person_name, data.getUserName())
                .setText(R.id.tv_person_deptname, data.getDeptName());

        //设置头像
        ImageView imageView = (ImageView) holder.getView(R.id.iv_user_icon);
        TextView tvIcon = (TextView) holder.getView(R.id.tv_user_icon);
        String userName = data.getUserName();
        // Names longer than one character are cut to their final two characters, so "Alexander"
        // gives "er". A one-character or empty name is kept whole.
        if (userName.length() > 1) {
            userName = userName.substring(userName.length() - 2, userName.length());
        }
        if (TextUtils.isEmpty(data.getFilePath())) {//默认头像
            // Both views' visibility is set in each branch, so exactly one of the photo and the
            // text badge shows on a recycled row.
            imageView.setVisibility(View.GONE);
            tvIcon.setVisibility(View.VISIBLE);
            tvIcon.setText(userName);
        } else {
            imageView.setVisibility(View.VISIBLE);
            tvIcon.setVisibility(View.GONE);
            //设置头像
            RequestOptions options = new RequestOptions();
            // If the load fails, the mine_head mipmap is shown instead.
            options.error(R.mipmap.mine_head);
            options.transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
            // The file path is appended to the base URL exactly as stored, with nothing inserted
            // between them.
            String iconUrl = BaseApplication.getWyUrl() + data.getFilePath();
            com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(iconUrl).apply(options).into(imageView);
        }

    }
}
