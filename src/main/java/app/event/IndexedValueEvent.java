/*
 * Event pairing an int index with a journal Tag value, both set at construction.
 */
package app.event;

import app.db.journal.Tag;

public final class IndexedValueEvent {
    public final int index;
    public final Tag value;

    public IndexedValueEvent(int i, Tag tag) {
        this.index = i;
        this.value = tag;
    }
}
