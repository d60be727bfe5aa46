/*
 * Binds PhotoModuleResponse.DataBean items into the listitem_home_photo_module row layout, showing
 * only each module's name.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhotoModuleResponse;
import com.zhihuiyiju.appjzgj.R;

public class ListHomePhotoModuleAdapter extends BaseQuickAdapter {

    public ListHomePhotoModuleAdapter() {
        super(R.layout.listitem_home_photo_module, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPhotoModule(helper, (PhotoModuleResponse.DataBean) item);
    }

    protected void bindPhotoModule(BaseViewHolder helper, PhotoModuleResponse.DataBean entity) {

        // Only the name is set, so other views in the row keep whatever the layout defines.
        helper
                .setText(R.id.tv_module_name, entity.getName())
        ;

    }

}
