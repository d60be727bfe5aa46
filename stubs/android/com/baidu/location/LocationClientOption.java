/* Stand-in for the Baidu location options (com.baidu.location): not the real library; it only keeps what is set. */
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
}
