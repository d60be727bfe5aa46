/*
 * Binds and releases the fragment's RecyclerView field for ButterKnife: the constructor looks up
 * the recyclerView id in the inflated view and assigns it, and unbind clears both the target and
 * the field.
 */
package com.dd2007.app.jzgj.MVP.fragment.message_list1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

/**
 * butterknife框架-- 最后一步初始化控件
 */

public class MessageList1Fragment_ViewBinding implements Unbinder {

    private MessageList1Fragment target;

    @UiThread
    public MessageList1Fragment_ViewBinding(MessageList1Fragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageList1Fragment target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
