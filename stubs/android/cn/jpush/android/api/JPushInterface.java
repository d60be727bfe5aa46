/* Stand-in for the JPush SDK (cn.jpush.android.api): not the real library; there is no push service here.
   Calls are recorded in `calls`; messages reach the app's JPushReceiver as ordinary broadcasts. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JPushInterface {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public static void setAlias(Context context, int sequence, String alias) {
        calls.add("setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        calls.add("deleteAlias " + sequence);
    }
}
