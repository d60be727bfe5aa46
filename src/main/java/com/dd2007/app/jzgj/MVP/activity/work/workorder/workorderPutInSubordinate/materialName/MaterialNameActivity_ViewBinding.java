/*
 * Connects MaterialNameActivity's annotated fields to the views in its layout and sends taps on
 * the save and confirm views to onViewClicked. The constructor looks up each view by id and fails
 * if one is missing. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears every bound field and listener, and a second call throws because target is already null.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.materialName;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class MaterialNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MaterialNameActivity target;

  private View saveView;

  private View confirmView;

  @UiThread
  public MaterialNameActivity_ViewBinding(final MaterialNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
    target.edtHdprice = Utils.findRequiredViewAsType(source, R.id.edt_hdprice, "field 'edtHdprice'", EditText.class);
    target.rvSaveMaterial = Utils.findRequiredViewAsType(source, R.id.rv_save_material, "field 'rvSaveMaterial'", RecyclerView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.rvMaterialList = Utils.findRequiredViewAsType(source, R.id.rv_material_list, "field 'rvMaterialList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
    // Debounced listener, so a rapid repeat tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtNum = null;
    target.edtHdprice = null;
    target.rvSaveMaterial = null;
    target.tvTotalMoney = null;
    target.rvMaterialList = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    saveView.setOnClickListener(null);
    saveView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
