package com.dd2007.app.jzgj.okhttp3.entity.eventBus;

/**
 * Pending-work badge: a number as text, empty to hide it.
 */
public class WorkBadgeCount {
    /**
     * Fixed at construction, so changing the badge takes a new event.
     */
    private String count;

    public WorkBadgeCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
