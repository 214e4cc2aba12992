/*
 * Event carrying one flag for whether the dashboard progress indicator is shown. Two events are
 * equal exactly when their flags match, and toString prints that flag.
 */
package event;

public final class ToggleDashboardProgressEvent {
    public final boolean visible;

    public ToggleDashboardProgressEvent(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleDashboardProgressEvent)) {
            return false;
        }
        return this.visible == ((ToggleDashboardProgressEvent) obj).visible;
    }

    @Override
    public final int hashCode() {
        // Hash is 1 for true and 0 for false, so equal events always share a hash.
        boolean isVisible = this.visible;
        if (isVisible) {
            return 1;
        }
        return isVisible ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ToggleDashboardProgressEvent(visible=" + this.visible + ")";
    }
}
