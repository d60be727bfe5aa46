/*
 * Lists MeterSelectProjectBean.DataBean projects by name, each with a circle icon that is filled
 * when the bean's select flag is true.
 */
package com.dd2007.app.jzgj.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MeterSelectProjectBean;
import com.zhihuiyiju.appjzgj.R;

public class ListMeterSelectProjectAdapter extends BaseQuickAdapter {


    public ListMeterSelectProjectAdapter() {
        super(R.layout.listitem_meter_select_project, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProject(helper, (MeterSelectProjectBean.DataBean) item);
    }

    protected void bindProject(BaseViewHolder helper, MeterSelectProjectBean.DataBean entity) {

        helper
                .setText(R.id.tv_project_name, entity.getName())
        ;

        ImageView select = helper.getView(R.id.iv_item_select);
        // Both branches set an image, so a recycled row never keeps the previous item's icon.
        if (entity.getSelect()) {
            select.setImageResource(R.mipmap.ic_circle_select);
        } else {
            select.setImageResource(R.mipmap.ic_circle_noselect);
        }

    }

}
