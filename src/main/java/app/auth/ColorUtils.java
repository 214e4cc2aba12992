/*
 * Turns hex colour strings into Android colour ints for charts, either from any given list or from
 * one built-in set of twelve.
 */
package app.auth;

import android.graphics.Color;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ColorUtils {
    public static final List<String> hexColors = CollectionsKt.listOf(new String[]{"#FF6F00", "#FF80A2", "#2385F9", "#F3235A", "#5C38D5", "#14A88F", "#FF5A5A", "#FFB636", "#14A854", "#FF0000", "#0F32F8", "#DF6005", "#6F00FF", "#00701a", "#1976D2", "#c66900", "#009487", "#e91e63", "#98ee99", "#0C4232", "#6AA91E", "#B71C1C", "#5C38D5", "#FF8D36"});

    /**
     * Keeps input order, with one int per code. An empty list gives an empty list. Any string that
     * Color.parseColor cannot read throws IllegalArgumentException and stops the whole conversion.
     */
    public static ArrayList<Integer> parseColors(List<String> colorCodes) {
        ArrayList arrayList = new ArrayList();
        Iterator it = colorCodes.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(Color.parseColor((String) it.next())));
        }
        return arrayList;
    }

    public static int[] chartColors() {
        // A new array is built on each call, so a caller may change it without affecting the next
        // caller.
        return new int[]{ColorTemplate.rgb("#d50000"), ColorTemplate.rgb("#870d4e"), ColorTemplate.rgb("#aa00ff"), ColorTemplate.rgb("#6ec6ff"), ColorTemplate.rgb("#304ffe"), ColorTemplate.rgb("#00bfa5"), ColorTemplate.rgb("#ffab00"), ColorTemplate.rgb("#ff6d00"), ColorTemplate.rgb("#dd2c00"), ColorTemplate.rgb("#3949ab"), ColorTemplate.rgb("#009688"), ColorTemplate.rgb("#673ab7")};
    }
}
