// Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart, not served by Maven Central).
package com.github.mikephil.charting.components;

/**
 * The chart's legend. This stand-in keeps only the on/off switch; the pie chart draws no legend.
 */
public class Legend extends ComponentBase {
}
