/*
 * Static JSON helpers built on Gson that turn strings into objects or lists and back. The parse
 * and convert methods catch any exception and return null instead of throwing, so callers must
 * check the result.
 */
package com.dd2007.app.jzgj.base;

import com.dd2007.app.jzgj.tools.AppLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * bean基类
 */

public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * This shared instance is used only by parseToT; the other helpers build their own Gson on
     * each call.
     */
    private static Gson GSON = new Gson();


    /**
     * type must describe the whole list, such as a Gson TypeToken for List<Foo>. A malformed
     * string prints the stack trace and yields null.
     */
    public static <T> List<T> parseToList(String json, Type type) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T parseToT(String jsonStr, Class<T> type) {
        T t = null;
        try {
            // The raw input is logged before parsing, so the string that failed still shows in the
            // log when parsing throws.
            AppLog.logInfoTagged("JsonUtil", "JsonStr === " + jsonStr);
            t = GSON.fromJson(jsonStr, type);
        } catch (Exception e) {
            AppLog.logInfoTagged("JsonUtil", "解析json数据时出现异常:" + e.toString());
            return null;
        }
        return t;
    }

    //将json数组转为java类数组
    public static <T> List<T> jsonArrayToJava(String jsonData, Type type) {
        try {
            GsonBuilder gson = new GsonBuilder();
            Gson gson2 = gson.create();
            return gson2.fromJson(jsonData, type);
        } catch (Exception e) {
            return null;
        }
    }

    //将java类数组转为json字符串
    public static String javaToJson(Object javaObj, Type type) {
        try {
            GsonBuilder gson = new GsonBuilder();
            Gson gson2 = gson.create();
            return gson2.toJson(javaObj, type);
        } catch (Exception e) {
            return null;
        }
    }

    //bean to json
    public static String getJsonStringByEntity(Object o) {
        String jsonStr;
        Gson gson = new Gson();
        jsonStr = gson.toJson(o);
        System.out.print(jsonStr);
        return jsonStr;
    }

    //List<Bean> to json
    public static <E> String getJsonStringByList(List<E> list) {
        // Each element is serialized on its own and joined with commas: two beans give
        // "[{...},{...}]", and an empty list gives "[]".
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Gson gson = new Gson();
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                sb.append(gson.toJson(list.get(i)) + ",");
            } else {
                sb.append(gson.toJson(list.get(i)));
            }

        }
        sb.append("]");
        return sb.toString();
    }


}
