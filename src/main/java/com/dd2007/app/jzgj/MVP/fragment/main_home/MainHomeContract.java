/*
 * Declares the two interfaces the home-screen presenter sits between: View2, which receives
 * results that are already parsed, and Model, which starts the requests. Every Model method
 * returns nothing and takes a BasePresenter<View2>.ResultCallback, so each result arrives later
 * through that callback. MainHomePresenter implements the flow between them: it calls a Model
 * method, parses the reply it gets back, and then picks which View2 method to call.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_home;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.WorkBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MainReportDataBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhotoModuleResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class MainHomeContract {

    /**
     * The presenter also calls showErrorMsg, showMsg and hideProgressBar on this view, so those
     * come from BaseView; the methods declared here take parsed beans, lists or plain strings.
     */
    public interface View2 extends BaseView {
        void showEmpty();

        void showUploadUrl(String data);

        void showMessageCount(String data);

        void showReportData(List<MainReportDataBean.DataBean> beanList);

        void showReportSummary(List<MainReportDataBean.DataBean> beanList);

        void showWorkList(List<WorkBean> workList);

        void showRecentWorks(List<WorkBean> workList);

        void showUnreadCount(String num);

        void showPhotoModule(PhotoModuleResponse.DataBean dataBean);

        void showPhotoModules(List<PhotoModuleResponse.DataBean> resultJson);

        void showStatus(int mark, String type);
    }

    /**
     * Only the two upload methods take inputs besides the callback. Anything else a request needs,
     * such as the equipment id passed to MainHomeModel, has to be held by the implementation.
     */
    public interface Model {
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

        void uploadImage(String filePath, String fileName, BasePresenter<View2>.ResultCallback callback);

        void uploadImages(List<LocalMedia> selectedImages, BasePresenter<View2>.ResultCallback callback);
    }

}
