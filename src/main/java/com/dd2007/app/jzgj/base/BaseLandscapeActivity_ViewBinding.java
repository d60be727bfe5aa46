/*
 * Binds BaseLandscapeActivity's title-bar views. The constructor looks up three required views by
 * id, stores two of them in the activity's fields, and routes clicks on all three to
 * onTopMenuClick through debounced listeners. unbind reverses this once, clearing the activity
 * fields and the listeners.
 */
package com.dd2007.app.jzgj.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhihuiyiju.appjzgj.R;

public class BaseLandscapeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as spent.
   */
  private BaseLandscapeActivity target;

  private View btnLeftView;

  private View tvTitleView;

  private View btnRightView;

  @UiThread
  public BaseLandscapeActivity_ViewBinding(final BaseLandscapeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onTopMenuClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onTopMenuClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onTopMenuClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onTopMenuClick(p);
      }
    });
    // The right button gets only a click handler; no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onTopMenuClick'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onTopMenuClick(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLandscapeActivity target = this.target;
    // A second call to unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;

    // The view references are kept only so their listeners can be removed here, which drops the
    // listener objects that hold the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
