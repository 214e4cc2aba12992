package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

import model2.KeyValueOption;

/**
 * A static helper that R8 merged into this class: the fonts notes and journals can be written in.
 */
public final class FontOptions {
    private FontOptions() {
    }

    /**
     * The font options of the note and journal editors, each a new unselected option whose key
     * names the asset fonts/<key>.ttf and whose value is the name shown.
     */
    public static ArrayList<KeyValueOption> c() {
        ArrayList<KeyValueOption> fonts = new ArrayList<>();
        fonts.add(new KeyValueOption("plusjakartasans_regular", "Plus Jakarta Sans"));
        fonts.add(new KeyValueOption("serif", "Serif"));
        return fonts;
    }
}
