/*
 * Carries a show-or-hide flag and a target view id as one mutable message object; only the
 * two-argument constructor sets the id.
 */
package com.dd2007.app.jzgj.okhttp3.entity.eventBus;

public class EBGuideView {
    private boolean isShowGuide = false; //false-不显示；true-显示
    private int targetViewId; //引导图需要指向的对象

    /**
     * Leaves targetViewId at 0, which readers receive in place of a real id.
     */
    public EBGuideView(boolean isShowGuide) {
        this.isShowGuide = isShowGuide;
    }

    public EBGuideView(boolean isShowGuide, int targetViewId) {
        this.isShowGuide = isShowGuide;
        this.targetViewId = targetViewId;
    }

    public boolean isShowGuide() {
        return isShowGuide;
    }

    public void setShowGuide(boolean showGuide) {
        isShowGuide = showGuide;
    }

    public int getTargetViewId() {
        return targetViewId;
    }

    public void setTargetViewId(int targetViewId) {
        this.targetViewId = targetViewId;
    }
}
