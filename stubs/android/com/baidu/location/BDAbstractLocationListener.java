/* Stand-in for the Baidu location listener (com.baidu.location): not the real library. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
