package com.dd2007.app.jzgj.MVP.activity.main_home.scan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class ScanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanActivity target;

  private View imgLightView;

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mQRCodeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.img_light, "field 'mImgLight' and method 'onViewClicked'");
    target.mImgLight = butterknife.internal.Utils.castView(view, R.id.img_light, "field 'mImgLight'", ImageView.class);
    imgLightView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.mImgLight = null;

    imgLightView.setOnClickListener(null);
    imgLightView = null;

    super.unbind();
  }
}
