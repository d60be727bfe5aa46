/* Stand-in for the vivo push notification model (com.vivo.push.model): not the real library; a plain value a run fills. */
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage implements Serializable {
    private String skipContent;
    private HashMap<String, String> params = new HashMap<>();

    public String getSkipContent() { return skipContent; }
    public void setSkipContent(String skipContent) { this.skipContent = skipContent; }
    public Map<String, String> getParams() { return params; }
    public void setParams(Map<String, String> params) { this.params = new HashMap<>(params); }
}
