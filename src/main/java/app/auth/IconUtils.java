/*
 * Sizes an adaptive icon by setting its drawing bounds to the given width and height from the
 * origin.
 */
package app.auth;

import android.graphics.drawable.AdaptiveIconDrawable;

public final class IconUtils {
    public static void setIconBounds(AdaptiveIconDrawable adaptiveIconDrawable, int iconSize, int iconSize2) {
        adaptiveIconDrawable.setBounds(0, 0, iconSize, iconSize2);
    }
}
