/*
 * Connects IpassManageActivity's annotated fields and its click handler to the inflated layout.
 * The constructor looks up each view by id and casts it to the field's type. For the two rows and
 * the unlink text it also installs a debouncing listener that forwards to onViewClicked. unbind
 * undoes all of this, and it may run only once per binding.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.muIpassManage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class IpassManageActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; it is null after unbind, which is how a second unbind is detected.
     */
    private IpassManageActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View enabledView;
    private View forbiddenView;
    private View disassociateView;

    @UiThread
    public IpassManageActivity_ViewBinding(final IpassManageActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout, rather than leaving the field null.
        target.imgIpassManageEnabled = Utils.findRequiredViewAsType(source, R.id.img_ipass_manage_enabled, "field 'imgIpassManageEnabled'", ImageView.class);
        // One lookup serves both the field and the click listener, so the description passed names
        // both.
        View view = Utils.findRequiredView(source, R.id.ll_ipass_manage_enabled, "field 'llIpassManageEnabled' and method 'onViewClicked'");
        target.llIpassManageEnabled = Utils.castView(view, R.id.ll_ipass_manage_enabled, "field 'llIpassManageEnabled'", LinearLayout.class);
        enabledView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the first tap has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.imgIpassManageForbidden = Utils.findRequiredViewAsType(source, R.id.img_ipass_manage_forbidden, "field 'imgIpassManageForbidden'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_ipass_manage_forbidden, "field 'llIpassManageForbidden' and method 'onViewClicked'");
        target.llIpassManageForbidden = Utils.castView(view, R.id.ll_ipass_manage_forbidden, "field 'llIpassManageForbidden'", LinearLayout.class);
        forbiddenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_Disassociate, "field 'tvDisassociate' and method 'onViewClicked'");
        target.tvDisassociate = Utils.castView(view, R.id.tv_Disassociate, "field 'tvDisassociate'", TextView.class);
        disassociateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        IpassManageActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the views below after they
        // were set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call fails at the guard above.
        this.target = null;

        target.imgIpassManageEnabled = null;
        target.llIpassManageEnabled = null;
        target.imgIpassManageForbidden = null;
        target.llIpassManageForbidden = null;
        target.tvDisassociate = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        enabledView.setOnClickListener(null);
        enabledView = null;
        forbiddenView.setOnClickListener(null);
        forbiddenView = null;
        disassociateView.setOnClickListener(null);
        disassociateView = null;

        // The base binding is unbound last, after this class's own fields are cleared.
        super.unbind();
    }
}
