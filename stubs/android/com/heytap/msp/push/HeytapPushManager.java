/* Stand-in for the Heytap (OPPO) push SDK 2.x (com.heytap.msp.push): not the real library; there is no push service
   here: the device reports no push support and no registration id. */
package com.heytap.msp.push;

public class HeytapPushManager {
    /**
     * Always false here; the SDK checks the device.
     */
    public static boolean isSupportPush() {
        return false;
    }

    public static String getRegisterID() {
        return null;
    }
}
