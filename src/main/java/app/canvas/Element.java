/*
 * Base for canvas items, tagged by an integer kind code.
 */
package app.canvas;

public class Element {
    /*! 1 - label
        2 - axis
    */
    public int value = 0;
}
