/*
 * Immutable holder for a single code string, fixed at construction.
 */
package app.labels;

public final class ReferenceCode {

  public final String code;

  public ReferenceCode(String code) {
    this.code = code;
  }
}
