/*
 * Defines the contract for the web screen's image uploads and its mark-as-read request, split into
 * three roles. The View receives upload results as ids or a response data bean. The Presenter
 * takes requests from the screen. The Model sends each HTTP request and reports back through a
 * BasePresenter ResponseCallback typed to this View.
 */
package com.dd2007.app.jzgj.web;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ShuiYinBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.UploadImgResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class DDWebContract {

    /**
     * Receives results from the presenter: one id for a single upload, a comma-joined id string
     * for batches, or the whole data bean for a watermark upload.
     */
    public interface View extends BaseView {
        /**
         * 上传单张图片的Id
         */
        void uploadImgID(String id);

        /**
         * 上传多张图片的Id，id以逗号分隔
         */
        void uploadImgIDs(String ids);

        /**
         * 上传水印照片单张的返回
         */
        void uploadCommonImgId(UploadImgResponse.DataBean data);


    }
    /**
     * Requests the screen can make. Each one starts an asynchronous upload or mark-as-read call,
     * and results arrive later on the View.
     */
    public interface Presenter {
        /**
         * 上传图片
         */
        void uploadImg(String path, String fileName);

        /**
         * 巡逻上传图片
         */
        void uploadImgXunLuo(String path, String fileName);

        /**
         * 上传多张图片
         */
        void uploadImgAlbumList(List<LocalMedia> selectAlbunList);

        /**
         * 上传多张图片
         */
        void uploadImgAlbumListSy(List<LocalMedia> selectAlbunList, String addr, String moduleSign);

        /**
         * 上传单张图片
         */
        void uploadImgAlbum(LocalMedia media);

        /**
         * 上传水印照片
         */
        void uploadImgCommon(ShuiYinBean shuiYinBean);

        /**
         * 标记消息是否读取
         * @param msgId 消息Id
         */
        void setIsRead(String msgId);

    }

    /**
     * Network layer. Every method takes the callback that will receive the raw reply, so it
     * returns nothing itself.
     */
    public interface Model {
        /**
         * 上传图片
         */
        void uploadImg(String path, String fileName, BasePresenter<View>.ResponseCallback callback);

        /**
         * 巡查上传图片
         */
        void uploadImgXunLuo(String path, String fileName, BasePresenter<View>.ResponseCallback callback);

        /**
         * 上传多张图片
         */
        void uploadImgs(List<LocalMedia> selectAlbunList, BasePresenter<View>.ResponseCallback callback);

        /**
         * 上传多张图片
         */
        void uploadImgsAddSy(List<LocalMedia> selectAlbunList, String addr, String moduleSign, BasePresenter<View>.ResponseCallback callback);

        /**
         * 上传水印照片
         */
        void uploadImgCommon(ShuiYinBean shuiYinBean, BasePresenter<View>.ResponseCallback callback);
        /**
         * 标记消息是否读取
         * @param msgId   消息Id
         * @param callback 回调
         */
        void setIsRead(String msgId, BasePresenter<View>.ResponseCallback callback);
    }
}
