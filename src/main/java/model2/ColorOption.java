/*
 * Wraps a single colour resource id, with a toString that prints it.
 */
package model2;

public final class ColorOption {
    public int colorResId;

    public ColorOption() {
    }

    public ColorOption(int colorResId) {
        this.colorResId = colorResId;
    }

    @Override
    public final String toString() {
        return "ColorOption{" +
                "colorResId=" + colorResId +
                '}';
    }
}
