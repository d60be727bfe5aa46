/*
 * Binds LoginActivity's views to its fields and sends clicks on five views to target.onViewClicked
 * through one shared listener. The constructor looks up each required view by id and fails with a
 * message naming the field when a view is missing or of the wrong type. It keeps the clickable
 * views in private fields so unbind can detach their listeners. unbind clears the target's fields,
 * removes the listeners, drops the view references and then calls the parent; a second call
 * throws.
 */
package com.dd2007.app.jzgj.MVP.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which also makes it the already-unbound marker.
   */
  private LoginActivity target;

  private View ivIsHideView;

  private View btnLoginView;

  private View tvXieyiView;

  private View rlXieyibgView;

  private View tvXieyiConfirmView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One listener serves all five clickable views; DebouncingOnClickListener drops rapid repeat
    // taps, so a quick double tap on login sends a single click.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.tvDingzhi = Utils.findRequiredViewAsType(source, R.id.tv_dingzhi, "field 'tvDingzhi'", TextView.class);
    target.tvXieyiContent = Utils.findRequiredViewAsType(source, R.id.tv_xieyiContent, "field 'tvXieyiContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xieyibg, "field 'rlXieyibg' and method 'onViewClicked'");
    target.rlXieyibg = Utils.castView(view, R.id.rl_xieyibg, "field 'rlXieyibg'", RelativeLayout.class);
    rlXieyibgView = view;
    view.setOnClickListener(click);
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(click);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_is_hide, "field 'ivIsHide' and method 'onViewClicked'");
    target.ivIsHide = Utils.castView(view, R.id.iv_is_hide, "field 'ivIsHide'", ImageView.class);
    ivIsHideView = view;
    view.setOnClickListener(click);
    // tv_xieyi and tv_xieyiConfirm only handle clicks; they have no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    tvXieyiView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_xieyiConfirm, "method 'onViewClicked'");
    tvXieyiConfirmView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so any later unbind hits the exception.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDingzhi = null;
    target.tvXieyiContent = null;
    target.rlXieyibg = null;
    target.mEdtAccount = null;
    target.mEdtPassword = null;
    target.mBtnLogin = null;
    target.mContainer = null;
    target.ivIsHide = null;

    // Removing the listeners stops these views from holding the activity through the click
    // closure.
    ivIsHideView.setOnClickListener(null);
    ivIsHideView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    rlXieyibgView.setOnClickListener(null);
    rlXieyibgView = null;
    tvXieyiConfirmView.setOnClickListener(null);
    tvXieyiConfirmView = null;

    // The parent's unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
