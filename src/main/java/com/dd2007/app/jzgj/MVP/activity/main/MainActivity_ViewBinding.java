package com.dd2007.app.jzgj.MVP.activity.main;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View rbHomeView;

  private View rbWorkView;

  private View rbHardwareView;

  private View rbUserView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mFrameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.container, "field 'mFrameLayout'", FrameLayout.class);
    target.rlHardware = butterknife.internal.Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.rl_hardware, "field 'rlHardware'", RelativeLayout.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = butterknife.internal.Utils.castView(view, com.zhihuiyiju.appjzgj.R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.rb_work, "field 'rbWork' and method 'onViewClicked'");
    target.rbWork = butterknife.internal.Utils.castView(view, com.zhihuiyiju.appjzgj.R.id.rb_work, "field 'rbWork'", RadioButton.class);
    rbWorkView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.rb_hardware, "field 'rbHardware' and method 'onViewClicked'");
    target.rbHardware = butterknife.internal.Utils.castView(view, com.zhihuiyiju.appjzgj.R.id.rb_hardware, "field 'rbHardware'", RadioButton.class);
    rbHardwareView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.rb_user, "field 'rbUser' and method 'onViewClicked'");
    target.rbUser = butterknife.internal.Utils.castView(view, com.zhihuiyiju.appjzgj.R.id.rb_user, "field 'rbUser'", RadioButton.class);
    rbUserView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barMessageCount = butterknife.internal.Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.bar_message_count, "field 'barMessageCount'", TextView.class);
    target.barWorkCount = butterknife.internal.Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.bar_work_count, "field 'barWorkCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.rlHardware = null;
    target.rbHome = null;
    target.rbWork = null;
    target.rbHardware = null;
    target.rbUser = null;
    target.barMessageCount = null;
    target.barWorkCount = null;

    rbHomeView.setOnClickListener(null);
    rbHomeView = null;
    rbWorkView.setOnClickListener(null);
    rbWorkView = null;
    rbHardwareView.setOnClickListener(null);
    rbHardwareView = null;
    rbUserView.setOnClickListener(null);
    rbUserView = null;

    super.unbind();
  }
}
