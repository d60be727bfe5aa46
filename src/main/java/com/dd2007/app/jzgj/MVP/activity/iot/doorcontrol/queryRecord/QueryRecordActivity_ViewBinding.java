/*
 * Binds QueryRecordActivity's list and refresh layout to its fields when constructed. unbind
 * clears them, so the activity keeps no view references after unbinding.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.queryRecord;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QueryRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QueryRecordActivity target;

    @UiThread
    public QueryRecordActivity_ViewBinding(QueryRecordActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if no view with this id exists in
        // source or it has another type.
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.SmartRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        QueryRecordActivity target = this.target;
        // unbind can run only once; a second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.SmartRefreshLayout = null;
        super.unbind();
    }
}
