/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart), which no reachable registry serves.
 * Only the members the app calls, under the library's own names; the chart views keep and draw the data given.
 */
package com.github.mikephil.charting.data;

/** A pie slice: its value (y) and an optional label. */
public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value) {
        super(0f, value);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() { return getY(); }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
}
