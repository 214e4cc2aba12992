package app.event;

/**
 * Tells the loans tab that the finance screen's main bottom sheet opened or closed.
 */
public final class MainBottomSheetChangeEvent {
}
