package app.db.finance;

/**
 * A row of SAVINGS_GOAL_IMAGE: a picture attached to a savings goal.
 */
public final class SavingsGoalImage {
    public long id;
    public String savingsGoalId;
    public String imageUrl;
    public String drawableId;

    public SavingsGoalImage() {
    }

    public SavingsGoalImage(long id, String savingsGoalId, String imageUrl, String drawableId) {
        this.id = id;
        this.savingsGoalId = savingsGoalId;
        this.imageUrl = imageUrl;
        this.drawableId = drawableId;
    }

    /**
     * The name other versions of the app use for the image location.
     */
    public String getImagePath() {
        return imageUrl;
    }

    public void setImagePath(String value) {
        this.imageUrl = value;
    }
}
