/*
 * Shows one message's sender, send time, content and avatar. initViews takes a message id from the
 * intent and asks the presenter to load it. The presenter then calls showMessageInfo with the
 * parsed data.
 */
package com.dd2007.app.jzgj.MVP.activity.message.message_info;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageInfoBean;
import com.zhihuiyiju.appjzgj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageInfoActivity extends BaseActivity implements MessageInfoContract.View2 {
  /**
   * Intent key for a plain message id; it is consulted only when no "messageId" extra is present.
   */
  public static final String MSG_ID = "msgid";

  @BindView(R.id.iv_user_head)
  CircleImageView ivUserHead;
  @BindView(R.id.tv_message_title)
  TextView tvMessageTitle;
  @BindView(R.id.tv_message_time)
  TextView tvMessageTime;
  @BindView(R.id.tv_message_content)
  TextView tvMessageContent;

  protected MessageInfoPresenter buildPresenter() {
    return new MessageInfoPresenter(ClassName);
  }

  @Override
  protected void initViews() {
    setStatusbar(this);
    setTopTitle("消息详情");
    setLeftButtonImage(R.mipmap.ic_action_return);
    // The "messageId" extra is read as a URI-like string, and the id is its messageId query
    // parameter, so "x?messageId=5" loads "5". If the string lacks "messageId", or neither extra
    // exists, nothing is requested.
    if (getIntent().hasExtra("messageId")) {
      String messageId = getIntent().getStringExtra("messageId");
      if (messageId.contains("messageId")) {
        Uri uri = Uri.parse(messageId);
        String mm = uri.getQueryParameter("messageId");
        ((MessageInfoPresenter) mPresenter).loadMessageInfo(mm);
      }
    } else if (getIntent().hasExtra(MSG_ID)) {
      ((MessageInfoPresenter) mPresenter).loadMessageInfo(getIntent().getStringExtra(MSG_ID));
    }
  }

  @Override
  protected void initEvents() {
  }

  @Override
  protected BasePresenter createPresenter() {
    return buildPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setView(R.layout.activity_message_info);
  }


  @Override
  public void showMessageInfo(MessageInfoBean.DataBean info) {
    tvMessageTitle.setText(info.getSenderName());
    tvMessageTime.setText(info.getSendTime());
    // Two leading spaces are added to the content before display.
    tvMessageContent.setText("  " + info.getContent());
    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
    options.placeholder(R.mipmap.mine_head);
    // The avatar URL is BaseApplication.getWyUrl() joined with the message's file path; the
    // placeholder shows while loading.
    com.bumptech.glide.Glide.with(this)
        .load(BaseApplication.getWyUrl() + info.getFilePath())
        .apply(options)
        .into(ivUserHead);
  }
}
