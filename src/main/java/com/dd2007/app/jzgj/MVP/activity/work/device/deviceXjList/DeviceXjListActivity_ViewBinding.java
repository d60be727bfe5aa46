/*
 * Fills the recycler view and search box fields of DeviceXjListActivity from the inflated view, on
 * top of the base activity's bindings, and nulls them on unbind. findRequiredViewAsType fails when
 * an id is missing or has another type. A second unbind finds the target already null and throws.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

import butterknife.internal.Utils;

public class DeviceXjListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceXjListActivity target;

  @UiThread
  public DeviceXjListActivity_ViewBinding(DeviceXjListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xjRecyclerView = Utils.findRequiredViewAsType(source, R.id.xj_recycler_view, "field 'xjRecyclerView'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    DeviceXjListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xjRecyclerView = null;
    target.edtSearch = null;

    super.unbind();
  }
}
