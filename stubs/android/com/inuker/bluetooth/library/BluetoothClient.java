/* Stand-in for inuker BluetoothKit (com.inuker.bluetooth.library): not the real library; there is no radio here.
   The BLE door is a device: search and connect see only the devices a run registers with setRunDevices (none by
   default); frames written to a connected device are kept in writtenFrames and answered with REQUEST_SUCCESS.
   Callbacks come on the main thread. */
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class BluetoothClient {
    public static final List<byte[]> writtenFrames = Collections.synchronizedList(new ArrayList<byte[]>());
    private static volatile List<SearchResult> runDevices = Collections.emptyList();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> connected = new CopyOnWriteArraySet<>();

    public BluetoothClient(Context context) {
    }

    /** Run setting: the devices in range. */
    public static void setRunDevices(SearchResult... devices) {
        runDevices = Arrays.asList(devices);
    }

    private static boolean inRange(String mac) {
        for (SearchResult device : runDevices) {
            if (device.getAddress().equalsIgnoreCase(mac)) {
                return true;
            }
        }
        return false;
    }

    public boolean isBluetoothOpened() {
        // Always true whatever the adapter state, whereas the library reports whether Bluetooth is
        // actually on.
        return true;
    }

    public boolean openBluetooth() {
        return true;
    }

    public void search(SearchRequest request, final SearchResponse response) {
        final List<SearchResult> devices = runDevices;
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onSearchStarted();
                for (SearchResult device : devices) {
                    response.onDeviceFounded(device);
                }
                response.onSearchStopped();
            }
        });
    }

    /**
     * Empty: a search already posted still reports every registered device and then its stop
     * callback.
     */
    public void stopSearch() {
    }

    public void connect(String mac, BleConnectResponse response) {
        connect(mac, null, response);
    }

    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        final boolean found = inRange(mac);
        if (found) {
            connected.add(mac);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(found ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED,
                        found ? new BleGattProfile() : null);
            }
        });
    }

    public void disconnect(String mac) {
        connected.remove(mac);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        final boolean ok = connected.contains(mac);
        if (ok) {
            writtenFrames.add(value.clone());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
            }
        });
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        // Same as write here, including the recorded frame and the success reply.
        write(mac, service, character, value, response);
    }

    /**
     * Only the registration result is posted; no onNotify data ever arrives, unlike a real device
     * sending notifications.
     */
    public void notify(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        final boolean ok = connected.contains(mac);
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(ok ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED);
            }
        });
    }
}
