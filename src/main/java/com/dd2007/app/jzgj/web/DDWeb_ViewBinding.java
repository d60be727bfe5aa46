/*
 * Binds DDWeb's error-page views to its fields with ButterKnife and wires a debounced click on the
 * retry text to DDWeb.onViewClicked. unbind releases everything bound here. The listener view is
 * kept in a field so that unbind can detach it later.
 */
package com.dd2007.app.jzgj.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class DDWeb_ViewBinding extends BaseActivity_ViewBinding {
    private View tvWeberrAnew;
    private DDWeb target;

    @UiThread
    public DDWeb_ViewBinding(DDWeb ddWeb) {
        // Binds against the activity's decor view, which covers the whole window.
        this(ddWeb, ddWeb.getWindow().getDecorView());
    }

    @UiThread
    public DDWeb_ViewBinding(final DDWeb target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from the layout or has a different
        // view type, so a layout change fails at bind time instead of later.
        target.ivWeberr = Utils.findRequiredViewAsType(source, R.id.iv_weberr, "field 'ivWeberr'", ImageView.class);
        target.tvWeberr = Utils.findRequiredViewAsType(source, R.id.tv_weberr, "field 'tvWeberr'", TextView.class);
        target.llWeberrHome = Utils.findRequiredViewAsType(source, R.id.ll_weberr_home, "field 'llWeberrHome'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_weberr_anew, "method 'onViewClicked'");
        this.tvWeberrAnew = view;
        // DebouncingOnClickListener drops rapid repeat taps on the retry text.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DDWeb ddWeb = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (ddWeb == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        ddWeb.ivWeberr = null;
        ddWeb.tvWeberr = null;
        ddWeb.llWeberrHome = null;
        // Detaching the listener drops its reference to the activity before the base class
        // unbinds.
        this.tvWeberrAnew.setOnClickListener(null);
        this.tvWeberrAnew = null;
        super.unbind();
    }
}
