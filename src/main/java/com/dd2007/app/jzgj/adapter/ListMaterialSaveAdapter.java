/*
 * Binds WorkWupinSaveBean items as rows showing a name, a price with "元" appended, and a count. It
 * also exposes a delete icon whose clicks go to the adapter's item-child click listener.
 */
package com.dd2007.app.jzgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkWupinSaveBean;
import com.zhihuiyiju.appjzgj.R;

public class ListMaterialSaveAdapter extends BaseQuickAdapter {

    public ListMaterialSaveAdapter() {
        super(R.layout.listitem_material_save, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMaterialSave(helper, (WorkWupinSaveBean) item);
    }

    protected void bindMaterialSave(BaseViewHolder helper, WorkWupinSaveBean bean) {

        helper
                .setText(R.id.tv_name, bean.getName())
                .setText(R.id.tv_money, bean.getHdprice() + "元")
                .setText(R.id.tv_num, bean.getNum())
        ;
        // Registering iv_del routes taps on the delete icon to whatever child-click listener the
        // host sets, with the row's position.
        helper.addOnClickListener(R.id.iv_del);
    }

}
