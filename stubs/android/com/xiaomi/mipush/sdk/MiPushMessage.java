/* Stand-in for the MiPush message model (com.xiaomi.mipush.sdk): not the real library; a plain value a run fills. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The real message also carries a message id, type, notify id and category, which this stub lacks.
 */
public class MiPushMessage implements Serializable {
    private String content;
    private String topic;
    private String alias;
    private String title;
    private String description;
    private boolean notified;
    private HashMap<String, String> extra = new HashMap<>();

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public boolean isNotified() { return notified; }
    public void setNotified(boolean notified) { this.notified = notified; }
    public Map<String, String> getExtra() { return extra; }
    public void setExtra(Map<String, String> extra) { this.extra = new HashMap<>(extra); }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", topic=" + topic + ", alias=" + alias + ", title=" + title
                + ", description=" + description + ", notified=" + notified + ", extra=" + extra + "}";
    }
}
