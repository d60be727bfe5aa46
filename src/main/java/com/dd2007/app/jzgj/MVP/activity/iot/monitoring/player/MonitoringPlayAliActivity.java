/*
 * Shows live camera video with no presenter. The platform VideoView does the buffering and
 * decoding, initViews starts it from the monitoring_url extra, and onDestroy stops playback so the
 * player is released along with the screen.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.monitoring.player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.zhihuiyiju.appjzgj.R;

/**
 * Live view of a camera: plays the HLS address from "monitoring_url" as soon as the screen opens.
 */
public class MonitoringPlayAliActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_monitoring_play_ali);
    }

    @Override
    protected void initViews() {
        setTopTitle("实时监控");
        setLeftButtonImage(R.mipmap.ic_action_return);
        videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("monitoring_url")));
        // start is called right after the URI is set; VideoView only begins playing once
        // preparation has finished.
        videoView.start();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the media player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
