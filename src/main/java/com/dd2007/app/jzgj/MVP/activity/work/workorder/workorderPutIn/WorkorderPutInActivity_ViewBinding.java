/*
 * Binds the work order submit screen's views and clicks onto the activity. The constructor finds
 * two RecyclerViews, the submit button and the signature text view in the source view and stores
 * them in the activity's fields. Clicks on the submit button and on the signature row both go to
 * the activity's onViewClicked. unbind undoes all of this and may run only once; a second call
 * throws IllegalStateException.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutIn;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class WorkorderPutInActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkorderPutInActivity target;

  /**
   * Kept so unbind can detach the submit listener after the activity's own button field has been
   * cleared.
   */
  private View submitView;

  private View signatureView;

  @UiThread
  public WorkorderPutInActivity_ViewBinding(WorkorderPutInActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvDynamicOrder = butterknife.internal.Utils.findRequiredViewAsType(source,
        R.id.rv_dynamic_order, "field 'rvDynamicOrder'", RecyclerView.class);
    target.mRvChooseImg = butterknife.internal.Utils.findRequiredViewAsType(source,
        R.id.rv_choose_img, "field 'mRvChooseImg'", RecyclerView.class);
    View view;
    // Looks the view up once and uses it twice: once cast into the btnSubmit field and once to
    // attach the click handler.
    view = butterknife.internal.Utils.findRequiredView(source,
        R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = butterknife.internal.Utils.castView(view,
        R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops a quick repeat tap, so a double tap does not submit twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIssignature = butterknife.internal.Utils.findRequiredViewAsType(source,
        R.id.tv_issignature, "field 'tvIssignature'", TextView.class);
    // The signature row is bound only for its click and has no field in the activity.
    view = butterknife.internal.Utils.findRequiredView(source,
        R.id.ll_signature, "method 'onViewClicked'");
    signatureView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkorderPutInActivity target = this.target;
    // The target being null means bindings were already cleared, which makes a repeated unbind
    // fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDynamicOrder = null;
    target.mRvChooseImg = null;
    target.btnSubmit = null;
    target.tvIssignature = null;

    submitView.setOnClickListener(null);
    submitView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;

    // The base class clears its own bindings only after this subclass has released its views.
    super.unbind();
  }
}
