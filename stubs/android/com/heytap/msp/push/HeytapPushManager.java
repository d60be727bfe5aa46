/* Stand-in for the Heytap (OPPO) push SDK 2.x (com.heytap.msp.push): not the real library; there is no push service
   here. Calls are recorded in `calls`; support and the registration id are what a run sets (none by default). */
package com.heytap.msp.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeytapPushManager {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private static volatile boolean supported;
    private static volatile String registerId;

    public static void init(Context context, boolean debug) {
        calls.add("init " + debug);
    }

    public static boolean isSupportPush() {
        return supported;
    }

    public static String getRegisterID() {
        return registerId;
    }

    /** Run setting: whether this device has the push service, and the id it registered. */
    public static void setRunPush(boolean supported, String registerId) {
        HeytapPushManager.supported = supported;
        HeytapPushManager.registerId = registerId;
    }
}
