package app.event;

/**
 * Posted once a set of journal images has been stored, so the open journal form reloads its
 * images.
 */
public final class JournalImagesSavedEvent {
}
