package entities;

/**
 * A row of TRIVIA_CATEGORY: a trivia category with its icon and colour.
 */
public final class CategoryScore {
    public String id;
    public Integer drawableId;
    public String drawableName;
    public Integer color;
    public String description;
    public String categoryName;

    public CategoryScore() {
    }

    public CategoryScore(String id, Integer drawableId, String drawableName, Integer color, String description, String categoryName) {
        this.id = id;
        this.drawableId = drawableId;
        this.drawableName = drawableName;
        this.color = color;
        this.description = description;
        this.categoryName = categoryName;
    }
}
