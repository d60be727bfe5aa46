/*
 * Binds the recyclerView view from the inflated layout into the activity's mRecyclerView and
 * clears it again on unbind, around the base class's own binding.
 */
package com.dd2007.app.jzgj.MVP.activity.selectWY;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.luck.picture.lib.R;

public class SelectWYActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectWYActivity target;

    @UiThread
    public SelectWYActivity_ViewBinding(SelectWYActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a RecyclerView.
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectWYActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
