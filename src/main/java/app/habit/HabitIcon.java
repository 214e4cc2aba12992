/*
 * Pairs an icon file with its file name; two icons are equal only when both the name and the File
 * match.
 */
package app.habit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Objects;

/**
 * Small wrapper class so that we can hold the file name and the file in a single object.
 */
final public class HabitIcon {
    public final String fileName;
    public final File imageFile;

    /**
     * Arguments come file first, name second, the reverse of the field order.
     */
    public HabitIcon(File imageFile, String fileName) {
        this.fileName = fileName;
        this.imageFile = imageFile;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof HabitIcon)) {
            return false;
        } else {
            HabitIcon that = (HabitIcon)obj;
            String otherFileName = that.fileName;
            if (!Objects.equals(this.fileName, otherFileName)) {
                return false;
            } else if (!Objects.equals(this.imageFile, that.imageFile)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // fileName must be non-null here or hashCode throws, while a null imageFile contributes 0;
        // equal icons get equal hashes since both methods use the same two fields.
        return this.fileName.hashCode() * 31 + (this.imageFile == null ? 0 : this.imageFile.hashCode());
    }

    @NonNull
    @Override
    public String toString() {
        return "HabitIcon(fileName=" + this.fileName + ", imageFile=" + this.imageFile + ")";
    }
}
