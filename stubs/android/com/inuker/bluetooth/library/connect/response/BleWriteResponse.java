/* Stand-in for BluetoothKit's write callback: not the real library. */
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
