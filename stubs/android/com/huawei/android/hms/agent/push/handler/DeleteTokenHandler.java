/* Stand-in for HMSAgent's delete-token callback: not the real library. */
package com.huawei.android.hms.agent.push.handler;

public interface DeleteTokenHandler {
    void onResult(int rst);
}
