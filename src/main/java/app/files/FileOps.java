package app.files;

import java.io.File;
import java.io.IOException;

/**
 * Minimal file operations.
 */
public interface FileOps {

    DefaultFileOps DEFAULT = new DefaultFileOps();

    /**
     * File operations on the local file system through {@link File}.
     */
    final class DefaultFileOps implements FileOps {

        /**
         * Deleting a file that is already absent counts as success; exists() is checked only after
         * delete() fails.
         */
        public final void delete(File f) {
            if (f.delete()) return;
            if (!f.exists()) return;
            throw sneakyThrow(new IOException("failed to delete " + f));
        }

        /**
         * Deletes everything inside {@code dir}, descending into subdirectories; {@code dir} itself is kept.
         */
        public final void deleteRecursively(File dir) {
            File[] files = dir.listFiles();
            // listFiles() gives null when dir is not a directory or cannot be read.
            if (files == null) throw sneakyThrow(new IOException("not a readable directory: " + dir));
            for (File file : files) {
                // Children are emptied first because File.delete() fails on a non-empty directory.
                if (file.isDirectory()) deleteRecursively(file);
                if (!file.delete()) throw sneakyThrow(new IOException("failed to delete " + file));
            }
        }

        public final void rename(File from, File to) {
            // renameTo can fail onto an existing file, so the target is cleared first; an absent
            // target is fine.
            delete(to);
            if (!from.renameTo(to)) throw sneakyThrow(new IOException("failed to rename " + from + " to " + to));
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
