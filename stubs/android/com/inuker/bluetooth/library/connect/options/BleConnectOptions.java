/* Stand-in for BluetoothKit's connect options (com.inuker.bluetooth.library.connect.options): not the real library;
   there is no radio, so retries and timeouts are not used. */
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    private BleConnectOptions() {
    }

    public static class Builder {
        public Builder setConnectRetry(int retry) { return this; }
        public Builder setConnectTimeout(int timeout) { return this; }
        public Builder setServiceDiscoverRetry(int retry) { return this; }
        public Builder setServiceDiscoverTimeout(int timeout) { return this; }

        public BleConnectOptions build() {
            return new BleConnectOptions();
        }
    }
}
