/*
 * Declares both halves of the playback screen's MVP contract. The model issues the list request
 * and the play-URL request and reports through a presenter callback. The view receives the base
 * path, the recording list and the final play URL.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.monitoring.monitoringPlayback;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;

import java.util.List;

/**
 * @function 监控录像回放Contract
 */
public class MonitoringPlaybackContract {

    public interface PlaybackModel {
        //监控回放日期列表
        void loadPlaybackList(String monitoringId, String date, BasePresenter<PlaybackView>.ResponseCallback callback);

        //播放URL
        void loadVideoUrl(String queryUrl, String recordingId, BasePresenter<PlaybackView>.ResponseCallback callback);
    }

    public interface PlaybackView extends BaseView {
        //获取回放基地址
        void setBasePath(String basePath);

        //获取回放日期列表
        void setMonitoringDBList(List<String> list);

        //获取播放URL,进行跳转
        void playVideo(String url);
    }
}
