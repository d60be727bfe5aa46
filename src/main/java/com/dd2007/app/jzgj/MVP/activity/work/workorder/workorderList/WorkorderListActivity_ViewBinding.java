/*
 * Binds the work-order list activity's fields to their views by id and connects the confirm button
 * to onViewClicked. The constructor looks up each view and fails if one is missing or has the
 * wrong type. unbind reverses this by clearing the activity's fields and the button's listener,
 * then delegates to the base binding.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class WorkorderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkorderListActivity target;

  private View btnConfirm;

  @UiThread
  public WorkorderListActivity_ViewBinding(final WorkorderListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is absent from the layout or the view is not of the
    // given class. The quoted string names the field in that error.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rightDrawer = Utils.findRequiredViewAsType(source, R.id.right_drawer, "field 'rightDrawer'", LinearLayout.class);
    target.rvWorkorderState = Utils.findRequiredViewAsType(source, R.id.rv_workorder_state, "field 'rvWorkorderState'", RecyclerView.class);
    target.rvWorkorderTime = Utils.findRequiredViewAsType(source, R.id.rv_workorder_time, "field 'rvWorkorderTime'", RecyclerView.class);
    target.rvWorkorderType = Utils.findRequiredViewAsType(source, R.id.rv_workorder_type, "field 'rvWorkorderType'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.workorder_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirm = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks runs the filter
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkorderListActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.drawerLayout = null;
    target.rightDrawer = null;
    target.rvWorkorderState = null;
    target.rvWorkorderTime = null;
    target.rvWorkorderType = null;
    target.mRecyclerView = null;
    target.edtSearch = null;

    // Removing the listener stops a later tap from reaching an activity whose fields are now null.
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;

    super.unbind();
  }
}
