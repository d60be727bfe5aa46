/*
 * Binds the list fragment's RecyclerView and SmartRefreshLayout fields from its root view and
 * clears them on unbind. Each lookup throws when the view is missing or of another type, and
 * unbind may run only once.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeterReadListFragment_ViewBinding implements Unbinder {
  private MeterReadListFragment target;

  @UiThread
  public MeterReadListFragment_ViewBinding(MeterReadListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterReadListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes the check above throw on any later unbind call.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
