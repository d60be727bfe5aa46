/* Stand-in for BluetoothKit's GATT profile (com.inuker.bluetooth.library.model): not the real library; no services are listed. */
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
