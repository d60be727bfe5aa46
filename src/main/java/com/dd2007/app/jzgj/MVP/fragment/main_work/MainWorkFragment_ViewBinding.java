/*
 * Connects the work fragment's layout to its view fields, and disconnects them again, by
 * implementing ButterKnife's Unbinder. The constructor looks up each view by id in the given root
 * view and stores it directly on the fragment. This means those fragment fields must be
 * non-private and declared with these types. unbind first drops its own reference to the fragment,
 * then nulls every bound field, so no views are held after the layout is torn down; calling it a
 * second time fails.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.zhihuiyiju.appjzgj.R;

public class MainWorkFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null means the bindings were already cleared.
     */
    private MainWorkFragment target;

    /**
     * Runs on the UI thread after the layout is inflated. Each lookup throws, with a message
     * naming the field, when the id is absent or the view has another class, so a layout that
     * drops one of these ids fails at bind time.
     */
    @UiThread
    public MainWorkFragment_ViewBinding(MainWorkFragment target, View source) {
        this.target = target;

        target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mLlTopBar'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
        // This id is the capitalised name RecyclerView rather than a snake_case name like the
        // others.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llExamine = Utils.findRequiredViewAsType(source, R.id.ll_examine, "field 'llExamine'", LinearLayout.class);
        target.rvExamine = Utils.findRequiredViewAsType(source, R.id.rv_examine, "field 'rvExamine'", RecyclerView.class);
        target.llWorkManage = Utils.findRequiredViewAsType(source, R.id.ll_work_manage, "field 'llWorkManage'", LinearLayout.class);
        target.rvWorkManage = Utils.findRequiredViewAsType(source, R.id.rv_work_manage, "field 'rvWorkManage'", RecyclerView.class);
        target.llStorage = Utils.findRequiredViewAsType(source, R.id.ll_storage, "field 'llStorage'", LinearLayout.class);
        target.rvStorage = Utils.findRequiredViewAsType(source, R.id.rv_storage, "field 'rvStorage'", RecyclerView.class);
        target.llDeviceManage = Utils.findRequiredViewAsType(source, R.id.ll_device_manage, "field 'llDeviceManage'", LinearLayout.class);
        target.rvDeviceManage = Utils.findRequiredViewAsType(source, R.id.rv_device_manage, "field 'rvDeviceManage'", RecyclerView.class);
        target.mRvWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'mRvWork'", RecyclerView.class);
        target.llPatrol = Utils.findRequiredViewAsType(source, R.id.ll_patrol, "field 'llPatrol'", LinearLayout.class);
        target.mRvPatrol = Utils.findRequiredViewAsType(source, R.id.rv_patrol, "field 'mRvPatrol'", RecyclerView.class);
        target.llOaManage = Utils.findRequiredViewAsType(source, R.id.ll_oa_manage, "field 'llOaManage'", LinearLayout.class);
        target.rvOaManage = Utils.findRequiredViewAsType(source, R.id.rv_oa_manage, "field 'rvOaManage'", RecyclerView.class);
    }

    /**
     * Subclasses that override this must call through, or the fields below stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainWorkFragment target = this.target;
        // A second unbind is rejected rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields set in the constructor, so the fragment keeps no reference to
        // destroyed views.
        target.mLlTopBar = null;
        target.banner = null;
        target.llCommon = null;
        target.mRecyclerView = null;
        target.llExamine = null;
        target.rvExamine = null;
        target.llWorkManage = null;
        target.rvWorkManage = null;
        target.llStorage = null;
        target.rvStorage = null;
        target.llDeviceManage = null;
        target.rvDeviceManage = null;
        target.mRvWork = null;
        target.llPatrol = null;
        target.mRvPatrol = null;
        target.llOaManage = null;
        target.rvOaManage = null;
    }
}
