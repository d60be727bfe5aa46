/*
 * Defines both sides of the main work screen's model-view-presenter split. The view side is the
 * set of callbacks a presenter uses to hand over results. The data-source side is one request
 * method per screen section. Each data-source method takes a
 * BasePresenter<MainWorkView>.ResponseCallback, which is an inner-class type, so a callback can
 * only be created from a presenter instance and runs in that presenter's context. Results flow
 * from the data source to the callback, then the presenter, then one of the view's show methods.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_work;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.CommonFunctionListBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.GetModuleResponse;
import com.dd2007.app.jzgj.okhttp3.entity.response.GetWorkNumResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class MainWorkContract {

    /**
     * Implemented by the screen; the presenter calls these only after checking the view is still
     * attached, and the list arguments it passes on its success paths are non-empty.
     */
    public interface MainWorkView extends BaseView {

        /**
         * 轮播图显示回调
         * @param slideData
         */
        void showSlidePictures(String slideData);


        /**
         * 常用应用数据填充
         * @param dataBeanList
         */
        void showCommonFunctions(List<CommonFunctionListBean.DataBean> dataBeanList);


        /**
         * 显示获取到的新消息数量回调
         * @param unreadCount
         */
        void showUnreadCount(String unreadCount);


        /**
         * 显示获取到的各个模块数据
         * @param dataBeanList
         */
        void showModules(List<GetModuleResponse.DataBean> dataBeanList);


        /**
         * 显示模块加载错误
         */
        void showModuleError();

        /**
         * 显示获取到的工作数据
         * @param dataBeanList
         */
        void showWorkNumbers(List<GetWorkNumResponse.DataBean> dataBeanList);


        /**
         * 提交成功
         */
        void onSubmitSuccess();


        /**
         * 显示上传图片返回的数据，分隔符是英文的逗号
         */
        void showSelectedIds(String selectedIds);

        void showTip(String tip);



    }


    /**
     * Each method starts one request and reports only through the callback it is given; nothing is
     * returned, so results arrive in response order, not call order.
     */
    public interface MainWorkDataSource {
        /**
         * 加载首页轮播图
         */
        void loadSlidePictures(BasePresenter<MainWorkView>.ResponseCallback callback);

        /**
         * 加载首页常用功能
         */
        void loadCommonFunctions(BasePresenter<MainWorkView>.ResponseCallback callback);


        /**
         * 首页获取消息未读数
         * @param callback
         */
        void loadUnreadCount(BasePresenter<MainWorkView>.ResponseCallback callback);


        /**
         * 获取模块
         * @param callback
         */
        void loadModules(BasePresenter<MainWorkView>.ResponseCallback callback);


        /**
         * 获取工作页面的各种数量
         * @param callback
         */
        void loadWorkNumbers(BasePresenter<MainWorkView>.ResponseCallback callback);


        /**
         * 提交接口
         * @param callback
         */
        void submit(BasePresenter<MainWorkView>.ResponseCallback callback);

        /**
         * 图片上传
         * @param photos
         * @param callback
         */
        void uploadImages(List<LocalMedia> photos, BasePresenter<MainWorkView>.ResponseCallback callback);

    }
}
