/*
 * Binds OweTheCheckActivity's single RecyclerView field to its layout view and clears it again on
 * unbind.
 */
package com.dd2007.app.jzgj.MVP.activity.work.owe_the_check;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.luck.picture.lib.R;

public class OweTheCheckActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OweTheCheckActivity target;

    @UiThread
    public OweTheCheckActivity_ViewBinding(OweTheCheckActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or is not a RecyclerView, so a
        // layout mismatch shows up at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OweTheCheckActivity target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
