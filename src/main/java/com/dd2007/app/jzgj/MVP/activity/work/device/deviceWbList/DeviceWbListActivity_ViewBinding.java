/*
 * Binds the activity's RecyclerView and search EditText fields to the views with those ids in the
 * inflated layout, and sets both fields back to null on unbind.
 */
package com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class DeviceWbListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DeviceWbListActivity target;

    @UiThread
    public DeviceWbListActivity_ViewBinding(DeviceWbListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.wbRecyclerView = Utils.findRequiredViewAsType(source, R.id.xj_recycler_view, "field \'wbRecyclerView\'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field \'edtSearch\'", EditText.class);
    }

    @Override
    public void unbind() {
        DeviceWbListActivity target = this.target;
        // The target is set to null on the first call, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbRecyclerView = null;
        target.edtSearch = null;

        super.unbind();
    }
}
