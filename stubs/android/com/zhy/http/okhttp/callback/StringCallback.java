/* Stand-in for okhttputils (com.zhy.http.okhttp): not the real library; non-generic, so that overrides of
   onResponse(String, int) and of onResponse(Object, int) both compile and both get called. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class StringCallback {

    public void onBefore(Request request, int id) {
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(String response, int id) {
    }

    /** What the request call invokes with the body text; by default hands it to onResponse(String, int). */
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }
}
