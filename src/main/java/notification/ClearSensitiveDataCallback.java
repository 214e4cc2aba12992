package notification;

/**
 * Told when the user confirms that the app's local data may be cleared (the language change in
 * Settings asks first, since the app restarts).
 */
public interface ClearSensitiveDataCallback {
    void onClearRequested();
}
