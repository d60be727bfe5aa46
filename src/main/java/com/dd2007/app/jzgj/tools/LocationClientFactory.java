/*
 * Lazily creates one shared factory, holding the application context, that builds Baidu
 * LocationClient objects set to return addresses.
 */
package com.dd2007.app.jzgj.tools;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 功能描述：百度定位Client工厂
 */
public class LocationClientFactory {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built factory to
     * other threads.
     */
    private static volatile LocationClientFactory instance;
    private Context context;

    private LocationClientFactory(Context context) {
        // Holds the application context so no activity is kept.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls ignore theirs.
     */
    public static LocationClientFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationClientFactory.class) {
                if (instance == null) {
                    instance = new LocationClientFactory(context);
                }
            }
        }
        return instance;
    }

    /**
     * 新建定位Client，定位结果带地址信息
     */
    public LocationClient getLocationClient() {
        // Builds a new client on each call; the factory neither keeps nor starts it.
        LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        return client;
    }
}
