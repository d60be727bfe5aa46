/* Stand-in for MPAndroidChart (com.github.mikephil.charting): not the real library (a renderer, not rebuilt); animation kinds, accepted and not played. */
package com.github.mikephil.charting.animation;

public class Easing {
    /**
     * Only two of MPAndroidChart's easing kinds exist here.
     */
    public enum EasingOption {
        Linear, EaseInOutQuad
    }
}
