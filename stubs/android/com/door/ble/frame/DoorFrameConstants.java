/* Stand-in for the vendor BLE door SDK's frame constants (com.door.ble.frame): not the real library. The real
   protocol bytes are unknown; these are plain distinct values chosen here, so frames built with them will not open
   a real door. */
package com.door.ble.frame;

public class DoorFrameConstants {
    public static final byte[] pairBytes = {(byte) 0x01, (byte) 0x02};
    public static final byte[] queryHeadBytes = {(byte) 0x11, (byte) 0x12, (byte) 0x13, (byte) 0x14};
    public static final byte[] queryTailBytes = {(byte) 0x21, (byte) 0x22, (byte) 0x23, (byte) 0x24};
}
