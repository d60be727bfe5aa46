package com.dd2007.app.jzgj.MVP.activity.main;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.CheckVersionBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.GetWorkNumResponse;

import java.util.List;

public class MainContract {
    public interface MainView extends BaseView {

        void showCheckVersionDialog(CheckVersionBean bean);

        void setUnreadCount(String count);

        void setWorkNumList(List<GetWorkNumResponse.DataBean> work_num_list);
    }

    public interface ModelApi {
        void checkVersion(BasePresenter<MainView>.ResponseCallback callback);

        void getUnreadCount(BasePresenter<MainView>.ResponseCallback callback);

        void getWorkNumList(BasePresenter<MainView>.ResponseCallback callback);

        void uploadHuaweiToken(String token, BasePresenter<MainView>.ResponseCallback callback);
    }
}
