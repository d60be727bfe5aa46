/*
 * Wires a ScanBarActivity to its layout. The constructor finds the scanner view and the light
 * image, stores them in the activity's fields, and sends clicks on the light image and the right
 * button to the activity's onViewClicked. unbind undoes this and works only once; a second call
 * throws.
 */
package com.dd2007.app.jzgj.MVP.activity.main_home.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class ScanBarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanBarActivity target;

  private View imgLightView;

  private View btnRightView;

  @UiThread
  public ScanBarActivity_ViewBinding(final ScanBarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.img_light, "field 'mImgLight' and method 'onViewClicked'");
    target.mImgLight = Utils.castView(view, R.id.img_light, "field 'mImgLight'", ImageView.class);
    // Kept here so unbind can still detach the listener after the activity's field has been
    // cleared.
    imgLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right button is not stored on the activity, so this binding holds the only reference
    // needed to detach its listener.
    view = Utils.findRequiredView(source, R.id.btnRight, "method 'onViewClicked'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanBarActivity target = this.target;
    // target is nulled just below, so a repeated unbind fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.mImgLight = null;

    imgLightView.setOnClickListener(null);
    imgLightView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    super.unbind();
  }
}
