/* Stand-in for HMSAgent's connect callback: not the real library. */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
