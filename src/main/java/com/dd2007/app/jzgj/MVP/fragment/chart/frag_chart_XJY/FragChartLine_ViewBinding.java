/*
 * Binds the fragment's container, empty view and loading image by id from the inflated layout, and
 * releases them on unbind. findRequiredViewAsType fails when a view is absent or of another type,
 * and its message names the field. unbind sets the three fields to null and may run only once.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_XJY;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhihuiyiju.appjzgj.R;

public class FragChartLine_ViewBinding implements Unbinder {
  private FragChartLine target;

  @UiThread
  public FragChartLine_ViewBinding(FragChartLine target, View source) {
    this.target = target;

    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'mEmptyContainer'", LinearLayout.class);
    target.mImgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'mImgLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragChartLine target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.mEmptyContainer = null;
    target.mImgLoading = null;
  }
}
