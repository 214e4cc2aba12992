package languages;

/**
 * One language the app can be shown in: its flag drawable, its name as listed and its locale code.
 * The language screen edits name and code of the selected entry in place.
 */
public final class Language {
    public int flagResId;
    public String name;
    public String code;

    public Language(int flagResId, String name, String code) {
        this.flagResId = flagResId;
        this.name = name;
        this.code = code;
    }

    /**
     * The flag drawable, under the name WalkThroughActivity reads it by.
     */
    public int getIconRes() {
        return flagResId;
    }
}
