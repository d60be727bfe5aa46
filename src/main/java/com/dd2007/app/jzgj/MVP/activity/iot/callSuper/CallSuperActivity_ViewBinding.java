/*
 * Connects the CallSuperActivity layout to the activity's fields and click handling in
 * ButterKnife's binding style. The constructor looks up each required view by id and stores it in
 * a field on the target. Five clickable containers are routed through debouncing listeners to the
 * single target.onViewClicked. unbind undoes all of this once: it nulls the fields, detaches the
 * listeners and then releases the base binding.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.callSuper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.rtc.RTCVideoView;
import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallSuperActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private CallSuperActivity target;

  /**
   * The five view fields exist only so that unbind can detach their listeners later; hang-up has
   * no activity field, so this is its only reference.
   */
  private View hangupCallView;

  private View acceptCallView;

  private View micmuteView;

  private View openBtnView;

  private View speakerphoneView;

  @UiThread
  public CallSuperActivity_ViewBinding(final CallSuperActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view across its lookup, its cast to LinearLayout and its listener
    // registration.
    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or has
    // another type, so every id here must exist in the inflated layout.
    target.remotelayout = Utils.findRequiredViewAsType(source, R.id.remote_rtc_video_view, "field 'remotelayout'", RTCVideoView.class);
    target.locallayout = Utils.findRequiredViewAsType(source, R.id.local_rtc_video_view, "field 'locallayout'", RTCVideoView.class);
    target.callTimeTv = Utils.findRequiredViewAsType(source, R.id.callTimeTv, "field 'callTimeTv'", TextView.class);
    target.tvTalkbackName = Utils.findRequiredViewAsType(source, R.id.tv_talkback_name, "field 'tvTalkbackName'", TextView.class);
    target.ivMicmute = Utils.findRequiredViewAsType(source, R.id.iv_micmute, "field 'ivMicmute'", ImageView.class);
    target.tvMicmute = Utils.findRequiredViewAsType(source, R.id.tv_micmute, "field 'tvMicmute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_micmute, "field 'llMicmute' and method 'onViewClicked'");
    target.llMicmute = Utils.castView(view, R.id.ll_micmute, "field 'llMicmute'", LinearLayout.class);
    micmuteView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so the activity must tell the buttons apart by
        // the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accept_call, "field 'llAcceptCall' and method 'onViewClicked'");
    target.llAcceptCall = Utils.castView(view, R.id.ll_accept_call, "field 'llAcceptCall'", LinearLayout.class);
    acceptCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSpeakerphone = Utils.findRequiredViewAsType(source, R.id.iv_speakerphone, "field 'ivSpeakerphone'", ImageView.class);
    target.tvSpeakerphone = Utils.findRequiredViewAsType(source, R.id.tv_speakerphone, "field 'tvSpeakerphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_speakerphone, "field 'llSpeakerphone' and method 'onViewClicked'");
    target.llSpeakerphone = Utils.castView(view, R.id.ll_speakerphone, "field 'llSpeakerphone'", LinearLayout.class);
    speakerphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRemoteRender = Utils.findRequiredViewAsType(source, R.id.iv_remoteRender, "field 'ivRemoteRender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_btn, "field 'llOpenBtn' and method 'onViewClicked'");
    target.llOpenBtn = Utils.castView(view, R.id.ll_open_btn, "field 'llOpenBtn'", LinearLayout.class);
    openBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The hang-up container is bound to the click method only, so it sets no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_hangup_call, "method 'onViewClicked'");
    hangupCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallSuperActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remotelayout = null;
    target.locallayout = null;
    target.callTimeTv = null;
    target.tvTalkbackName = null;
    target.ivMicmute = null;
    target.tvMicmute = null;
    target.llMicmute = null;
    target.llAcceptCall = null;
    target.ivSpeakerphone = null;
    target.tvSpeakerphone = null;
    target.llSpeakerphone = null;
    target.ivRemoteRender = null;
    target.llOpenBtn = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity after unbind.
    micmuteView.setOnClickListener(null);
    micmuteView = null;
    acceptCallView.setOnClickListener(null);
    acceptCallView = null;
    speakerphoneView.setOnClickListener(null);
    speakerphoneView = null;
    openBtnView.setOnClickListener(null);
    openBtnView = null;
    hangupCallView.setOnClickListener(null);
    hangupCallView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
