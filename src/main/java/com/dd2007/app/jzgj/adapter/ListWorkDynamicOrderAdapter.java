/*
 * Binds the editable field rows of a work-order form, one ToBanjieBean per row, choosing among
 * five layouts by item type and then by field name. bindItemView sets the shared title, required
 * marker, margins and repairMoney visibility, then dispatches to one binder per type; types 1 and
 * 3 share both layout and binder. Text and date rows write values back into the item through
 * setFmfliedmoren, so the item list holds the form's current values. Clicks on tv_pay and on the
 * switch are registered as child clicks for the host to handle.
 */
package com.dd2007.app.jzgj.adapter;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPropectListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPtcanshuBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTslbListBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

public class ListWorkDynamicOrderAdapter extends BaseMultiItemQuickAdapter<WorkOrderTaskBean.ToBanjieBean, BaseViewHolder> {

    public ListWorkDynamicOrderAdapter(List<WorkOrderTaskBean.ToBanjieBean> data) {
        super(data);
        addItemType(0, R.layout.listitem_workorder_dynamic_text);
        addItemType(1, R.layout.listitem_workorder_dynamic_checkbox);
        addItemType(2, R.layout.listitem_workorder_dynamic_date);
        addItemType(3, R.layout.listitem_workorder_dynamic_checkbox);
        addItemType(4, R.layout.listitem_workorder_dynamic_switch);
        // Reads the first stored WorkOrderPtcanshuBean once, so the constructor needs at least one
        // such row; get(0) on an empty result throws. Its editfeiyong flag later decides whether
        // repairMoney can be edited.
        WorkOrderPtcanshuBean workOrderPtcanshuBean = DbManager.getDatabase().query(WorkOrderPtcanshuBean.class).get(0);
        paramBean = workOrderPtcanshuBean;
    }

