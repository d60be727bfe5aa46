/*
 * ButterKnife binding that looks up the RecyclerView in the activity's layout when constructed and
 * releases it on unbind, leaving all other views to the base binding.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.luck.picture.lib.R;

public class MyKeysListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyKeysListActivity target;

    @UiThread
    public MyKeysListActivity_ViewBinding(MyKeysListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyKeysListActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        super.unbind();
    }
}
