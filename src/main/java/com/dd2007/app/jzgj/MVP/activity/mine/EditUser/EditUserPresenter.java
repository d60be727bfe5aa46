package com.dd2007.app.jzgj.MVP.activity.mine.EditUser;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseModel;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.DataStringBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;

/**
 * Head image, sex and password requests of the profile screen; a success also updates the stored session.
 */
public class EditUserPresenter extends BasePresenter<EditUserActivity> {
    private BaseModel model;

    public EditUserPresenter(String className) {
        model = new BaseModel(className);
    }

    /** Only a parsed reply with the state flag set reaches onOk; anything else shows the error. */
    private abstract class Reply<B extends JsonUtils> extends ResponseCallback {
        /**
         * The class the reply is parsed into, passed in because the generic type is erased at run
         * time.
         */
        private final Class<B> type;

        Reply(Class<B> type) {
            this.type = type;
        }

        abstract void onOk(B bean);

        @Override
        public void handleResponse(String response, int id) {
            super.handleResponse(response, id);
            // A reply that arrives after the screen has closed is dropped, so onOk can call
            // getView() without checking it.
            if (getView() == null) return;
            B bean = JsonUtils.parseToT(response, type);
            if (bean == null) {
                getView().showErrorMsg("数据解析异常");
            } else if (bean.isState()) {
                onOk(bean);
            } else {
                getView().showErrorMsg(bean.getMsg());
            }
        }
    }

    /**
     * Every request here is a form POST from the shared model.
     */
    private PostFormBuilder post(String url) {
        return model.initBaseOkHttpPOST().url(url);
    }

    //修改头像
    public void uploadHeadImg(String path) {
        // The file is sent under its own name in the "file" part.
        File file = new File(path);
        post(ApiUrls.uploadHeadImgUrl()).addFile("file", file.getName(), file).build().execute(new Reply<DataStringBean>(DataStringBean.class) {
            @Override
            void onOk(DataStringBean bean) {
                // Stored like the login stores it: the server's relative path after the base URL.
                String url = BaseApplication.getWyUrl() + bean.getData();
                PrefsHelper.setUserAvatar(url);
                getView().showMsg(bean.getMsg());
                getView().showHeadImg(url);
            }
        });
    }

    //修改用户信息: sex "1" is 男, "2" is 女
    public void updateSex(final String sex) {
        post(ApiUrls.updatePersonInfoUrl()).addParams("sex", sex).build().execute(new Reply<JsonUtils>(JsonUtils.class) {
            @Override
            void onOk(JsonUtils bean) {
                // The text "男"/"女" is stored, which showSex displays and the activity reads to
                // preselect the dialog.
                PrefsHelper.setUserSex("1".equals(sex) ? "男" : "女");
                getView().showMsg(bean.getMsg());
                getView().showSex();
            }
        });
    }

    //修改密码
    public void updatePassword(String oldPassword, String newPassword) {
        post(ApiUrls.updatePasswordUrl()).addParams("oldPassword", oldPassword).addParams("newPassword", newPassword)
                .build().execute(passwordReply(newPassword));
    }

    //获取验证码
    public void getIdentifyNo(String mobile) {
        post(ApiUrls.getIdentifyNoUrl()).addParams("mobile", mobile).build().execute(new Reply<JsonUtils>(JsonUtils.class) {
            @Override
            void onOk(JsonUtils bean) {
                getView().showMsg(bean.getMsg());
            }
        });
    }

    /** The code is checked first; the new password is then sent with it instead of the old password. */
    public void editPasswordByIdentifyNo(final String mobile, final String identifyNo, final String newPassword) {
        post(ApiUrls.checkIdentifyNoUrl()).addParams("mobile", mobile).addParams("identifyNo", identifyNo).build().execute(new Reply<JsonUtils>(JsonUtils.class) {
            @Override
            void onOk(JsonUtils bean) {
                // This second request runs only after the code check succeeds; a failed check
                // shows its message and the password is never sent.
                post(ApiUrls.editPasswordByIdentifyNoUrl()).addParams("mobile", mobile).addParams("identifyNo", identifyNo)
                        .addParams("newPassword", newPassword).build().execute(passwordReply(newPassword));
            }
        });
    }

    /**
     * Both password paths share this reply, so either one stores the new password and clears the
     * fields.
     */
    private Reply<JsonUtils> passwordReply(final String newPassword) {
        return new Reply<JsonUtils>(JsonUtils.class) {
            @Override
            void onOk(JsonUtils bean) {
                // The saved login keeps working for the automatic sign-in at the next start.
                PrefsHelper.setUserPassword(newPassword);
                getView().showMsg(bean.getMsg());
                getView().passwordChanged();
            }
        };
    }
}
