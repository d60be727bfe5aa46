/*
 * Connects the meter reading type screen to its layout. It looks up each bound view in source,
 * stores it in the activity's fields, and routes clicks on the search icon and both tab rows to
 * onViewClicked. unbind later clears those fields and detaches the listeners, so the activity no
 * longer holds the views.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class MeterReadTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeterReadTypeActivity target;

  private View ivSearchView;

  private View rlNoFinishView;

  private View rlFinishView;

  @UiThread
  public MeterReadTypeActivity_ViewBinding(final MeterReadTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has a different
    // type. The layout must therefore keep every id used here.
    target.tvNoFinish = Utils.findRequiredViewAsType(source, R.id.tv_no_finish, "field 'tvNoFinish'", TextView.class);
    target.tvNoFinishIcon = Utils.findRequiredViewAsType(source, R.id.tv_no_finish_icon, "field 'tvNoFinishIcon'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvFinishIcon = Utils.findRequiredViewAsType(source, R.id.tv_finish_icon, "field 'tvFinishIcon'", TextView.class);
    // The search icon is both stored in a field and given a click listener. The description names
    // both, so a failed lookup reports each role.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a rapid
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_no_finish, "method 'onViewClicked'");
    // The tab row views have no field on the activity. They are kept here only so that unbind can
    // detach their listeners.
    rlNoFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onViewClicked'");
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeterReadTypeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } {
      this.target = null;

      target.tvNoFinish = null;
      target.tvNoFinishIcon = null;
      target.tvFinish = null;
      target.tvFinishIcon = null;
      target.ivSearch = null;
      target.edtSearch = null;
      target.container = null;

      // Removing each listener drops the anonymous listener that still refers to the activity
      // through target.
      ivSearchView.setOnClickListener(null);
      ivSearchView = null;
      rlNoFinishView.setOnClickListener(null);
      rlNoFinishView = null;
      rlFinishView.setOnClickListener(null);
      rlFinishView = null;

      // The base binding is unbound last, after this class has cleared its own fields and
      // listeners.
      super.unbind();
    }
  }
}
