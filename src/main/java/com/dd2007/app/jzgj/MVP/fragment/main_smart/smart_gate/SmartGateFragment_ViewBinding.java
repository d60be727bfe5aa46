/*
 * Wires SmartGateFragment to its layout. The constructor looks up the three required views by id,
 * assigns them to the fragment's fields, and routes each view's clicks to onViewClicked through a
 * debouncing listener. It keeps its own reference to each view, so unbind can later detach the
 * listeners and null every field. After that the instance cannot be unbound again.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_gate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhihuiyiju.appjzgj.R;

public class SmartGateFragment_ViewBinding implements Unbinder {
  private SmartGateFragment target;

  private View llQueryRecordView;

  private View rlKeysHomeView;

  private View llMyKeysView;

  @UiThread
  public SmartGateFragment_ViewBinding(final SmartGateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.ll_query_record, "field 'llQueryRecord' and method 'onViewClicked'");
    target.llQueryRecord = Utils.castView(view, R.id.ll_query_record, "field 'llQueryRecord'", TextView.class);
    llQueryRecordView = view;
    // The debouncing listener suppresses repeat clicks arriving in quick succession, so a double
    // tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_keys_home, "field 'rlKeysHome' and method 'onViewClicked'");
    target.rlKeysHome = Utils.castView(view, R.id.rl_keys_home, "field 'rlKeysHome'", FrameLayout.class);
    rlKeysHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_keys, "field 'llMyKeys' and method 'onViewClicked'");
    target.llMyKeys = Utils.castView(view, R.id.ll_my_keys, "field 'llMyKeys'", TextView.class);
    llMyKeysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartGateFragment target = this.target;
    // Clearing target first marks the binding as used, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQueryRecord = null;
    target.rlKeysHome = null;
    target.llMyKeys = null;

    // Listeners are removed as well as fields, because each anonymous listener holds the fragment
    // as target and would otherwise keep it reachable from the views.
    llQueryRecordView.setOnClickListener(null);
    llQueryRecordView = null;
    rlKeysHomeView.setOnClickListener(null);
    rlKeysHomeView = null;
    llMyKeysView.setOnClickListener(null);
    llMyKeysView = null;
  }
}
