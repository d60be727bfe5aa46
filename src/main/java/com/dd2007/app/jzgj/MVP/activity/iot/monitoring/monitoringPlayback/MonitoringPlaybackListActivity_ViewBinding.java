/*
 * Binds MonitoringPlaybackListActivity's three view fields and routes clicks on the back button
 * and the date area to its single onClick. Each clickable view is kept in a field so unbind can
 * later detach its listener. unbind then nulls the activity's fields and finishes by calling the
 * base unbind.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.monitoring.monitoringPlayback;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.luck.picture.lib.R;

public class MonitoringPlaybackListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MonitoringPlaybackListActivity target;

  private View btnLeftView;

  private View llRightView;

  @UiThread
  public MonitoringPlaybackListActivity_ViewBinding(final MonitoringPlaybackListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout, so the screen fails at
    // bind time rather than on first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightDate = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.tv_right_date, "field 'tvRightDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.btn_left, "method 'onClick'");
    btnLeftView = view;
    // DebouncingOnClickListener drops a second click posted before the first has been handled, so
    // a quick double tap does not open two pickers or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.ll_right, "method 'onClick'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonitoringPlaybackListActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.tvRightDate = null;

    // The listeners are removed so these views no longer call back into a released activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;

    super.unbind();
  }
}
