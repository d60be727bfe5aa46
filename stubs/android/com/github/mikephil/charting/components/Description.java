/* Stand-in for MPAndroidChart (com.github.mikephil.charting): not the real library (a renderer, not rebuilt); the chart's description text. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
