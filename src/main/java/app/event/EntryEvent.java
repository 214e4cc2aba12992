package app.event;

import app.db.finance.AutoTag;

/**
 * Event carrying one AutoTag entry; the reference is kept as passed.
 */
public final class EntryEvent {

    public final AutoTag entry;

    public EntryEvent(AutoTag autoTag) {
        this.entry = autoTag;
    }

    /** The entry, under the name the budget expense form reads it by. */
    public AutoTag getLedgerEntry() {
        return entry;
    }
}
