/*
 * Pairs an icon resource id with a drawable and a text label. The constructor takes only a
 * BitmapDrawable, although the field holds any Drawable.
 */
package model2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableItem {
    public final int iconResId;
    public final Drawable icon;
    public final String label;

    public DrawableItem(int iconResId, BitmapDrawable icon, String label) {
        this.iconResId = iconResId;
        this.icon = icon;
        this.label = label;
    }
}
