/*
 * Connects SignatureActivity's pad and image fields and its two click targets to views found in
 * the given source view, and releases them again. The constructor looks up each view by id and
 * attaches a debouncing listener to both the clear and the save view. Both listeners call the same
 * onViewClicked, which tells them apart by view id. unbind may run only once, because it nulls the
 * activity reference first and a second call then throws.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.signature;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseLandscapeActivity_ViewBinding;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zhihuiyiju.appjzgj.R;

public class SignatureActivity_ViewBinding extends BaseLandscapeActivity_ViewBinding {
  private SignatureActivity activity;

  private View clearButton;
  private View saveButton;

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity activity, View source) {
      super(activity, source);

      this.activity = activity;

      // findRequiredViewAsType fails if the id is missing or the view has another type, using the
      // quoted text to name the field in the error.
      activity.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
      activity.ivShowSignature = Utils.findRequiredViewAsType(source, R.id.iv_show_signature, "field 'ivShowSignature'", ImageView.class);

      clearButton = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
      // The debouncing listener filters rapid repeated taps before forwarding to the activity.
      clearButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              activity.onViewClicked(v);
          }
      });

      saveButton = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
      saveButton.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              activity.onViewClicked(v);
          }
      });

  }
  @Override
  public void unbind() {
      SignatureActivity activity = this.activity;
      // Guards against a second unbind after the references were already cleared.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      this.activity = null;

      activity.signaturePad = null;
      activity.ivShowSignature = null;
      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks that capture the activity.
      clearButton.setOnClickListener(null);
      clearButton = null;
      saveButton.setOnClickListener(null);
      saveButton = null;
      super.unbind();
  }
}
