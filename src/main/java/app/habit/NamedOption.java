package app.habit;

import androidx.annotation.NonNull;

/**
 * A name and int value with a mutable selected flag, which starts false and can be changed after
 * construction.
 */
public final class NamedOption {

    public final String name;
    public final int value;
    public boolean selected;

    public NamedOption(@NonNull String name, int value) {
        this.name = name;
        this.value = value;
        selected = false;
    }
}
