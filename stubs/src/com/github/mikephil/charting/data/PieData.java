// Stand-in for MPAndroidChart's PieData (com.github.PhilJay:MPAndroidChart, not served by Maven Central).
package com.github.mikephil.charting.data;

/**
 * The data a pie chart draws: a single data set.
 */
public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
