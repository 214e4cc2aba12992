package release;

/**
 * Keys of the RELEASE_PROFILE table: the application stores its release row under PROFILE_ID on every
 * launch, and the extended splash reads it back by the same key.
 */
public final class ReleaseProfileKeys {

    /** Primary key (_id) of the one release profile row. */
    public static final long PROFILE_ID = 1L;

    private ReleaseProfileKeys() {
    }
}
