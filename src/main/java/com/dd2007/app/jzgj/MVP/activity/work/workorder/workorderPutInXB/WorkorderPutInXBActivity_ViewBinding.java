/*
 * Connects WorkorderPutInXBActivity's name, time and explanation fields and its two click targets
 * to views found in the given source view, and releases them again. The time row and the save
 * button both get a debouncing listener that calls the same onViewClicked, which switches on view
 * id. unbind nulls the activity reference first, so a second call throws IllegalStateException.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInXB;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class WorkorderPutInXBActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkorderPutInXBActivity activity;

  private View llXbTimeButton;
  private View saveButton;

  @UiThread
  public WorkorderPutInXBActivity_ViewBinding(final WorkorderPutInXBActivity activity, View source) {
      super(activity, source);

      this.activity = activity;

      // Each lookup fails if the id is missing or has the wrong view type, naming the field in the
      // error.
      activity.tvXbName = Utils.findRequiredViewAsType(source, R.id.tv_xb_name, "field 'tvXbName'", TextView.class);
      activity.tvXbTime = Utils.findRequiredViewAsType(source, R.id.tv_xb_time, "field 'tvXbTime'", TextView.class);
      activity.edtXbExplain = Utils.findRequiredViewAsType(source, R.id.edt_xb_explain, "field 'edtXbExplain'", EditText.class);

      // The time row is routed to the same handler as save; only the id decides what happens.
      llXbTimeButton = Utils.findRequiredView(source, R.id.ll_xb_time, "method 'onViewClicked'");
      llXbTimeButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              activity.onViewClicked(v);
          }
      });

      saveButton = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
      saveButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              activity.onViewClicked(v);
          }
      });

  }
  @Override
  public void unbind() {
      WorkorderPutInXBActivity activity = this.activity;
      // Guards against unbinding twice.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      this.activity = null;

      activity.tvXbName = null;
      activity.tvXbTime = null;
      activity.edtXbExplain = null;
      // Listeners are detached before the fields are nulled, so the views stop referencing
      // callbacks that capture the activity.
      llXbTimeButton.setOnClickListener(null);
      llXbTimeButton = null;
      saveButton.setOnClickListener(null);
      saveButton = null;
      super.unbind();
  }
}
