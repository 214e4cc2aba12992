package app.db.finance;

/**
 * A finance category (ledger), a row of LEDGE_ENTRY: icon, name, ledger type (1981 expense,
 * 1991 income) and the group it is listed under.
 */
public final class AutoTag {
    public Long id;
    public int imageId;
    public String imageResId;
    public int drawableId;
    public String name;
    public boolean isCustom;
    public int ledgeType;
    public String category;

    public AutoTag() {
    }

    public AutoTag(Long id, int imageId, String imageResId, int drawableId, String name, boolean isCustom, int ledgeType, String category) {
        this.id = id;
        this.imageId = imageId;
        this.imageResId = imageResId;
        this.drawableId = drawableId;
        this.name = name;
        this.isCustom = isCustom;
        this.ledgeType = ledgeType;
        this.category = category;
    }
}
