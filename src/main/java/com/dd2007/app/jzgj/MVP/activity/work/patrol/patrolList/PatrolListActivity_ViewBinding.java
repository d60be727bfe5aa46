/*
 * Connects PatrolListActivity's five annotated view fields to views found by id in the given
 * source view, and routes clicks on the confirm button to onViewClicked through a debouncing
 * listener. unbind reverses this: it nulls the fields, detaches the click listener and then lets
 * the base binding clear its own state. A second call throws IllegalStateException because the
 * target reference is already gone.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList;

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

public class PatrolListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PatrolListActivity target;

  private View viewConfirm;

  @UiThread
  public PatrolListActivity_ViewBinding(final PatrolListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rightDrawer = Utils.findRequiredViewAsType(source, R.id.right_drawer, "field 'rightDrawer'", LinearLayout.class);
    target.screenRecyclerView = Utils.findRequiredViewAsType(source, R.id.drawer_recyclerview, "field 'screenRecyclerView'", RecyclerView.class);
    target.wbRecyclerView = Utils.findRequiredViewAsType(source, R.id.xj_recycler_view, "field 'wbRecyclerView'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    // Kept so unbind can remove the listener from the same view.
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PatrolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.rightDrawer = null;
    target.screenRecyclerView = null;
    target.wbRecyclerView = null;
    target.edtSearch = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    super.unbind();
  }
}
