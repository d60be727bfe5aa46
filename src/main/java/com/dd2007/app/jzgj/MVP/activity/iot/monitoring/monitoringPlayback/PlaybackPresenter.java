/*
 * Turns model responses into view calls for the playback screen. Each request gets its own
 * ResponseCallback, which hides the progress bar on both error and response and then parses the
 * JSON body. Only a non-null bean whose state is true reaches the view. A list response feeds the
 * view twice in fixed order, base path first and recordings second, which the later URL request
 * relies on.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.monitoring.monitoringPlayback;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.DataStringListBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.DataStringBean;

import okhttp3.Call;

/**
 * @function 监控录像回放Presenter
 */
public class PlaybackPresenter extends BasePresenter<MonitoringPlaybackContract.PlaybackView> {

    /**
     * Created in the constructor with the same class-name tag that the presenter receives.
     */
    private MonitoringPlaybackContract.PlaybackModel model;

    public PlaybackPresenter(String mClassNameTags) {
        super();
        model = new PlaybackModelImpl(mClassNameTags);
    }

    /**
     * 监控回放日期列表
     */
    public void loadPlaybackList(String monitoringId, String date) {
        model.loadPlaybackList(monitoringId, date, new ResponseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().hideProgressBar();
                DataStringListBean dataBean = JsonUtils.parseToT(response, DataStringListBean.class);
                // For example, state true with msg "base/" and data ["r1","r2"] builds queryUrl
                // from "base/" and shows two rows. A state of false or unparsable JSON leaves the
                // screen as it was.
                if (dataBean != null && dataBean.isState()) {
                    getView().setBasePath(dataBean.getMsg());
                    getView().setMonitoringDBList(dataBean.getData());
                }
            }
        });
    }

    public void loadVideoUrl(String queryUrl, String recordingId) {
        model.loadVideoUrl(queryUrl, recordingId, new ResponseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                getView().hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                getView().hideProgressBar();
                DataStringBean dataBean = JsonUtils.parseToT(response, DataStringBean.class);
                // The data field holds the playable URL that is handed to the view.
                if (dataBean != null && dataBean.isState()) {
                    getView().playVideo(dataBean.getData());
                }
            }
        });
    }
}
