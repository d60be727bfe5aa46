/*
 * Lazily creates one shared BluetoothClient built on the application context, using double-checked
 * locking on the class. The volatile field makes a fully built instance visible to threads that
 * pass the first, unsynchronized null check.
 */
package com.dd2007.app.jzgj.tools.bluetooth;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.inuker.bluetooth.library.BluetoothClient;

/**
 * 蓝牙Client持有类--单例
 */
public class BluetoothClientHolder {
    private static volatile BluetoothClient instance;

    /**
     * 获取BluetoothClient的单例
     */
    public static BluetoothClient getInstance() {
        if (instance == null) {
            synchronized (BluetoothClientHolder.class) {
                if (instance == null) {
                    instance = new BluetoothClient(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

}
