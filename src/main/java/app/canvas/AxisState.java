/*
 * Axis counter and anchor style, stored as a canvas element of kind 2.
 */
package app.canvas;

import style.Anchor;

public final class AxisState extends Element {

    public int count = 0;
    public Anchor style = Anchor.START;

    public AxisState() {
        value = 2;
    }
};
