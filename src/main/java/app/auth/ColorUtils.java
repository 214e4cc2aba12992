package app.auth;

import android.graphics.Color;

import t2.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ColorUtils {
    /**
     * 24 entries; #5C38D5 appears twice.
     */
    public static final List<String> hexColors = d6.b_2.o(new String[]{"#FF6F00", "#FF80A2", "#2385F9", "#F3235A", "#5C38D5", "#14A88F", "#FF5A5A", "#FFB636", "#14A854", "#FF0000", "#0F32F8", "#DF6005", "#6F00FF", "#00701a", "#1976D2", "#c66900", "#009487", "#e91e63", "#98ee99", "#0C4232", "#6AA91E", "#B71C1C", "#5C38D5", "#FF8D36"});

    /**
     * Keeps input order and an empty list gives an empty result; a malformed code makes
     * Color.parseColor throw, so no list is returned at all.
     */
    public static ArrayList parseColors(List colorCodes) {
        ArrayList arrayList = new ArrayList();
        Iterator it = colorCodes.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(Color.parseColor((String) it.next())));
        }
        return arrayList;
    }

    public static int[] chartColors() {
        return new int[]{a_2.a("#d50000"), a_2.a("#870d4e"), a_2.a("#aa00ff"), a_2.a("#6ec6ff"), a_2.a("#304ffe"), a_2.a("#00bfa5"), a_2.a("#ffab00"), a_2.a("#ff6d00"), a_2.a("#dd2c00"), a_2.a("#3949ab"), a_2.a("#009688"), a_2.a("#673ab7")};
    }
}
