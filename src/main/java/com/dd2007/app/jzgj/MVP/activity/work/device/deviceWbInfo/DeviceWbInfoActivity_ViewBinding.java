/*
 * Connects each view field of DeviceWbInfoActivity to the view with the matching id in source, and
 * routes clicks on ll_reported, btn_submit and btn_finish to onViewClicked. The constructor does
 * every lookup at once. unbind later clears every field and listener, and it may be called only
 * once, since a second call throws.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbInfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class DeviceWbInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private DeviceWbInfoActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity fields are nulled.
   */
  private View viewReported;

  private View viewSubmit;

  private View viewFinish;

  /**
   * Calls the base binding first, then looks up each view; if a required id is missing from
   * source, the lookup fails with the quoted field description in its message.
   */
  @UiThread
  public DeviceWbInfoActivity_ViewBinding(final DeviceWbInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    target.tvDeviceSpaceLocation = Utils.findRequiredViewAsType(source, R.id.tv_device_spaceLocation, "field 'tvDeviceSpaceLocation'", TextView.class);
    target.tvDeviceTimeScope = Utils.findRequiredViewAsType(source, R.id.tv_device_time_scope, "field 'tvDeviceTimeScope'", TextView.class);
    target.tvDeviceMaintenancePerson = Utils.findRequiredViewAsType(source, R.id.tv_device_maintenancePerson, "field 'tvDeviceMaintenancePerson'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast for the field and
    // also kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_reported, "field 'llReported' and method 'onViewClicked'");
    target.llReported = Utils.castView(view, R.id.ll_reported, "field 'llReported'", RelativeLayout.class);
    viewReported = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReportedName = Utils.findRequiredViewAsType(source, R.id.tv_reported_name, "field 'tvReportedName'", TextView.class);
    target.mRvChooseImg = Utils.findRequiredViewAsType(source, R.id.rv_choose_img, "field 'mRvChooseImg'", RecyclerView.class);
    target.edtIpshuomingtext = Utils.findRequiredViewAsType(source, R.id.edt_ipshuomingtext, "field 'edtIpshuomingtext'", EditText.class);
    target.tvMaintenanceLevel = Utils.findRequiredViewAsType(source, R.id.tv_maintenanceLevel, "field 'tvMaintenanceLevel'", TextView.class);
    target.tvMaintenanceText = Utils.findRequiredViewAsType(source, R.id.tv_maintenanceText, "field 'tvMaintenanceText'", TextView.class);
    target.tvCoorDepName = Utils.findRequiredViewAsType(source, R.id.tv_coorDepName, "field 'tvCoorDepName'", TextView.class);
    target.tvCoortext = Utils.findRequiredViewAsType(source, R.id.tv_coortext, "field 'tvCoortext'", TextView.class);
    target.llYsHome = Utils.findRequiredViewAsType(source, R.id.ll_ys_home, "field 'llYsHome'", LinearLayout.class);
    target.tvMaintenancewbsm = Utils.findRequiredViewAsType(source, R.id.tv_maintenancewbsm, "field 'tvMaintenancewbsm'", TextView.class);
    target.rvWbImg = Utils.findRequiredViewAsType(source, R.id.rv_wb_img, "field 'rvWbImg'", RecyclerView.class);
    target.tvSmTitle = Utils.findRequiredViewAsType(source, R.id.tv_smTitle, "field 'tvSmTitle'", TextView.class);
    target.rgYsResult = Utils.findRequiredViewAsType(source, R.id.rg_ys_result, "field 'rgYsResult'", RadioGroup.class);
    target.tvDeviceSubmitPerson = Utils.findRequiredViewAsType(source, R.id.tv_device_submitPerson, "field 'tvDeviceSubmitPerson'", TextView.class);
    target.tvDeviceSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_device_submitTime, "field 'tvDeviceSubmitTime'", TextView.class);
    target.llDeviceSubmithome = Utils.findRequiredViewAsType(source, R.id.ll_device_submithome, "field 'llDeviceSubmithome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPhotographHome = Utils.findRequiredViewAsType(source, R.id.ll_photograph_home, "field 'llPhotographHome'", LinearLayout.class);
  }

  /**
   * Reverses the constructor: fields to null, listeners off, then the base binding's unbind last.
   */
  @Override
  public void unbind() {
    DeviceWbInfoActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvDeviceNo = null;
    target.tvDeviceSpaceLocation = null;
    target.tvDeviceTimeScope = null;
    target.tvDeviceMaintenancePerson = null;
    target.llReported = null;
    target.tvReportedName = null;
    target.mRvChooseImg = null;
    target.edtIpshuomingtext = null;
    target.tvMaintenanceLevel = null;
    target.tvMaintenanceText = null;
    target.tvCoorDepName = null;
    target.tvCoortext = null;
    target.llYsHome = null;
    target.tvMaintenancewbsm = null;
    target.rvWbImg = null;
    target.tvSmTitle = null;
    target.rgYsResult = null;
    target.tvDeviceSubmitPerson = null;
    target.tvDeviceSubmitTime = null;
    target.llDeviceSubmithome = null;
    target.btnSubmit = null;
    target.btnFinish = null;
    target.llPhotographHome = null;

    // Listener removal uses the saved views, since the activity fields that pointed at them are
    // already null.
    viewReported.setOnClickListener(null);
    viewReported = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;

    super.unbind();
  }
}
