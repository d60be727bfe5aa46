/*
 * Plays a recorded clip in a JzvdStd player, with no presenter. initViews loads the monitoring_url
 * extra with an empty title and starts it. Jzvd keeps its player state in static members, so the
 * back key first goes to Jzvd, and pausing releases every video.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.monitoring.player;

import android.os.Bundle;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.zhihuiyiju.appjzgj.R;

/**
 * Plays one recording from "monitoring_url"; back leaves full screen first.
 */
public class MonitoringPlayJZActivity extends BaseActivity {

    JzvdStd jzVideo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_monitoring_play_jz);
    }

    @Override
    protected void initViews() {
        setTopTitle("录像回放");
        setLeftButtonImage(R.mipmap.ic_action_return);
        jzVideo = findViewById(R.id.jz_video);
        // The empty second argument is the title shown on the player.
        jzVideo.setUp(getIntent().getStringExtra("monitoring_url"), "");
        jzVideo.startVideo();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onBackPressed() {
        // backPress returns true when it used the press itself, for example to leave full screen,
        // and the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the players on every pause, including when another screen covers this one.
        Jzvd.releaseAllVideos();
    }
}
