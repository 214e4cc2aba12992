/*
 * Drawing state for a canvas: its element list, origin, label and axis settings, brush, line
 * styles, and the minimums, ranges and scales that turn Cartesian coordinates into pixels.
 * copyFrom assigns every field, but the history stack, element list, origin and state objects are
 * shared by reference. Changes made through one canvas therefore show up in the other.
 */
package app.canvas;

import style.Anchor;

import java.util.ArrayList;
import java.util.Stack;

public final class Canvas2 {
    public Stack<Canvas2> history = new Stack<Canvas2>();
    public ArrayList<Element> elements = new ArrayList<Element>();
    public Point origin = new Point(0, 0);

    public LabelState labelState = new LabelState();
    public AxisState axisState = new AxisState();
    public Brush brush = new Brush();

    public Anchor startStyle = Anchor.START;  // стиль начала линии
    public Anchor endStyle = Anchor.END;      // стиль конца линии

    public int strokeWidth = 2;
    public int fillMode = 1;
    public int cursor;
    public int joinMode = 1;

    public int minX, minY;
    public int rangeX, rangeY;
    public float scaleX, scaleY;

    public Canvas2(Canvas2 other) {
        copyFrom(other);
    }

    public void copyFrom(Canvas2 other) {
        this.history = other.history;
        this.elements = other.elements;
        origin = other.origin;
        this.labelState = other.labelState;
        this.axisState = other.axisState;
        this.brush = other.brush;
        this.startStyle = other.startStyle;
        this.endStyle = other.endStyle;
        this.strokeWidth = other.strokeWidth;
        this.fillMode = other.fillMode;
        this.cursor = other.cursor;
        this.joinMode = other.joinMode;
        this.minX = other.minX;
        this.minY = other.minY;
        this.rangeX = other.rangeX;
        this.rangeY = other.rangeY;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
    }

/*
*  x - целочисленная координата на Cartesian
*/
    public float toPixelX(int x) {
        // Linear map from minX to 0 and from minX + rangeX to scaleX; e.g. minX 0, rangeX 10,
        // scaleX 200, x 5 gives 100.
        return (((float) x - minX) * scaleX) / rangeX;
    }
    public float toPixelY(int y) {
        // Y is flipped so minY maps to scaleY and minY + rangeY to 0; e.g. y 5, minY 0, rangeY 10,
        // scaleY 200 gives 100. A zero range divides in float and gives infinity or NaN rather
        // than an exception.
        return (1 - ((float) y - minY) / (float) rangeY) * scaleY;
    }

    public Canvas2() {}
    public void addElement(Element el) {
        // The first null slot is reused so other elements keep their indices; the list grows only
        // when no slot is free.
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) == null) {
                elements.set(i, el);
                return;
            }
        }
        elements.add(el);
    }
};
