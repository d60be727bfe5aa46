/*
 * Connects the photograph activity to its layout for ButterKnife. The constructor finds each
 * required view by id, stores it in the matching activity field, and attaches a debouncing click
 * listener to the five buttons, each calling onViewClicked. unbind reverses this by clearing the
 * fields and detaching the listeners.
 */
package com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class PhotographActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a second unbind sees null here and throws, so bindings are released once.
   */
  private PhotographActivity target;

  /**
   * Button views held only so unbind can detach their listeners; only takePhoto is also stored in
   * an activity field.
   */
  private View takePhotoView;

  private View backBtnView;

  private View shBackBtnView;

  private View shSaveBtnView;

  private View cameraSwapView;

  @UiThread
  public PhotographActivity_ViewBinding(final PhotographActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when a view with this id is missing or has a different type, with a message naming
    // the field that failed.
    target.surface = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surface'", SurfaceView.class);
    target.rlPhotogrph = Utils.findRequiredViewAsType(source, R.id.rl_photogrph, "field 'rlPhotogrph'", RelativeLayout.class);
    target.rlShuiyin = Utils.findRequiredViewAsType(source, R.id.rl_shuiyin, "field 'rlShuiyin'", LinearLayout.class);
    target.ivXunluoImg = Utils.findRequiredViewAsType(source, R.id.iv_xunluo_img, "field 'ivXunluoImg'", ImageView.class);
    target.tvXunluoTime = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_time, "field 'tvXunluoTime'", TextView.class);
    target.tvXunluoData = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_data, "field 'tvXunluoData'", TextView.class);
    target.tvXunluoName = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_name, "field 'tvXunluoName'", TextView.class);
    target.tvXunluoAddr = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_addr, "field 'tvXunluoAddr'", TextView.class);
    target.flJietu = Utils.findRequiredViewAsType(source, R.id.fl_jietu, "field 'flJietu'", FrameLayout.class);
    target.ivDingzhi = Utils.findRequiredViewAsType(source, R.id.iv_dingzhi, "field 'ivDingzhi'", ImageView.class);
    // takePhoto is looked up once and used both for the activity field and for the click listener.
    view = Utils.findRequiredView(source, R.id.takePhoto, "field 'takePhoto' and method 'onViewClicked'");
    target.takePhoto = Utils.castView(view, R.id.takePhoto, "field 'takePhoto'", ImageButton.class);
    takePhotoView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shBackBtn, "method 'onViewClicked'");
    shBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shSaveBtn, "method 'onViewClicked'");
    shSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraSwap, "method 'onViewClicked'");
    cameraSwapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotographActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the state check above fails on any later
    // call.
    this.target = null;

    target.surface = null;
    target.rlPhotogrph = null;
    target.rlShuiyin = null;
    target.ivXunluoImg = null;
    target.tvXunluoTime = null;
    target.tvXunluoData = null;
    target.tvXunluoName = null;
    target.tvXunluoAddr = null;
    target.flJietu = null;
    target.ivDingzhi = null;
    target.takePhoto = null;

    // Detaching the listeners stops the buttons from calling into the activity after unbinding.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shBackBtnView.setOnClickListener(null);
    shBackBtnView = null;
    shSaveBtnView.setOnClickListener(null);
    shSaveBtnView = null;
    cameraSwapView.setOnClickListener(null);
    cameraSwapView = null;

    // The base class clears its own bindings after this class has released its views.
    super.unbind();
  }
}
