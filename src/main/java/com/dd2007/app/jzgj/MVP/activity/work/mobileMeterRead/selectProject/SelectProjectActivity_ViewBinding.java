/*
 * Connects SelectProjectActivity's fields and click handler to the views of its layout. The
 * constructor looks up each required view and stores it in the activity. It also gives the confirm
 * button and the search icon debouncing listeners that forward to onViewClicked. unbind reverses
 * all of this and can run only once.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.selectProject;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.luck.picture.lib.R;

public class SelectProjectActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared in unbind, which is how a second unbind call is detected.
     */
    private SelectProjectActivity target;

    @UiThread
    public SelectProjectActivity_ViewBinding(SelectProjectActivity target, View source) {
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The view is kept in a local so the same object can be cast into the field, given a
        // listener, and saved for unbind.
        view = Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, com.zhihuiyiju.appjzgj.R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // DebouncingOnClickListener drops quick repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, com.zhihuiyiju.appjzgj.R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtSearch = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.edt_search, "field 'edtSearch'", EditText.class);
    }
    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View btnConfirmView;
    private View ivSearchView;

    @Override
    public void unbind() {
        SelectProjectActivity target = this.target;
        // A second call throws, since the first call already set the target reference to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnConfirm = null;
        target.ivSearch = null;
        target.edtSearch = null;

        // The listeners are removed so these views no longer call into the unbound activity.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;

        super.unbind();
    }
}
