package org.quatevo.com.database.greendao.entites.productivity;

/**
 * A row of GROCERY_ITEM: a grocery item of a category; selected puts it on the shopping list and
 * checked marks it bought.
 */
public final class GroceryItem {
    public String uuid;
    public String name;
    public String categoryUuid;
    public boolean selected;
    public boolean checked;

    public GroceryItem() {
    }

    public GroceryItem(String uuid, String name, String categoryUuid, boolean selected, boolean checked) {
        this.uuid = uuid;
        this.name = name;
        this.categoryUuid = categoryUuid;
        this.selected = selected;
        this.checked = checked;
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

    public String getCategoryUuid() {
        return categoryUuid;
    }

    public void setCategoryUuid(String categoryUuid) {
        this.categoryUuid = categoryUuid;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
