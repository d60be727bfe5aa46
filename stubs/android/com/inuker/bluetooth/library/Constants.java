/* Stand-in for BluetoothKit's response codes (com.inuker.bluetooth.library): not the real library. */
package com.inuker.bluetooth.library;

public class Constants {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
}
