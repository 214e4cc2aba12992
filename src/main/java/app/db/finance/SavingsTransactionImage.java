package app.db.finance;

/**
 * A row of SAVINGS_TRANSACTION_IMAGE: a picture attached to a savings transaction.
 */
public final class SavingsTransactionImage {
    public Long id;
    public String imageUrl;
    public Long transactionId;

    public SavingsTransactionImage() {
    }

    public SavingsTransactionImage(Long id, String imageUrl, Long transactionId) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.transactionId = transactionId;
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
