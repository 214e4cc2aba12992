/*
 * Key and value strings, plus a mutable selected flag that starts false.
 */
package model2;

public final class KeyValueOption {
    public final String key;
    public final String value;
    public boolean selected = false;

    public KeyValueOption(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
