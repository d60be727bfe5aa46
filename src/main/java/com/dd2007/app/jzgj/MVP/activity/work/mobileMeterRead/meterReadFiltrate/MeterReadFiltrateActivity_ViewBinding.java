/*
 * Connects MeterReadFiltrateActivity to its layout. The constructor looks up each needed view by
 * id, stores the typed views into the activity's fields, and gives the two time labels, the
 * project row and the confirm button a debounced click listener that forwards to onViewClicked.
 * Those four views are also kept here, so that unbind can detach their listeners and clear the
 * activity's fields before the base binding is released.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadFiltrate;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class MeterReadFiltrateActivity_ViewBinding extends BaseActivity_ViewBinding {

  private MeterReadFiltrateActivity target;

  private View viewTvStartTime;
  private View viewTvEndTime;
  private View viewBtnConfirm;
  private View viewLlSelectProject;

  @UiThread
  public MeterReadFiltrateActivity_ViewBinding(MeterReadFiltrateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view missing from the layout fails here, at bind time, with the quoted description naming
    // the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handed on, so a quick repeat tap is not forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvKind = Utils.findRequiredViewAsType(source, R.id.rv_kind, "field 'rvKind'", RecyclerView.class);
    target.rvSpecification = Utils.findRequiredViewAsType(source, R.id.rv_specification, "field 'rvSpecification'", RecyclerView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    // The project row has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_select_project, "method 'onViewClicked'");
    viewLlSelectProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeterReadFiltrateActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rvKind = null;
    target.rvSpecification = null;
    target.tvSelected = null;

    // Listeners are removed so that the views no longer hold a reference back to the activity.
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewLlSelectProject.setOnClickListener(null);
    viewLlSelectProject = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    // Base bindings are released last, after this class's own views.
    super.unbind();
  }
}
