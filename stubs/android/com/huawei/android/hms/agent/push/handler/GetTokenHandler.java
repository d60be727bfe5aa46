/* Stand-in for HMSAgent's get-token callback: not the real library. */
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rst);
}
