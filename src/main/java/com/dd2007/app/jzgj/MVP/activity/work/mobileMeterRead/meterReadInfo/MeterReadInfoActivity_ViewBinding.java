/*
 * Binds the meter-read detail screen's views to fields of its activity and wires the confirm
 * button to the activity's onViewClicked, on top of the bindings its base class makes. The
 * constructor looks up each view by id in the source view and casts it, so a missing or mistyped
 * view throws while binding. unbind clears those fields, detaches the click listener and then lets
 * the base class clear its own, and may run only once.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;

public class MeterReadInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeterReadInfoActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after target.btnConfirm has been
   * nulled.
   */
  private View btnConfirmView;

  @UiThread
  public MeterReadInfoActivity_ViewBinding(MeterReadInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Looked up once as a plain View because it is both cast into a field and given a listener;
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, com.zhihuiyiju.appjzgj.R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.tvMeterDanHao = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.tv_meter_danHao, "field 'tvMeterDanHao'", TextView.class);
    target.tvMeterType = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.tv_meter_type, "field 'tvMeterType'", TextView.class);
    target.tvMeterSpecification = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.tv_meter_Specification, "field 'tvMeterSpecification'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.edt_search, "field 'edtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    MeterReadInfoActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnConfirm = null;
    target.tvMeterDanHao = null;
    target.tvMeterType = null;
    target.tvMeterSpecification = null;
    target.ivSearch = null;
    target.edtSearch = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // The base class's bindings are cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
