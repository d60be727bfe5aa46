/*
 * Binds and releases the sheet's three views. The constructor looks up each id in the source view
 * and stores the view in the target's field, and unbind clears those fields.
 */
package com.dd2007.app.jzgj.MVP.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhihuiyiju.appjzgj.R;

public class BottomSheetDialogWGB_ViewBinding implements Unbinder {
  private BottomSheetDialogWGB target;

  @UiThread
  public BottomSheetDialogWGB_ViewBinding(BottomSheetDialogWGB target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must contain all three.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDialogProgress = Utils.findRequiredViewAsType(source, R.id.dialog_progress, "field 'mDialogProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetDialogWGB target = this.target;
    // target is nulled first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mDialogProgress = null;
  }
}
