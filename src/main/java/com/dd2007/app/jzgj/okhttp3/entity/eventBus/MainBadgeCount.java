package com.dd2007.app.jzgj.okhttp3.entity.eventBus;

/**
 * Unread-message badge: count is the text shown, empty to hide it; badgeCount the number.
 */
public class MainBadgeCount {
    private String count;
    /**
     * Stays 0 unless setBadgeCount is called; the constructor sets only count.
     */
    private int badgeCount;

    public MainBadgeCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
