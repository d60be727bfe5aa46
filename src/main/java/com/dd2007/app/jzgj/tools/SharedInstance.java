package com.dd2007.app.jzgj.tools;

import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkWupinSaveBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shared Gson helper. Parsing returns null when the text is not JSON of the given type.
 */
public class SharedInstance {

    private static final SharedInstance INSTANCE = new SharedInstance();
    private final Gson gson = new Gson();

    public static SharedInstance getInstance() {
        return INSTANCE;
    }

    /**
     * Malformed JSON, or JSON of the wrong shape, is logged and returns null; a null string also
     * yields null.
     */
    public <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            AppLog.logInfoTagged("SharedInstance", "解析json数据时出现异常:" + e);
            return null;
        }
    }

    /**
     * Same as fromJson.
     */
    public <T> T parseToT(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /** The selected materials as one JSON array of {name, num, hdprice, coding}. */
    public String formatMaterialNames(ArrayList<WorkWupinSaveBean> materials) {
        // An empty list gives "[]" and a null list gives "null".
        return toJson(materials);
    }
}
