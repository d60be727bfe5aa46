/*
 * Binds the four views of the message detail screen to MessageInfoActivity's fields by id, with no
 * click handlers. unbind sets them to null and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dd2007.app.jzgj.MVP.activity.message.message_info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageInfoActivity target;

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing from the layout or is not of the stated type.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvMessageTitle = null;
    target.tvMessageTime = null;
    target.tvMessageContent = null;

    super.unbind();
  }
}
