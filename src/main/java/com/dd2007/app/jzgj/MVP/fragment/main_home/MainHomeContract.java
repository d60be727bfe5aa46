package com.dd2007.app.jzgj.MVP.fragment.main_home;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainReportDataBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhotoModuleResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Contract between the main home screen view and the class that issues its requests.
 */
public class MainHomeContract {

    /**
     * Callbacks the presenter side uses to push loaded data into the screen.
     */
    public interface View2 extends BaseView {
        void onLoadFinished();

        void showUploadResult(String data);

        void showSystemInfo(String data);

        void setChartData1(List<MainReportDataBean.DataBean> beanList);

        void setChartData2(List<MainReportDataBean.DataBean> beanList);

        void setWorkCollects(List<WorkBean> workList);

        void setOrderWorkCollects(List<WorkBean> workList);

        void setUnreadCount(String num);

        /**
         * Receives the response code together with the returned registration code.
         */
        void onRegCodeResult(int responseCode, String return_reg_code);

        void showPhotoModule(PhotoModuleResponse.DataBean dataBean);

        void setPhotoModules(List<PhotoModuleResponse.DataBean> resultJson);

        void showStatus(int mark, String type);
    }

    /**
     * Each request takes a ResultCallback bound to View2, so replies are delivered through that
     * view type.
     */
    public interface Presenter {
        void queryUnreadCount(BasePresenter<View2>.ResultCallback callback);

        void findSystemInfoAdmin(BasePresenter<View2>.ResultCallback callback);

        void showReportAndRanking(BasePresenter<View2>.ResultCallback callback);

        void queryWorkCollects(BasePresenter<View2>.ResultCallback callback);

        void getWorkSummary(BasePresenter<View2>.ResultCallback callback);

        void queryOrderWorkCollects(BasePresenter<View2>.ResultCallback callback);

        void getTodayWorkSummary(BasePresenter<View2>.ResultCallback callback);

        void getPatrolTodayWorkSummary(BasePresenter<View2>.ResultCallback callback);

        void queryWgbUserDutyModule(BasePresenter<View2>.ResultCallback callback);

        void getAllHuizong(BasePresenter<View2>.ResultCallback callback);

        void queryPhotoModule(BasePresenter<View2>.ResultCallback callback);

        /**
         * filePath names the local file; fileName is sent as the multipart part's file name.
         */
        void uploadImage(String filePath, String fileName, BasePresenter<View2>.ResultCallback callback);

        /**
         * Sends all chosen images in one request.
         */
        void uploadImages(List<LocalMedia> selectedImages, BasePresenter<View2>.ResultCallback callback);
    }

}
