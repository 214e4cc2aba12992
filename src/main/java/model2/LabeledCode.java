/*
 * Immutable integer code with a label and detail text, and the constructor takes the code first.
 */
package model2;

public final class LabeledCode {
    public final String label;
    public final String detail;
    public final int code;

    public LabeledCode(int code, String label, String detail) {
        this.label = label;
        this.detail = detail;
        this.code = code;
    }
}
