// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), for the JVM host (Robolectric):
// what a chart reads from any of its data sets.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** The first entry at this x index, or null. */
    Entry getEntryForXIndex(int xIndex);

    /** The colour of the entry at this position (colours repeat when fewer). */
    int getColor(int index);

    void setDrawValues(boolean enabled);
}
