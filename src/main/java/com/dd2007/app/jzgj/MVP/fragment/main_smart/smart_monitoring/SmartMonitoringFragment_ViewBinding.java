/*
 * Binds SmartMonitoringFragment's RecyclerView and SmartRefreshLayout fields to views found by id
 * in the inflated layout, and clears both fields on unbind. No click listeners are attached here.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_monitoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartMonitoringFragment_ViewBinding implements Unbinder {
  private SmartMonitoringFragment target;

  @UiThread
  public SmartMonitoringFragment_ViewBinding(SmartMonitoringFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, so the layout must
    // contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartMonitoringFragment target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSmartRefresh = null;
  }
}
