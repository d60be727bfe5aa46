/*
 * Reads and writes app settings and pending local records in the shared preferences that
 * PrefsHelper returns; each setter stores a string under a fixed key with apply(), so the write is
 * queued asynchronously rather than finished on return.
 */
package com.dd2007.app.jzgj.tools;

/**
 * 功能描述：设置项及本地记录的存取
 */
public class SpUtils {

    /**
     * 获取设置开关（如 doorVoice 开门语音），未设置时为开
     */
    public static boolean getSettingFlag(String key) {
        return PrefsHelper.getPreferences().getBoolean(key, true);
    }

    /**
     * 保存广告位弹窗标记
     */
    public static void setAdsensePositionPopup(String value) {
        PrefsHelper.getPreferences().edit().putString("adsensePositionPopup", value).apply();
    }

    /**
     * 保存待提交的蓝牙开门记录（json），空字符串表示已提交
     */
    public static void setBleDoorOpenRecord(String json) {
        PrefsHelper.getPreferences().edit().putString("bleDoorOpenRecord", json).apply();
    }
}
