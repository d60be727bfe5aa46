/* Stand-in for BluetoothKit's search request (com.inuker.bluetooth.library.search): not the real library; a plain value. */
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private SearchRequest() {
    }

    public static class Builder {
        public Builder searchBluetoothLeDevice(int duration) {
            return this;
        }

        public Builder searchBluetoothLeDevice(int duration, int times) {
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest();
        }
    }
}
