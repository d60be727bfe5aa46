/*
 * ButterKnife-style binder that fills the fragment's recyclerView and SmartRefreshLayout fields
 * from the inflated view and nulls them again on unbind.
 */
package com.dd2007.app.jzgj.MVP.fragment.myIpassRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IpassRecordFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses null here to detect a second call.
   */
  private IpassRecordFragment target;

  @UiThread
  public IpassRecordFragment_ViewBinding(IpassRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the view is missing or has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpassRecordFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before clearing the fields, so this instance no longer
    // holds the fragment.
    this.target = null;

    target.recyclerView = null;
    target.SmartRefreshLayout = null;
  }
}
