package app.models;

import entities.CategoryScore;

/**
 * A trivia category with the points won in it so far (the sum of its question scores).
 */
public final class CategoryResult {
    public final CategoryScore category;
    public final int points;

    public CategoryResult(CategoryScore category, int points) {
        this.category = category;
        this.points = points;
    }
}
