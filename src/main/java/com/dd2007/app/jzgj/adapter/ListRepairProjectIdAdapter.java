/*
 * Renders the first level of repair project categories, with an arrow for entries that have a
 * sub-list and a selection circle. The WorkOrderPtcanshuBean given to the constructor decides,
 * through getSelectparent, whether entries with children show the circle. Clicks on the circle and
 * on the whole row are registered through the adapter, so the hosting screen handles selecting and
 * drilling down.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPropectListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPtcanshuBean;
import com.zhihuiyiju.appjzgj.R;

//报事报修修理项目/项目大类--一级
public class ListRepairProjectIdAdapter extends BaseQuickAdapter {
    /**
     * Kept for the adapter's lifetime and read on every bind. Only getSelectparent is used, so
     * this and that value must be non-null.
     */
    private final WorkOrderPtcanshuBean parameterBean;//workOrderPtcanshu的getSelectparent()设置为yes：可选一级

    public ListRepairProjectIdAdapter(WorkOrderPtcanshuBean parameterBean) {
        super(R.layout.listitem_repair_project_id,null);
        this.parameterBean = parameterBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WorkOrderPropectListBean data = (WorkOrderPropectListBean) item;
        bindRepairProject(helper,data);
    }

    protected void bindRepairProject(final BaseViewHolder holder, WorkOrderPropectListBean data) {
        Context context = holder.itemView.getContext();
        holder.setText(R.id.tv_project_name,data.getName());

        ImageView ivRight = (ImageView) holder.getView(R.id.iv_arrows_right);//箭头
        // The arrow shows whenever the sub-list is non-null, even when it is empty.
        if ( data.getpList() == null) {
            ivRight.setVisibility(View.GONE);
        }else {
            ivRight.setVisibility(View.VISIBLE);
        }
        ImageView ivSelect = (ImageView) holder.getView(R.id.iv_item_select);
        // With "no", only entries whose sub-list is null or empty show the circle. For any other
        // value this block leaves the circle's visibility as it was.
        if (parameterBean.getSelectparent().equals("no")) {//不可选一级
            if (data.getpList()==null || data.getpList().isEmpty()) {//无二级列表
                ivSelect.setVisibility(View.VISIBLE);//可选
            }else {
                ivSelect.setVisibility(View.GONE);//隐藏可选
            }
        }

        // The circle image follows the item's select flag, which nothing in this adapter changes.
        if (data.isSelect()){//选中
            ivSelect.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_circle_select));
        }else {
            ivSelect.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_circle_noselect));
        }
        // Both ids go to the adapter's child click listener, so the caller can tell a circle tap
        // from a row tap by the view id.
        holder.addOnClickListener(R.id.iv_item_select)
                .addOnClickListener(R.id.ll_item_home);
    }






}
