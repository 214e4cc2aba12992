package org.quatevo.com.database.greendao.entites.productivity;

/**
 * A row of GROCERY_CATEGORY: a category of grocery items.
 */
public final class GroceryCategory {
    public String uuid;
    public String name;

    public GroceryCategory() {
    }

    public GroceryCategory(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
