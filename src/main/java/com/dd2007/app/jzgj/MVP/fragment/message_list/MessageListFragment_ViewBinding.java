/*
 * Binds the fragment's RecyclerView and all-read ImageView from the inflated layout and routes
 * clicks on the image to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener. A second unbind throws IllegalStateException because the target is already
 * null.
 */
package com.dd2007.app.jzgj.MVP.fragment.message_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  private View allReadView;


  @UiThread
  public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
    this.target = target;

    // The recyclerView id is resolved through the imported R class, while iv_allRead uses the
    // app's own R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, com.zhihuiyiju.appjzgj.R.id.iv_allRead, "field 'ivAllRead' and method 'onViewClicked'");
    target.ivAllRead = Utils.castView(view, com.zhihuiyiju.appjzgj.R.id.iv_allRead, "field 'ivAllRead'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    allReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivAllRead = null;

    allReadView.setOnClickListener(null);
    allReadView = null;
  }
}
