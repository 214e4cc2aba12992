package app.db.finance;

/**
 * A row of CREDIT_IMAGE: a picture attached to a loan or lending account.
 */
public final class CreditImage {
    public String id;
    public String accountId;
    public String imageUrl;
    public String drawableId;

    public CreditImage() {
    }

    public CreditImage(String id, String accountId, String imageUrl, String drawableId) {
        this.id = id;
        this.accountId = accountId;
        this.imageUrl = imageUrl;
        this.drawableId = drawableId;
    }

    /**
     * The names other versions of the app use for the image location.
     */
    public String getImagePath() {
        return imageUrl;
    }

    public void setImagePath(String value) {
        this.imageUrl = value;
    }

    public String getFilePath() {
        return imageUrl;
    }

    public void setFilePath(String value) {
        this.imageUrl = value;
    }
}
