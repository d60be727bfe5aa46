/*
 * Binds the eight view fields of XunLuoActivity by id from the source view and sets them to null
 * on unbind. Unlike the other bindings, it implements Unbinder directly instead of extending
 * BaseActivity_ViewBinding, so there is no superclass call in either the constructor or unbind.
 */
package com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.XunLuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhihuiyiju.appjzgj.R;

public class XunLuoActivity_ViewBinding implements Unbinder {
  private XunLuoActivity target;

  @UiThread
  public XunLuoActivity_ViewBinding(XunLuoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout that drops one of these ids fails at bind time rather than later when the field is
    // used.
    target.ivXunluoImg = Utils.findRequiredViewAsType(source, R.id.iv_xunluo_img, "field 'ivXunluoImg'", ImageView.class);
    target.tvXunluoTime = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_time, "field 'tvXunluoTime'", TextView.class);
    target.tvXunluoData = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_data, "field 'tvXunluoData'", TextView.class);
    target.tvXunluoName = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_name, "field 'tvXunluoName'", TextView.class);
    target.tvXunluoAddr = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_addr, "field 'tvXunluoAddr'", TextView.class);
    target.flJietu = Utils.findRequiredViewAsType(source, R.id.fl_jietu, "field 'flJietu'", FrameLayout.class);
    target.btnShuiyin = Utils.findRequiredViewAsType(source, R.id.btn_shuiyin, "field 'btnShuiyin'", Button.class);
    target.btnQuxiao = Utils.findRequiredViewAsType(source, R.id.btn_quxiao, "field 'btnQuxiao'", Button.class);
  }

  /**
   * CallSuper requires any override of unbind to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    XunLuoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.ivXunluoImg = null;
    target.tvXunluoTime = null;
    target.tvXunluoData = null;
    target.tvXunluoName = null;
    target.tvXunluoAddr = null;
    target.flJietu = null;
    target.btnShuiyin = null;
    target.btnQuxiao = null;
  }
}
