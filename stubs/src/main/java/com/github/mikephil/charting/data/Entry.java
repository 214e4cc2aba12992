/*
 * Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay:MPAndroidChart), which no reachable registry serves.
 * Only the members the app calls, under the library's own names; the chart views keep and draw the data given.
 */
package com.github.mikephil.charting.data;

/** One value of a data set: x, y and an optional payload. */
public class Entry {
    private float x;
    private float y;
    private Object mData;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        mData = data;
    }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public Object getData() { return mData; }
    public void setData(Object data) { mData = data; }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
