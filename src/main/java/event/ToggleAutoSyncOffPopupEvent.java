package event;

/**
 * Event showing or hiding the home dashboard's auto-sync-off popup.
 */
public final class ToggleAutoSyncOffPopupEvent {
    public final boolean visible;

    public ToggleAutoSyncOffPopupEvent(boolean visible) {
        this.visible = visible;
    }
}
