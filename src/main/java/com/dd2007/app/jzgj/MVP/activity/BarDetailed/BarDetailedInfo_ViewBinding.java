/*
 * Connects BarDetailedInfo's mDemoBar field to the demo_bar view in the source layout, after the
 * base class does its own binding, and clears the field again on unbind.
 */
package com.dd2007.app.jzgj.MVP.activity.BarDetailed;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.dd2007.app.jzgj.view.DetailedBarInfo;
import com.zhihuiyiju.appjzgj.R;

public class BarDetailedInfo_ViewBinding extends BaseActivity_ViewBinding {
  private BarDetailedInfo target;

  @UiThread
  public BarDetailedInfo_ViewBinding(BarDetailedInfo target, View source) {
    super(target, source);

    this.target = target;

    // Throws if demo_bar is missing or is not a DetailedBarInfo.
    target.mDemoBar = Utils.findRequiredViewAsType(source, R.id.demo_bar, "field 'mDemoBar'", DetailedBarInfo.class);
  }

  @Override
  public void unbind() {
    BarDetailedInfo target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDemoBar = null;

    super.unbind();
  }
}
