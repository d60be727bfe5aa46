/*
 * Connects WorkorderInfoActivity's view fields and click handling to a layout. The constructor
 * looks up each id in source and stores the view in the matching target field. Nine clickable
 * views also get a DebouncingOnClickListener that forwards to target.onViewClicked, and those
 * views are kept in private fields. unbind may run only once; it nulls the target fields, detaches
 * all nine listeners and then runs the base unbind.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderInfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkorderInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private WorkorderInfoActivity target;

  /**
   * Each clickable view is held in a field like this so unbind can remove its listener after the
   * target fields are nulled.
   */
  private View tvCallClientView;

  private View tvConfirmDaochangView;

  private View rlAppfeiyongView;

  private View rlAppzhiyinView;

  private View tvBtntext1View;

  private View tvBtntext2View;

  private View tvBtntext3View;

  private View tvBtntext4View;

  /**
   * The only reference this binding keeps to rl_orderguiji, because that view is bound for clicks
   * only and gets no field on the target.
   */
  private View rlOrderguijiView;

  @UiThread
  public WorkorderInfoActivity_ViewBinding(WorkorderInfoActivity target, View source) {
    // Base binding is set up before the subclass lookups; unbind reverses this by calling
    // super.unbind last.
    super(target, source);

    this.target = target;

    // Reused holder for each clickable view between its lookup, cast, storage and listener setup.
    View view;
    target.tvGdleixing = Utils.findRequiredViewAsType(source, R.id.tv_gdleixing, "field 'tvGdleixing'", TextView.class);
    target.tvFaqiren = Utils.findRequiredViewAsType(source, R.id.tv_faqiren, "field 'tvFaqiren'", TextView.class);
    target.tvFaqitime = Utils.findRequiredViewAsType(source, R.id.tv_faqitime, "field 'tvFaqitime'", TextView.class);
    target.tvDanhao = Utils.findRequiredViewAsType(source, R.id.tv_danhao, "field 'tvDanhao'", TextView.class);
    target.tvWeizhi = Utils.findRequiredViewAsType(source, R.id.tv_weizhi, "field 'tvWeizhi'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLianxiphone = Utils.findRequiredViewAsType(source, R.id.tv_lianxiphone, "field 'tvLianxiphone'", TextView.class);
    target.tvJiedanren = Utils.findRequiredViewAsType(source, R.id.tv_jiedanren, "field 'tvJiedanren'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvFujian = Utils.findRequiredViewAsType(source, R.id.rv_fujian, "field 'rvFujian'", RecyclerView.class);
    target.rvAppfeiyong = Utils.findRequiredViewAsType(source, R.id.rv_appfeiyong, "field 'rvAppfeiyong'", RecyclerView.class);
    target.tvAppzhiyin = Utils.findRequiredViewAsType(source, R.id.tv_appzhiyin, "field 'tvAppzhiyin'", TextView.class);
    target.rvOrderguiji = Utils.findRequiredViewAsType(source, R.id.rv_orderguiji, "field 'rvOrderguiji'", RecyclerView.class);
    target.ivAppfeiyong = Utils.findRequiredViewAsType(source, R.id.iv_appfeiyong, "field 'ivAppfeiyong'", ImageView.class);
    target.ivAppzhiyin = Utils.findRequiredViewAsType(source, R.id.iv_appzhiyin, "field 'ivAppzhiyin'", ImageView.class);
    target.ivOrderguiji = Utils.findRequiredViewAsType(source, R.id.iv_orderguiji, "field 'ivOrderguiji'", ImageView.class);
    // findRequiredView plus castView, rather than findRequiredViewAsType, keeps the untyped View
    // so it can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_call_client, "field 'tvCallClient' and method 'onViewClicked'");
    target.tvCallClient = Utils.castView(view, R.id.tv_call_client, "field 'tvCallClient'", TextView.class);
    tvCallClientView = view;
    // The listener captures the constructor's target parameter, not the field, so clearing
    // this.target alone would not stop clicks; only removing the listener does.
    // DebouncingOnClickListener drops rapid repeat clicks before doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine handlers call the same onViewClicked and pass the clicked view as p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_daochang, "field 'tvConfirmDaochang' and method 'onViewClicked'");
    target.tvConfirmDaochang = Utils.castView(view, R.id.tv_confirm_daochang, "field 'tvConfirmDaochang'", TextView.class);
    tvConfirmDaochangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appfeiyong, "field 'rlAppfeiyong' and method 'onViewClicked'");
    target.rlAppfeiyong = Utils.castView(view, R.id.rl_appfeiyong, "field 'rlAppfeiyong'", RelativeLayout.class);
    rlAppfeiyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appzhiyin, "field 'rlAppzhiyin' and method 'onViewClicked'");
    target.rlAppzhiyin = Utils.castView(view, R.id.rl_appzhiyin, "field 'rlAppzhiyin'", RelativeLayout.class);
    rlAppzhiyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not clickable, so it is bound by type only and keeps no private View reference.
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btntext1, "field 'tvBtntext1' and method 'onViewClicked'");
    target.tvBtntext1 = Utils.castView(view, R.id.tv_btntext1, "field 'tvBtntext1'", TextView.class);
    tvBtntext1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btntext2, "field 'tvBtntext2' and method 'onViewClicked'");
    target.tvBtntext2 = Utils.castView(view, R.id.tv_btntext2, "field 'tvBtntext2'", TextView.class);
    tvBtntext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btntext3, "field 'tvBtntext3' and method 'onViewClicked'");
    target.tvBtntext3 = Utils.castView(view, R.id.tv_btntext3, "field 'tvBtntext3'", TextView.class);
    tvBtntext3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btntext4, "field 'tvBtntext4' and method 'onViewClicked'");
    target.tvBtntext4 = Utils.castView(view, R.id.tv_btntext4, "field 'tvBtntext4'", TextView.class);
    tvBtntext4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFanyingren = Utils.findRequiredViewAsType(source, R.id.ll_fanyingren, "field 'llFanyingren'", LinearLayout.class);
    target.tvFanyingren = Utils.findRequiredViewAsType(source, R.id.tv_fanyingren, "field 'tvFanyingren'", TextView.class);
    // No cast or target field: the view is only stored and wired for clicks.
    view = Utils.findRequiredView(source, R.id.rl_orderguiji, "method 'onViewClicked'");
    rlOrderguijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkorderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so a repeat call fails at the check above instead of touching
    // views again.
    this.target = null;

    // Nulling these drops the activity's view references; the binding's own stored Views are
    // handled separately below.
    target.tvGdleixing = null;
    target.tvFaqiren = null;
    target.tvFaqitime = null;
    target.tvDanhao = null;
    target.tvWeizhi = null;
    target.tvLocation = null;
    target.tvLianxiphone = null;
    target.tvJiedanren = null;
    target.tvContent = null;
    target.rvFujian = null;
    target.rvAppfeiyong = null;
    target.tvAppzhiyin = null;
    target.rvOrderguiji = null;
    target.ivAppfeiyong = null;
    target.ivAppzhiyin = null;
    target.ivOrderguiji = null;
    target.tvCallClient = null;
    target.tvConfirmDaochang = null;
    target.rlAppfeiyong = null;
    target.rlAppzhiyin = null;
    target.llBottomButton = null;
    target.tvBtntext1 = null;
    target.tvBtntext2 = null;
    target.tvBtntext3 = null;
    target.tvBtntext4 = null;
    target.llFanyingren = null;
    target.tvFanyingren = null;

    // Removing each listener breaks the view-to-target reference held by the anonymous listener;
    // rlOrderguijiView needs this too, though it has no target field.
    tvCallClientView.setOnClickListener(null);
    tvCallClientView = null;
    tvConfirmDaochangView.setOnClickListener(null);
    tvConfirmDaochangView = null;
    rlAppfeiyongView.setOnClickListener(null);
    rlAppfeiyongView = null;
    rlAppzhiyinView.setOnClickListener(null);
    rlAppzhiyinView = null;
    tvBtntext1View.setOnClickListener(null);
    tvBtntext1View = null;
    tvBtntext2View.setOnClickListener(null);
    tvBtntext2View = null;
    tvBtntext3View.setOnClickListener(null);
    tvBtntext3View = null;
    tvBtntext4View.setOnClickListener(null);
    tvBtntext4View = null;
    rlOrderguijiView.setOnClickListener(null);
    rlOrderguijiView = null;

    // The base class unbinds last, mirroring the constructor, which called super first.
    super.unbind();
  }
}
