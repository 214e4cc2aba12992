/*
 * Immutable holder for a single label string, fixed at construction.
 */
package app.labels;

public final class ReferenceLabel {

  public final String label;

  public ReferenceLabel(String label) {
    this.label = label;
  }
}
