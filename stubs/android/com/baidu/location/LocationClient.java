/* Stand-in for the Baidu location SDK client (com.baidu.location): not the real library; there is no positioning here.
   start() hands every registered listener, on the main thread, the location set for the run: setRunLocation(...) or
   the system properties baidu.location.lat / .lng / .addr; by default 0,0 with no address. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static volatile BDLocation runLocation;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public static void setRunLocation(double latitude, double longitude, String addrStr) {
        runLocation = new BDLocation(latitude, longitude, addrStr);
    }

    /**
     * Kept but never read, so options change nothing here, unlike the SDK.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        final BDLocation location = runLocation != null ? runLocation : new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.lat", "0")),
                Double.parseDouble(System.getProperty("baidu.location.lng", "0")),
                System.getProperty("baidu.location.addr"));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
