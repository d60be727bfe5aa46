/*
 * Wraps two SharedPreferences files. The main one holds the login session, the user profile, the
 * server address and permission strings; the second holds guide flags. Every getter reads with a
 * fixed default, so a missing key gives "" or a set boolean rather than null. saveLoginInfo writes
 * the whole profile through one editor and also passes the token and user id to BaseApplication;
 * getUserInfo rebuilds the profile from the same keys. Profile and flag writes use apply, which
 * writes in the background, while account, permission and generic setters use commit, which writes
 * before returning.
 */
package com.dd2007.app.jzgj.tools;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;

/**
 * 功能描述：Preferences操作类
 */

public class PrefsHelper {

    public static SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE. Every call fetches the file again through
        // BaseApplication's context, so the application must already be initialized.
        return BaseApplication.getContext().getSharedPreferences("wgb2018_sp", 0);
    }

    public static SharedPreferences getGuidePreferences() {
        return BaseApplication.getContext().getSharedPreferences("material_intro_preferences", 0);
    }

    public static void clearPreferences() {
        // Clears only the main file, so the guide flags survive. Because the first-launch flag is
        // in the main file, isFirstLaunch returns true again after this call.
        getPreferences().edit().clear().apply();
    }

    public static boolean isFirstLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstLaunch(false) is called.
        return getPreferences().getBoolean("is_first_go", true);
    }

    public static void setFirstLaunch(boolean value) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_first_go", value);
        editor.apply();
    }

    public static String getUserToken() {
        return getPreferences().getString("user_token", "");
    }

    public static boolean isHomeGuideShown() {
        // Guide flags are read from the second file and default to false.
        return getGuidePreferences().getBoolean("home_guide", false);
    }

    public static boolean isHelpAppViewed() {
        return getGuidePreferences().getBoolean("isLookHelpApp", false);
    }

    public static void markHelpAppViewed() {
        getGuidePreferences().edit().putBoolean("isLookHelpApp", true).apply();
    }

    public static boolean isHomeCameraShown() {
        return getGuidePreferences().getBoolean("home_camera", false);
    }

    public static String getUserId() {
        return getPreferences().getString("user_id", "");
    }

    public static String getUserAvatar() {
        // Defaults to the text "errorAvatar" rather than "", so callers get that text when no
        // avatar has been saved.
        return getPreferences().getString("user_Avatar", "errorAvatar");
    }

    public static void setUserAvatar(String avatar) {
        getPreferences().edit().putString("user_Avatar", avatar).apply();
    }

    public static void setUserSex(String sex) {
        // A null or empty sex stores a fixed fallback text. saveLoginInfo maps sex differently, by
        // comparing it with "1".
        getPreferences().edit().putString("user_sex", TextUtils.isEmpty(sex) ? "性别获取异常" : sex).apply();
    }

    // 获取用户信息
    public static LoginDataBean.DataBean getUserInfo() {
        SharedPreferences prefs = getPreferences();
        String userId = prefs.getString("user_id", "");
        // The user id is the only check for whether a user is stored. Every other field falls back
        // to "", except sex, which falls back to its own fixed text.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        LoginDataBean.DataBean bean = new LoginDataBean.DataBean();
        bean.setUserId(userId);
        bean.setNickname(prefs.getString("nickname", ""));
        bean.setToken(prefs.getString("user_token", ""));
        //编号
        bean.setCode(prefs.getString("code", ""));
        //部门
        bean.setDepartment(prefs.getString("department", ""));
        //职务
        bean.setDuty(prefs.getString("duty", ""));
        //手机号
        bean.setMobile(prefs.getString("mobile", ""));
        //姓名
        bean.setUserName(prefs.getString("user_name", ""));
        //性别
        bean.setSex(prefs.getString("user_sex", "未知"));
        //头像
        bean.setHeadImg(prefs.getString("user_Avatar", ""));
        //物业编号
        bean.setAndroid(prefs.getString("wyCode", ""));
        //模块
        bean.setModules(prefs.getString("modules", ""));
        //项目hids
        bean.setHids(prefs.getString("hids", ""));
        //wyCompanyId
        bean.setWyCompanyId(prefs.getString("wyCompanyId", ""));
        //wyCompanyName
        bean.setWyCompanyName(prefs.getString("wyCompanyName", ""));
        return bean;
    }

    //保存用户信息
    public static boolean saveLoginInfo(String headImg, String sex, String userName, String userId, String mobile, String nickName, String department, String duty, String code, String token, String wyCode,String modules,String hids,String wyCompanyId,String wyCompanyName) {
        // Returns false and writes nothing when userId, mobile or token is empty. All other fields
        // are optional.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        if (TextUtils.isEmpty(token)) {
            return false;
        }

        SharedPreferences preferences = getPreferences();
        // BaseApplication is updated before the preferences write is queued, so the token in
        // memory can be used at once even though apply saves it later.
        BaseApplication.setToken(token);
        BaseApplication.setUserId(userId);
        // Empty name, nickname, department, duty and code each store a fixed fallback text instead
        // of "".
        preferences.edit()
                .putString("user_name", TextUtils.isEmpty(userName) ? "未获取到姓名" : userName)
                .putString("user_id", userId)
                .putString("mobile", mobile)
                .putString("user_Avatar", TextUtils.isEmpty(headImg) ? "" : BaseApplication.getWyUrl() + headImg)
                .putString("user_sex", "1".equals(sex) ? "男" : "女")
                .putString("nickname", TextUtils.isEmpty(nickName) ? "未获取到昵称" : nickName)
                .putString("department", TextUtils.isEmpty(department) ? "未获取到相关部门" : department)
                .putString("duty", TextUtils.isEmpty(duty) ? "职务获取失败" : duty)
                .putString("code", TextUtils.isEmpty(code) ? "未知编号" : code)
                .putString("user_token", token)
                .putString("wyCode", wyCode)
                .putString("modules", modules)
                .putString("hids", hids)
                .putString("wyCompanyId", wyCompanyId)
                .putString("wyCompanyName", wyCompanyName)
                .apply();
        return true;
    }

    /**
     * 保存域名地址
     */
    public static void setWyUrl(String url) {
        getPreferences().edit().putString("wy_url", url).apply();
    }

    /**
     * 获取域名地址
     */
    public static String getWyUrl() {
        return getPreferences().getString("wy_url", "");
    }

    /**
     * 存储员工打卡
     */
    public static void setSignedIn(boolean result) {
        getPreferences().edit().putBoolean("qiandao", result).apply();
    }

    public static boolean isSignedIn() {
        return getPreferences().getBoolean("qiandao", false);
    }

    /**
     * 保存登陆账号
     */
    public static void setUserAccount(String um) {
        // commit writes before returning and reports success as a boolean, which is discarded
        // here.
        getPreferences().edit().putString("user_account", um).commit();
    }

    /**
     * 获取登陆账号
     */
    public static String getUserAccount() {
        return getPreferences().getString("user_account", "");
    }

    /**
     * 保存账户别名（昵称/姓名）
     */
    public static void setUserAlias(String um) {
        getPreferences().edit().putString("user_alias", um).commit();
    }

    /**
     * 获取账户别名（昵称-姓名）
     */
    public static String getUserAlias() {
        return getPreferences().getString("user_alias", "");
    }

    /**
     * 保存合同编号
     */
    public static void setWyContractNo(String um) {
        getPreferences().edit().putString("wy_contractno", um).commit();
    }

    /**
     * 获取合同编号
     */
    public static String getWyContractNo() {
        return getPreferences().getString("wy_contractno", "");
    }

    /**
     * 保存登陆密码
     */
    public static void setUserPassword(String um) {
        getPreferences().edit().putString("user_password", um).commit();
    }

    /**
     * 获取登陆密码
     */
    public static String getUserPassword() {
        return getPreferences().getString("user_password", "");
    }

    /**
     * 保存控制台权限
     */
    public static void setWorkModule(String um) {
        getPreferences().edit().putString("workModule", um).commit();
    }

    /**
     * 获取控制台权限
     */
    public static String getWorkModule() {
        return getPreferences().getString("workModule", "");
    }

    /**
     * 保存总控台统计权限
     */
    public static void setMainAllHuizong(String um) {
        getPreferences().edit().putString("mainAllHuizong", um).commit();
    }

    /**
     * 获取主页统计权限
     */
    public static String getMainAllHuizong() {
        return getPreferences().getString("mainAllHuizong", "");
    }

    /**
     * 保存统计与排行权限
     */
    public static void setReportAndRanking(String um) {
        getPreferences().edit().putString("reportAndRanking", um).commit();
    }

    /**
     * 获取统计与排行权限
     */
    public static String getReportAndRanking() {
        return getPreferences().getString("reportAndRanking", "");
    }

    /**
     * 保存key和value值
     */
    public static void setPreferenceValue(String key, String value) {
        // setPreferenceValue and setPreferenceEntry write the same file in the same way, so either
        // getter can read keys written by either setter.
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * 获取key所对应的value值
     */
    public static String getPreferenceValue(String key) {
        return getPreferences().getString(key, "");
    }

    /**
     * 保存工单下所有按钮权限
     */
    public static void setOrderBtnQx(String value) {
        getPreferences().edit().putString("orderBtnQx", value).commit();
    }

    /**
     * 获取保存工单下所有按钮权限
     */
    public static String getOrderBtnQx() {
        return getPreferences().getString("orderBtnQx", "");
    }

    /**
     * 保存key和value值
     */
    public static void setPreferenceEntry(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * 获取key所对应的value值
     */
    public static String getPreferenceEntry(String key) {
        return getPreferences().getString(key, "");
    }

    /**
     * 语音播报
     */
    public static void setSoundSwitch(boolean switchSound) {
        getPreferences().edit().putBoolean("switchSound", switchSound).commit();
    }

    /**
     * 获取语音播报开关
     */
    public static boolean isSoundOn() {
        // Voice announcements count as on until they are switched off.
        return getPreferences().getBoolean("switchSound", true);
    }

}
