// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, not served by Maven Central).
package com.github.mikephil.charting.components;

/**
 * The chart's description label. This stand-in holds no text, so an enabled description draws
 * nothing.
 */
public class Description extends ComponentBase {
}
