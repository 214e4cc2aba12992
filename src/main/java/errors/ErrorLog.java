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
}
