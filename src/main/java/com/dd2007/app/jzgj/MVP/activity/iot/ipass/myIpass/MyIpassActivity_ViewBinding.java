/*
 * Binds MyIpassActivity's list and scan button to the inflated layout and sends taps on the button
 * to onViewClicked through a debouncing listener. unbind clears the fields and the listener and
 * throws if it runs a second time.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpass;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.luck.picture.lib.R;

public class MyIpassActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyIpassActivity target;

    private View scanAddView;

    @UiThread
    public MyIpassActivity_ViewBinding(final MyIpassActivity target, View source) {
        super(target, source);

        this.target = target;

        // The list's id comes from the R class imported at the top, while the scan button's id is
        // taken from the app's own R class by its full name.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.tv_scan_add_ipass, "field 'tvScanAddIpass' and method 'onViewClicked'");
        target.tvScanAddIpass = Utils.castView(view, com.zhihuiyiju.appjzgj.R.id.tv_scan_add_ipass, "field 'tvScanAddIpass'", TextView.class);
        scanAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no View here, because only one view is bound to it.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyIpassActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvScanAddIpass = null;

        // Dropping the listener releases the anonymous class that references the activity.
        scanAddView.setOnClickListener(null);
        scanAddView = null;

        super.unbind();
    }
}
