/* Stand-in for Huawei's HMSAgent helper (com.huawei.android.hms.agent): not the real library; there is no HMS here.
   Calls are recorded in `calls` and do nothing else (no handler is called back). */
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HMSAgent {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * The handler is never called here, unlike HMSAgent.
     */
    public static void connect(Activity activity, ConnectHandler callback) {
        calls.add("connect");
    }

    public static final class Push {
        public static void getToken(GetTokenHandler handler) {
            calls.add("getToken");
        }

        public static void deleteToken(String token, DeleteTokenHandler handler) {
            calls.add("deleteToken " + token);
        }
    }
}
