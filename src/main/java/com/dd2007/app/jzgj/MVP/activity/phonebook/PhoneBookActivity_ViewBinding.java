/*
 * Looks up the phone-book screen's list and search box and assigns them to the activity's fields,
 * then clears those fields again on unbind.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.luck.picture.lib.R;

public class PhoneBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhoneBookActivity target;

  @UiThread
  public PhoneBookActivity_ViewBinding(PhoneBookActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup: if the layout lacks this id, binding fails with an exception naming the
    // field rather than leaving it null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.edit_search, "field 'editSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    PhoneBookActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.editSearch = null;

    super.unbind();
  }
}
