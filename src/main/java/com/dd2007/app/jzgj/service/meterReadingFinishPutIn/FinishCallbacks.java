/*
 * Carries the outcome of one task upload, as a flag and a message.
 */
package com.dd2007.app.jzgj.service.meterReadingFinishPutIn;

public class FinishCallbacks {
    public interface SaveListener {
        void onSaveResult(boolean success, String msg);
    }
}
