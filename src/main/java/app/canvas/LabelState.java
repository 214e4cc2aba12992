/*
 * Label counter, step and anchor, kept as a canvas element of kind 1.
 */
package app.canvas;

import style.Anchor;

public final class LabelState extends Element {

    public int count = 0;
    public int step = 1;
    public Anchor style = Anchor.END;

    public LabelState() {
        value = 1;
    }
};
