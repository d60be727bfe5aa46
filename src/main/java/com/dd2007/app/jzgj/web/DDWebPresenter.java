/*
 * Turns View requests into Model calls, parses each JSON reply with JsonUtils, and reports either
 * ids or an error message back to the View. Single and patrol uploads hand back only the first
 * returned id. Batch uploads join every returned id with commas. uploadImgAlbum instead uploads
 * one image per request and chains the next upload from its own callback. That chain depends on
 * the fields ids, num and selectAlbunList, which only uploadImgAlbumList and uploadImgAlbumListSy
 * reset. Each callback forwards onResponse to onSuccess and leaves onError to the base class.
 */
package com.dd2007.app.jzgj.web;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.ShuiYinBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.DataListResponseBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageInfoBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.UploadImgResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import okhttp3.Call;

public class DDWebPresenter extends BasePresenter<DDWebContract.View> implements DDWebContract.Presenter {
    private DDWebContract.Model mModel;

    /**
     * Comma-joined ids collected across callbacks; for example, replies "a", "b" and "c" build
     * "a,b,c".
     */
    String ids;
    /**
     * Count of successful uploads in the uploadImgAlbum chain, which is also the index of the next
     * image to send.
     */
    int num;
    /**
     * List that uploadImgAlbum walks through, kept from the last list upload call.
     */
    List<LocalMedia> selectAlbunList;

    public DDWebPresenter(String tag) {
        mModel = new DDWebModel(tag);
    }

    @Override
    public void uploadImg(String path, String fileName) {
        // Every response callback here casts the raw reply to String and sends it to onSuccess, so
        // all parsing happens in one place.
        mModel.uploadImg(path, fileName, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                // The base handling runs before parsing.
                super.onSuccess(response, id);
                DataListResponseBean bean = JsonUtils.parseToT(response, DataListResponseBean.class);
                // A reply that cannot be parsed and a reply with state false both go to
                // showErrorMsg: the first with a fixed message, the second with the server's msg.
                if (bean == null) {
                    getView().showErrorMsg("数据解析错误");
                } else {
                    if (bean.isState()) {
                        // Empty data is reported as an error instead of reading get(0).
                        if (bean.getData().isEmpty()) {
                            getView().showErrorMsg("数据返回异常，长度为0");
                            return;
                        }
                        // Only the first id is passed on, even if the server returns several.
                        getView().uploadImgID(bean.getData().get(0));
                    } else {
                        getView().showErrorMsg(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void uploadImgXunLuo(String path, String fileName) {
        // Same reply handling as uploadImg; only the endpoint differs.
        mModel.uploadImgXunLuo(path, fileName, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                DataListResponseBean bean = JsonUtils.parseToT(response, DataListResponseBean.class);
                if (bean == null) {
                    getView().showErrorMsg("数据解析错误");
                } else {
                    if (bean.isState()) {
                        if (bean.getData().isEmpty()) {
                            getView().showErrorMsg("数据返回异常，长度为0");
                            return;
                        }
                        getView().uploadImgID(bean.getData().get(0));
                    } else {
                        getView().showErrorMsg(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void uploadImgAlbumList(List<LocalMedia> selectAlbunList) {
        // Shared state is reset before sending, so ids left over from an earlier upload are not
        // carried into this one.
        this.selectAlbunList = selectAlbunList;
        ids = "";
        num = 0;
        mModel.uploadImgs(selectAlbunList, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                DataListResponseBean bean = JsonUtils.parseToT(response, DataListResponseBean.class);
                if (bean == null) {
                    getView().showErrorMsg("数据解析错误");
                } else {
                    if (bean.isState()) {
                        if (bean.getData().isEmpty()) {
                            getView().showErrorMsg("数据返回异常，长度为0");
                            return;
                        }
                        // Joins the ids with commas and calls uploadImgIDs only on the last item,
                        // so the View gets a single callback. For example, data ["11","22"] gives
                        // "11," and then "11,22".
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (i == bean.getData().size() - 1) {
                                ids = ids + bean.getData().get(i);
                                getView().uploadImgIDs(ids);
                            } else {
                                ids = ids + bean.getData().get(i) + ",";
                            }
                        }
                    } else {
                        getView().showErrorMsg(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void uploadImgAlbumListSy(List<LocalMedia> selectAlbunList, String addr, String moduleSign) {
        this.selectAlbunList = selectAlbunList;
        ids = "";
        num = 0;
        // Same reply handling as uploadImgAlbumList, with the watermark address and module type
        // sent along.
        mModel.uploadImgsAddSy(selectAlbunList, addr, moduleSign, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                DataListResponseBean bean = JsonUtils.parseToT(response, DataListResponseBean.class);
                if (bean == null) {
                    getView().showErrorMsg("数据解析错误");
                } else {
                    if (bean.isState()) {
                        if (bean.getData().isEmpty()) {
                            getView().showErrorMsg("数据返回异常，长度为0");
                            return;
                        }
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (i == bean.getData().size() - 1) {
                                ids = ids + bean.getData().get(i);
                                getView().uploadImgIDs(ids);
                            } else {
                                ids = ids + bean.getData().get(i) + ",";
                            }
                        }
                    } else {
                        getView().showErrorMsg(bean.getMsg());
                    }
                }
            }
        });

    }


    @Override
    public void uploadImgAlbum(LocalMedia media) {
        String fileName;
        String filePath;

        // The file name is taken from the compressed path in the same way the model does it for
        // batches.
        String[] split = media.getCompressPath().split("/");
        fileName = split[split.length - 1];
        filePath = media.getCompressPath();

        // Each call uploads a single image; the next image is sent only after this reply succeeds.
        mModel.uploadImg(filePath, fileName, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                DataListResponseBean bean = JsonUtils.parseToT(response, DataListResponseBean.class);
                if (bean == null) {
                    getView().showErrorMsg("数据解析错误");
                } else {
                    if (bean.isState()) {
                        if (bean.getData().isEmpty()) {
                            getView().showErrorMsg("数据返回异常，长度为0");
                            return;
                        }
                        // 逐张上传，全部完成后回传拼接好的id
                        num++;
                        if (num == selectAlbunList.size()) {
                            ids = ids + bean.getData().get(0);
                            getView().uploadImgIDs(ids);
                        } else {
                            ids = ids + bean.getData().get(0) + ",";
                            uploadImgAlbum(selectAlbunList.get(num));
                        }
                    } else {
                        getView().showErrorMsg(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void uploadImgCommon(ShuiYinBean shuiYinBean) {
        mModel.uploadImgCommon(shuiYinBean, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // The progress bar is hidden on every reply that reaches onSuccess, whatever it
                // contains. The onError path does not hide it.
                getView().hideProgressBar();
                UploadImgResponse bean = JsonUtils.parseToT(response, UploadImgResponse.class);
                if (bean == null) {
                    getView().showErrorMsg("数据解析错误");
                } else {
                    if (bean.isState()) {
                        // Hands the View the whole data bean, not just an id.
                        getView().uploadCommonImgId(bean.getData());
                    } else {
                        getView().showErrorMsg(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void setIsRead(String msgId) {
        // There is no onError override, so network failures get only the base handling.
        mModel.setIsRead(msgId, new ResponseCallback() {
            @Override
            public void onResponse(Object response, int id) {
                onSuccess((String) response, id);
            }
            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                MessageInfoBean bean = JsonUtils.parseToT(response, MessageInfoBean.class);
                // Only a parse failure is shown. A parsed reply leads to no View call.
                if (bean == null) {
                    getView().showErrorMsg("数据解析异常");
                }

            }
        });
    }
}
