/* Stand-in for BluetoothKit's found device (com.inuker.bluetooth.library.search): not the real library; a plain value. */
package com.inuker.bluetooth.library.search;

public class SearchResult {
    public final int rssi;
    private final String address;
    private final String name;

    public SearchResult(String address, String name, int rssi) {
        this.address = address;
        this.name = name;
        this.rssi = rssi;
    }

    public String getAddress() { return address; }
    public String getName() { return name; }
}
