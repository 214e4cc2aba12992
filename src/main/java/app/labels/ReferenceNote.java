/*
 * Immutable holder for a single note string, fixed at construction.
 */
package app.labels;

public final class ReferenceNote {

  public final String note;

  public ReferenceNote(String note) {
    this.note = note;
  }
}
