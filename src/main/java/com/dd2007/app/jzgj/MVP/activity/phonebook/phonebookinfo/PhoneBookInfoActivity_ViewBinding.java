/*
 * Connects the contact-card layout to the activity. It looks up each view the activity uses,
 * assigns it to the matching field, and routes taps on both call icons to onViewClicked. unbind
 * reverses this by clearing the fields and removing the click listeners, and it may be called only
 * once per binding.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook.phonebookinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class PhoneBookInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhoneBookInfoActivity target;

  /**
   * Kept so unbind can detach the listeners. The landline icon has no field on the activity, so
   * this is the only reference to it.
   */
  private View ivCallView;
  private View ivCallGdView;

  @UiThread
  public PhoneBookInfoActivity_ViewBinding(final PhoneBookInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserIcon = Utils.findRequiredViewAsType(source, R.id.tv_user_icon, "field 'tvUserIcon'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.ivPersonSex = Utils.findRequiredViewAsType(source, R.id.iv_person_sex, "field 'ivPersonSex'", ImageView.class);
    target.tvPersonDept = Utils.findRequiredViewAsType(source, R.id.tv_person_dept, "field 'tvPersonDept'", TextView.class);
    target.tvPersonDuty = Utils.findRequiredViewAsType(source, R.id.tv_person_duty, "field 'tvPersonDuty'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    // Reused for both clickable views: each is found once, then cast for its field where one
    // exists and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    // The debouncing listener drops taps that arrive before the previous tap's reset has run on
    // the main thread, which stops a quick double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGdPhone = Utils.findRequiredViewAsType(source, R.id.tv_gdPhone, "field 'tvGdPhone'", TextView.class);
    target.tvTxdz = Utils.findRequiredViewAsType(source, R.id.tv_txdz, "field 'tvTxdz'", TextView.class);
    target.rlPhoneHome = Utils.findRequiredViewAsType(source, R.id.rl_phone_home, "field 'rlPhoneHome'", RelativeLayout.class);
    // The landline icon is bound only for its click. Its description names the method, and that
    // description appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_call_gd, "method 'onViewClicked'");
    ivCallGdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneBookInfoActivity target = this.target;
    // Nulling target first makes any repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserIcon = null;
    target.tvPersonName = null;
    target.ivPersonSex = null;
    target.tvPersonDept = null;
    target.tvPersonDuty = null;
    target.tvPersonPhone = null;
    target.ivCall = null;
    target.tvGdPhone = null;
    target.tvTxdz = null;
    target.rlPhoneHome = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so these views no
    // longer keep it reachable.
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivCallGdView.setOnClickListener(null);
    ivCallGdView = null;

    super.unbind();
  }
}
