/* Stand-in for the Heytap push callback service base (com.heytap.msp.push.service): not the real library. Delivers a
   message as CompatibleDataMessageCallbackService does. */
package com.heytap.msp.push.service;

public class DataMessageCallbackService extends CompatibleDataMessageCallbackService {
}
