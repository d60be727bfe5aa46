/*
 * Binds the overtime screen's text views, remark field and submit button, and routes button clicks
 * to onViewClicked. unbind nulls the fields, detaches the listener and throws if it runs twice.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolOvertime;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class PatrolOvertimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PatrolOvertimeActivity target;

  private View submitView;

  @UiThread
  public PatrolOvertimeActivity_ViewBinding(final PatrolOvertimeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_placeName, "field 'tvPlaceName'", TextView.class);
    target.tvPlaceNo = Utils.findRequiredViewAsType(source, R.id.tv_placeNo, "field 'tvPlaceNo'", TextView.class);
    target.tvPatrolTime = Utils.findRequiredViewAsType(source, R.id.tv_patrolTime, "field 'tvPatrolTime'", TextView.class);
    target.tvPlaceRequire = Utils.findRequiredViewAsType(source, R.id.tv_placeRequire, "field 'tvPlaceRequire'", TextView.class);
    target.edtGqRemark = Utils.findRequiredViewAsType(source, R.id.edt_gqRemark, "field 'edtGqRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The button is also kept here so that unbind can still remove its listener after btnSubmit
    // has been nulled.
    submitView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not send the explanation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PatrolOvertimeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaceName = null;
    target.tvPlaceNo = null;
    target.tvPatrolTime = null;
    target.tvPlaceRequire = null;
    target.edtGqRemark = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
