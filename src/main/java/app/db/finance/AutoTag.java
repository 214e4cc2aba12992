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

    /**
     * A built-in (not custom) ledger: its icon drawable, the resource name of its image, its name,
     * its ledger type and its group. The icon serves as both the image and the drawable.
     */
    public AutoTag(Long id, int imageId, String imageResId, String name, int ledgeType, String category) {
        this.id = id;
        this.imageId = imageId;
        this.imageResId = imageResId;
        this.drawableId = imageId;
        this.name = name;
        this.ledgeType = ledgeType;
        this.category = category;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLedgeType() {
        return ledgeType;
    }

    public void setLedgeType(int ledgeType) {
        this.ledgeType = ledgeType;
    }

    /**
     * The names other versions of the app use for the icon drawable and its resource name.
     */
    public int getIconRes() {
        return imageId;
    }

    public void setIconRes(int value) {
        this.imageId = value;
    }

    public String getIconName() {
        return imageResId;
    }

    public void setIconName(String value) {
        this.imageResId = value;
    }

    /** The ledger type (1991 income, 1981 expense), as the category pickers read it. */
    public int getType() {
        return ledgeType;
    }
}
