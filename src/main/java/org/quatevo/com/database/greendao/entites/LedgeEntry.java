package org.quatevo.com.database.greendao.entites;

/**
 * A row of the older four-column LEDGE_ENTRY table: a finance category with its icon and
 * ledger type (1981 expense, 1991 income).
 */
public final class LedgeEntry {
    public Long id;
    public int imageId;
    public String name;
    public int ledgeType;

    public LedgeEntry() {
    }

    public LedgeEntry(Long id, int imageId, String name, int ledgeType) {
        this.id = id;
        this.imageId = imageId;
        this.name = name;
        this.ledgeType = ledgeType;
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
}
