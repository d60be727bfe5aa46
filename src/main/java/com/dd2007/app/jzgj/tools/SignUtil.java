/*
 * Builds a request signature. Parameters are sorted by key, empty values are dropped, and the rest
 * are joined as key=value& pairs with trimmed values. key=<given key> is then appended, and the
 * string is MD5-hashed into uppercase hex. newParams returns a fresh HashMap for callers to fill.
 */
package com.dd2007.app.jzgj.tools;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 功能描述：签名生成
 */
public class SignUtil {

    public static Map<String, String> newParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }

    public static String signParams(Map<String, String> params, String key) {
        Set<String> paramsKeys = params.keySet();
        String[] ss = paramsKeys.toArray(new String[paramsKeys.size()]);
        // Keys sort by String natural order, which is case-sensitive, so uppercase letters come
        // before lowercase.
        Arrays.sort(ss);
        StringBuilder sb = new StringBuilder();
        for (String s : ss) {
            // For example, {b:" 2 ", a:"1", c:""} with key K gives "a=1&b=2&key=K" before hashing.
            if (!TextUtils.isEmpty(params.get(s))) {
                sb.append(s).append("=").append(params.get(s).trim()).append("&");
            }
        }
        sb.append("key=").append(key);

        return EncryptUtils.encryptMD5ToString(sb.toString()).toUpperCase();
    }
}
