/* Stand-in for the vivo push SDK client (com.vivo.push): not the real library; there is no push service here.
   The registration id is the one a run delivers to the app's receiver. */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static PushClient instance;
    private volatile String regId;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public String getRegId() {
        return regId;
    }

    /** Kept when a registration id reaches the app's receiver. */
    public void setRegId(String regId) {
        this.regId = regId;
    }
}
