/* Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): not the real library; there is no push service here.
   Registration calls are recorded in `calls` and do nothing else. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiPushClient {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void setAlias(Context context, String alias, String category) {
        calls.add("setAlias " + alias + " " + category);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        calls.add("unsetAlias " + alias + " " + category);
    }
}
