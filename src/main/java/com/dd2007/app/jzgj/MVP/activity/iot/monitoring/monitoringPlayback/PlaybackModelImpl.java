/*
 * Sends the two playback requests as POSTs built on BaseModel's base request and delivers each raw
 * response to the presenter's callback.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.monitoring.monitoringPlayback;

import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;

/**
 * @function 监控录像回放Model
 */
public class PlaybackModelImpl extends BaseModel implements MonitoringPlaybackContract.PlaybackModel {

    public PlaybackModelImpl(String mClassNameTags) {
        super(mClassNameTags);
    }

    @Override
    public void loadPlaybackList(String monitoringId, String date, BasePresenter<MonitoringPlaybackContract.PlaybackView>.ResponseCallback callback) {
        // Asks for one camera's recordings on one yyyy-MM-dd day, sent as the "id" and "date"
        // parameters.
        initBaseOkHttpPOST()
                .url(ApiUrls.VideoUrls.queryUrlByIdAndDateUrl)
                .addParams("id", monitoringId)
                .addParams("date", date)
                .build()
                .execute(callback);
    }

    @Override
    public void loadVideoUrl(String queryUrl, String recordingId, BasePresenter<MonitoringPlaybackContract.PlaybackView>.ResponseCallback callback) {
        // The target URL comes from the list response's base path rather than from ApiUrls, so the
        // host follows whatever the last successful list response named.
        initBaseOkHttpPOST()
                .url(queryUrl)
                .addParams("id", recordingId)
                .addParams("cid", "YOUR_CID")
                .build()
                .execute(callback);
    }
}