    /**
     * Parameter row loaded in the constructor; bindTextItem reads it only for the repairMoney
     * editability check.
     */
    private final WorkOrderPtcanshuBean paramBean;
    

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkOrderTaskBean.ToBanjieBean item) {
        bindItemView(helper, item);
    }

    protected void bindItemView(BaseViewHolder helper, WorkOrderTaskBean.ToBanjieBean item) {
        helper.setText(R.id.tv_fmfliedtitle, item.getFmfliedtitle());
        // Only the exact string "1" shows the required marker and any other value hides it. Both
        // branches set visibility, so a recycled holder never keeps a stale marker.
        if(item.getFmfliedrequired().equals("1")){
            helper.setVisible(R.id.iv_ismust,true);
        }else {
            helper.setVisible(R.id.iv_ismust,false);
        }

        RelativeLayout rlRoot = helper.getView(R.id.rl_dynamic_home);
        LinearLayout.LayoutParams rllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Rows at adapter positions 3 and 6 get a top margin of 20 and every other row gets 2. A
        // fresh LayoutParams is built on each bind, so no margin carries over from a recycled
        // holder.
        if(helper.getAdapterPosition()==3||helper.getAdapterPosition()==6){
            //设置外边距,四位依次是:left、top、rigth、bottom
            rllp.setMargins(0, 20, 0, 0);
        }else {
            rllp.setMargins(0, 2, 0, 0);
        }
        // Reset to VISIBLE before the repairMoney check, because a recycled holder may have last
        // shown a hidden repairMoney row.
        helper.itemView.setVisibility(View.VISIBLE);
        rlRoot.setLayoutParams(rllp);
        // The repairMoney row collapses to 0x0 and GONE when the item is not visible. A recycled
        // holder left at 0x0 gets its size back first.
        ViewGroup.LayoutParams itemLp = helper.itemView.getLayoutParams();
        if (itemLp != null && itemLp.width == 0 && itemLp.height == 0) {
            itemLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            itemLp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            helper.itemView.setLayoutParams(itemLp);
        }
        // For repairMoney the itemView's size follows item.isVisible(). Visible gives MATCH_PARENT
        // by WRAP_CONTENT. Hidden gives GONE at 0x0, so the row takes no space in the list.
        if(item.getFmfliedname().equals("repairMoney")){
            LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if(item.isVisible()){
                    //设置外边距,四位依次是:left、top、rigth、bottom
                    rllp.setMargins(0, 2, 0, 0);
                        layoutParams.height= LinearLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.width= LinearLayout.LayoutParams.MATCH_PARENT;
                        helper.itemView.setVisibility(View.VISIBLE);
                }else {
                        helper.itemView.setVisibility(View.GONE);
                        layoutParams.height=0;
                        layoutParams.width=0;
                }
            helper.itemView.setLayoutParams(layoutParams);
        }

        // Dispatches by the type registered in the constructor; a type outside 0 to 4 binds only
        // the common parts above.
        switch (helper.getItemViewType()) {
            case 0:
                bindTextItem(helper, item);
                break;

            case 1:
                bindOptionItem(helper, item);
                break;

            case 2:
                bindDateItem(helper, item);
                break;

            case 3:
                bindOptionItem(helper, item);
                break;

            case 4:
                bindSwitchItem(helper, item);
                break;
        }
    }


    int clickedPosition = -1;

    
    /**
     * 按字段名显示文本、可编辑输入框或选择箭头
     * 
     * @param helper
     * @param item
     */
    private void bindTextItem(BaseViewHolder helper, WorkOrderTaskBean.ToBanjieBean item) {
        clickedPosition = helper.getAdapterPosition();
        ImageView iv = helper.getView(R.id.iv_arrow_right);
        ArrayList<WorkOrderTaskBean.ToBanjieBean.TooterBean> tooterList = item.getTooter();
        ArrayList<WorkOrderTaskBean.ToBanjieBean.FmfliedoptionsBean> fmfliedoptionsBeans = item.getFmfliedoptions();
        TextView tv_fmfliedmoren = helper.getView(R.id.tv_fmfliedmoren);
        EditText edt_fmfliedmoren =helper.getView(R.id.edt_fmfliedmoren);
        // The watcher from an earlier bind is kept in the EditText's tag under its own id.
        // Removing it first stops edits from landing in the item that this holder used to show.
        Object oldWatcher = edt_fmfliedmoren.getTag(R.id.edt_fmfliedmoren);
        if (oldWatcher instanceof TextWatcher) {
            edt_fmfliedmoren.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Starts from the read-only default, with plain text shown and the input and pay label
        // hidden; each branch below changes only what differs.
        tv_fmfliedmoren.setText(item.getFmfliedmoren());
        TextView tv_pay_state =helper.getView(R.id.tv_pay);
        tv_pay_state.setVisibility(View.GONE);
        tv_fmfliedmoren.setVisibility(View.VISIBLE);
        edt_fmfliedmoren.setVisibility(View.GONE);
        // Picker-style fields show the arrow and disable the text, so it only displays the chosen
        // value.
        if (item.getFmfliedname().equals("repairProjectId") || item.getFmfliedname().equals("materialName")||item.getFmfliedname().equals("complaintsType")||item.getFmfliedname().equals("processingResults")) {
            iv.setVisibility(View.VISIBLE);
            tv_fmfliedmoren.setEnabled(false);
        } else if (item.getFmfliedname().equals("repairHours") || item.getFmfliedname().equals("jieDanRenPeople") || item.getFmfliedname().equals("undertakePeople")||item.getFmfliedname().equals("undertakeTime")) {
            iv.setVisibility(View.GONE);
            tv_fmfliedmoren.setEnabled(false);
        } else if (item.getFmfliedname().equals("repairMoney")) {
            tv_pay_state.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            edt_fmfliedmoren.setHint("");
            // Only the exact value "yes" moves the amount into the editable EditText; any other
            // value leaves it shown, disabled, in the TextView.
            if(paramBean.getEditfeiyong()
                   .equals("yes")){
                tv_fmfliedmoren.setVisibility(View.GONE);
                edt_fmfliedmoren.setVisibility(View.VISIBLE);
                edt_fmfliedmoren.setText(item.getFmfliedmoren());
                // The watcher of the previous binding is removed above, so the EditText writes
                // only into the item bound now.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setFmfliedmoren(s.toString());
                    }
                };
                edt_fmfliedmoren.addTextChangedListener(watcher);
                edt_fmfliedmoren.setTag(R.id.edt_fmfliedmoren, watcher);
            }else {
                tv_fmfliedmoren.setEnabled(false);
            }
            // The pay label reports clicks to the adapter's child-click listener in both branches.
            helper.addOnClickListener(R.id.tv_pay);
        } else {
            // For other fields, a tooter list or an options list makes the row a picker. The row
            // becomes free text input only when both are null.
            if (tooterList != null) {
                iv.setVisibility(View.VISIBLE);
                tv_fmfliedmoren.setEnabled(false);
            } else if(fmfliedoptionsBeans!=null) {
                iv.setVisibility(View.VISIBLE);
                tv_fmfliedmoren.setEnabled(false);
                // Maps the stored value to an option name by comparing it with value+"". There is
                // no break, so if several options match, the last one's name is shown. Example:
                // value "2" with options {1:A, 2:B} shows B.
                for (int i=0;i< fmfliedoptionsBeans.size();i++){
                    WorkOrderTaskBean.ToBanjieBean.FmfliedoptionsBean fmfliedoptions=fmfliedoptionsBeans.get(i);
                    if(item.getFmfliedmoren().equals(fmfliedoptions.getValue()+"")){
                        tv_fmfliedmoren.setText(fmfliedoptions.getName());
                    }
                }
            }else {
                iv.setVisibility(View.GONE);
                tv_fmfliedmoren.setVisibility(View.GONE);
                edt_fmfliedmoren.setVisibility(View.VISIBLE);
                // Free text uses the hint "请输入" plus the field title, and every edit is copied
                // into the item.
                edt_fmfliedmoren.setHint("请输入"+item.getFmfliedtitle());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setFmfliedmoren(s.toString());
                    }
                };
                edt_fmfliedmoren.addTextChangedListener(watcher);
                edt_fmfliedmoren.setTag(R.id.edt_fmfliedmoren, watcher);
            }
        }
        // After the branches, complaintsType and repairProjectId show a name looked up by the
        // stored id in the local database. If no row matches, the text set above stays.
        if( item.getFmfliedname().equals("complaintsType")) {
            WorkOrderTslbListBean workOrderTslbListBean= DbManager.getDatabase().queryById(item.getFmfliedmoren(), WorkOrderTslbListBean.class);
            if(workOrderTslbListBean!=null){
                tv_fmfliedmoren.setText(workOrderTslbListBean.getName());
            }
        }
        // Same id-to-name lookup, against the project table.
        if (item.getFmfliedname().equals("repairProjectId")) {
            WorkOrderPropectListBean propectListBean = DbManager.getDatabase().queryById(item.getFmfliedmoren(), WorkOrderPropectListBean.class);
            if (propectListBean != null) {
                tv_fmfliedmoren.setText(propectListBean.getName());
            }
        }
    }

    /**
     * 未填写时, undertakeTime 字段填入当前时间
     *
     * @param helper
     * @param item
     */
    private void bindDateItem(BaseViewHolder helper, WorkOrderTaskBean.ToBanjieBean item) {
        // Only undertakeTime gets a default. When it is empty, it is filled with the current time
        // and written into the item, so later binds show the stored time rather than a new one.
        if (TextUtils.isEmpty(item.getFmfliedmoren())) {
            if (TextUtils.equals("undertakeTime", item.getFmfliedname())) {
                item.setFmfliedmoren(TimeUtils.getNowString());
                helper.setText(R.id.tv_fmfliedmoren, TimeUtils.getNowString());
            }
        } else {
            helper.setText(R.id.tv_fmfliedmoren, item.getFmfliedmoren());
        }
    }

    /**
     * 1. 固定两个值,如是/否, 开/关
     * 2. 使用Switch
     *
     * @param helper
     * @param item
     */
    private void bindSwitchItem(BaseViewHolder helper, WorkOrderTaskBean.ToBanjieBean item) {
        List<WorkOrderTaskBean.ToBanjieBean.FmfliedoptionsBean> fmfliedoptionsBeans = item.getFmfliedoptions();
        // Needs at least two options. Option 0 labels the left side and the off state; option 1
        // labels the right side and the on state.
        helper.setText(R.id.tv_switch_left,fmfliedoptionsBeans.get(0).getName())
                .setText(R.id.tv_switch_right, fmfliedoptionsBeans.get(1).getName());
        Switch sw = helper.getView(R.id.switch_result);
        sw.setTextOff(fmfliedoptionsBeans.get(0).getName());
        sw.setTextOn(fmfliedoptionsBeans.get(1).getName());
        // Online, the switch is off only for the value "0" and on for anything else, including
        // null. Offline it is forced on and disabled whatever the item holds, and the item itself
        // is not changed.
        if (NetworkUtils.isConnected()) {
            sw.setEnabled(true);
            if (TextUtils.equals("0", item.getFmfliedmoren())) {
                sw.setChecked(false);
            } else {
                sw.setChecked(true);
            }
        } else {
            sw.setChecked(true);
            sw.setEnabled(false);
        }
        // Toggles are reported as child clicks; this binder never writes the switch state back
        // into the item.
        helper.addOnClickListener(R.id.switch_result);
    }

    /**
     * 1. 从集合中选取默认选择那个
     * 2. 使用TextView
     *
     * @param helper
     * @param item
     */
    private void bindOptionItem(BaseViewHolder helper, WorkOrderTaskBean.ToBanjieBean item) {
        ArrayList<WorkOrderTaskBean.ToBanjieBean.FmfliedoptionsBean> fmfliedoptionsBeans=item.getFmfliedoptions();
        TextView tv_fmfliedmoren= helper.getView(R.id.tv_fmfliedmoren);
        // Shows the name of the first option whose value, as a string, equals the stored value. If
        // none matches, the text view is not written.
        for (int i=0;i< fmfliedoptionsBeans.size();i++){
            WorkOrderTaskBean.ToBanjieBean.FmfliedoptionsBean fmfliedoptions=fmfliedoptionsBeans.get(i);
            if(item.getFmfliedmoren().equals(fmfliedoptions.getValue()+"")){
                tv_fmfliedmoren.setText(fmfliedoptions.getName());
                break;
            }
        }
        
    }
}
