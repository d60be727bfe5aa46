/*
 * Connects DeviceXjInfoActivity's bound fields and click handler to the inflated layout, and
 * undoes that on unbind. The constructor looks up each view id in source, casts it to the field's
 * declared type and stores it on the activity. The report row, the submit button and the finish
 * button each get a DebouncingOnClickListener that forwards to onViewClicked. Those three views
 * are also kept in fields of their own so unbind can remove their listeners after the activity's
 * fields are nulled.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjInfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class DeviceXjInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceXjInfoActivity target;

  private View viewLlReported;

  private View viewBtnSubmit;

  private View viewBtnFinish;

  /**
   * Each required lookup fails with the quoted field description when its id is missing or the
   * view has another type, so the layout must contain every id bound here.
   */
  @UiThread
  public DeviceXjInfoActivity_ViewBinding(final DeviceXjInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    target.tvDeviceSpaceLocation = Utils.findRequiredViewAsType(source, R.id.tv_device_spaceLocation, "field 'tvDeviceSpaceLocation'", TextView.class);
    target.tvDeviceTimeScope = Utils.findRequiredViewAsType(source, R.id.tv_device_time_scope, "field 'tvDeviceTimeScope'", TextView.class);
    target.tvDeviceInspectionPerson = Utils.findRequiredViewAsType(source, R.id.tv_device_inspectionPerson, "field 'tvDeviceInspectionPerson'", TextView.class);
    target.rvBiaozhun = Utils.findRequiredViewAsType(source, R.id.rv_biaozhun, "field 'rvBiaozhun'", RecyclerView.class);
    // One local variable serves the three click targets in turn; each view is saved to its own
    // field before the variable is reused.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_reported, "field 'llReported' and method 'onViewClicked'");
    target.llReported = Utils.castView(view, R.id.ll_reported, "field 'llReported'", RelativeLayout.class);
    viewLlReported = view;
    // The clicked view is passed through so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReportedName = Utils.findRequiredViewAsType(source, R.id.tv_reported_name, "field 'tvReportedName'", TextView.class);
    target.mRvChooseImg = Utils.findRequiredViewAsType(source, R.id.rv_choose_img, "field 'mRvChooseImg'", RecyclerView.class);
    target.edtIpshuomingtext = Utils.findRequiredViewAsType(source, R.id.edt_ipshuomingtext, "field 'edtIpshuomingtext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSmTitle = Utils.findRequiredViewAsType(source, R.id.tv_smTitle, "field 'tvSmTitle'", TextView.class);
    target.llPhotographHome = Utils.findRequiredViewAsType(source, R.id.ll_photograph_home, "field 'llPhotographHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second unbind throw instead of running twice; the listeners are
   * removed after the fields are nulled, and the base class then unbinds its own views.
   */
  @Override
  public void unbind() {
    DeviceXjInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvDeviceNo = null;
    target.tvDeviceSpaceLocation = null;
    target.tvDeviceTimeScope = null;
    target.tvDeviceInspectionPerson = null;
    target.rvBiaozhun = null;
    target.llReported = null;
    target.tvReportedName = null;
    target.mRvChooseImg = null;
    target.edtIpshuomingtext = null;
    target.btnSubmit = null;
    target.tvSmTitle = null;
    target.llPhotographHome = null;
    target.btnFinish = null;

    viewLlReported.setOnClickListener(null);
    viewLlReported = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;

    super.unbind();
  }
}
