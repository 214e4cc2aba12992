package errors;

/**
 * A row of MPESA_PROCESSING_ERROR: an SMS the importers could not parse, with the error.
 */
public final class ErrorLog {
    public Long id;
    public String smsBody;
    public String errorBody;

    public ErrorLog() {
    }

    public ErrorLog(Long id, String smsBody, String errorBody) {
        this.id = id;
        this.smsBody = smsBody;
        this.errorBody = errorBody;
    }

    /**
     * The names other versions of the app use for the SMS text and the error.
     */
    public String getBody() {
        return smsBody;
    }

    public void setBody(String value) {
        this.smsBody = value;
    }

    public String getDetails() {
        return errorBody;
    }

    public void setDetails(String value) {
        this.errorBody = value;
    }
}
