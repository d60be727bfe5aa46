/*
 * Handles an incoming lobby intercom video call. initViews fills the caller's name, the call's
 * creation time and an optional snapshot from the launch extras, and onViewClicked handles the
 * five buttons. Answering asks the presenter to check the call by recordId, swaps the answer
 * button and snapshot for the mute and speaker controls, and starts a one-second timer that
 * replaces the time text with the elapsed mm:ss. Hanging up sets hangingUp before the cancel
 * request, so the next hideProgressBar closes the screen. Door opening sends deviceId and recordId
 * to the presenter, and onDestroy stops the timer and restores microphone and speaker state.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.callSuper;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.rtc.RTCVideoView;
import com.bumptech.glide.Glide;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.zhihuiyiju.appjzgj.R;

/**
 * 超级大堂可视对讲来电：显示来电设备与抓拍，接听、挂断、静音、免提、开门。
 * Started by the push receivers with the call's extras (recordId, deviceId, deviceName, filePath, createTime...).
 */
public class CallSuperActivity extends BaseActivity implements CallSuperContract.CallSuperView {

    RTCVideoView remotelayout;
    RTCVideoView locallayout;
    TextView callTimeTv;
    TextView tvTalkbackName;
    ImageView ivMicmute;
    TextView tvMicmute;
    LinearLayout llMicmute;
    LinearLayout llAcceptCall;
    ImageView ivSpeakerphone;
    TextView tvSpeakerphone;
    LinearLayout llSpeakerphone;
    ImageView ivRemoteRender;
    LinearLayout llOpenBtn;

    private String recordId;
    private String deviceId;
    /**
     * Set only by the hang-up button; it tells hideProgressBar that the request which just ended
     * was the cancel, so the screen should close.
     */
    private boolean hangingUp;
    /**
     * Answer time on the elapsedRealtime clock, which keeps counting through sleep and ignores
     * wall-clock changes, so the call timer stays correct.
     */
    private long answeredAt;
    private AudioManager audioManager;
    /**
     * Bound to the main looper, so the timer's text updates always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable callTimer = new Runnable() {
        @Override
        public void run() {
            // Whole seconds since answering. For example, 125 s shows as 02:05, and past 99
            // minutes the minute field simply grows beyond two digits.
            long s = (SystemClock.elapsedRealtime() - answeredAt) / 1000;
            callTimeTv.setText(String.format("%02d:%02d", s / 60, s % 60));
            // Reschedules itself every second until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return new CallSuperPresenter(ClassName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_call_super);
    }

    @Override
    protected void initViews() {
        hideTopBar(true);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        recordId = getIntent().getStringExtra("recordId");
        deviceId = getIntent().getStringExtra("deviceId");
        tvTalkbackName.setText(getIntent().getStringExtra("deviceName"));
        callTimeTv.setText(getIntent().getStringExtra("createTime"));
        String filePath = getIntent().getStringExtra("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            Glide.with(this).load(filePath).into(ivRemoteRender);
        }
    }

    @Override
    protected void initEvents() {
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_accept_call:
                ((CallSuperPresenter) mPresenter).checkApplyStatus(recordId);
                // The accept button is hidden as soon as it is tapped, so a second tap cannot post
                // the timer twice.
                llAcceptCall.setVisibility(View.GONE);
                ivRemoteRender.setVisibility(View.GONE);
                llMicmute.setVisibility(View.VISIBLE);
                llSpeakerphone.setVisibility(View.VISIBLE);
                // The timer counts from the tap, not from the server's reply to checkApplyStatus.
                answeredAt = SystemClock.elapsedRealtime();
                handler.post(callTimer);
                break;
            case R.id.ll_hangup_call:
                // The flag must be set before the request, so that a hideProgressBar caused by the
                // cancel reply finishes the activity.
                hangingUp = true;
                ((CallSuperPresenter) mPresenter).cancelApply(recordId);
                break;
            case R.id.ll_micmute:
                // The icon's selected state holds the toggle: the first tap mutes and the next one
                // unmutes.
                boolean mute = !ivMicmute.isSelected();
                ivMicmute.setSelected(mute);
                audioManager.setMicrophoneMute(mute);
                tvMicmute.setText(mute ? "取消静音" : "静音");
                break;
            case R.id.ll_speakerphone:
                // Same toggle pattern for the speaker; the label offers the opposite action to the
                // current state.
                boolean speaker = !ivSpeakerphone.isSelected();
                ivSpeakerphone.setSelected(speaker);
                audioManager.setSpeakerphoneOn(speaker);
                tvSpeakerphone.setText(speaker ? "关闭免提" : "免提");
                break;
            case R.id.ll_open_btn:
                ((CallSuperPresenter) mPresenter).applySuperGuard(deviceId, recordId);
                break;
        }
    }

    @Override
    public void openSuperGuardTrue() {
        showMsg("开门成功");
    }

    /**
     * The hang-up reply is not parsed: its end (or failure) hides the progress bar, which closes the call.
     */
    @Override
    public void hideProgressBar() {
        super.hideProgressBar();
        // The isFinishing guard skips finish when the activity is already closing, for example if
        // another progress bar ends after hang-up.
        if (hangingUp && !isFinishing()) finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the callback keeps the timer from touching views after destroy. Microphone mute
        // and speakerphone are AudioManager settings for the whole device, so they are switched
        // off here instead of being left in the state the call set.
        handler.removeCallbacks(callTimer);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);
        super.onDestroy();
    }
}
