package moments;

import android.net.Uri;

/**
 * One picture of the device gallery, as the moments list reads it from MediaStore: its content
 * uri, file name, the time it was taken (epoch milliseconds) and the bucket (folder) it is in.
 */
public final class BucketPhoto {
    public final Uri uri;
    public final String name;
    public final long dateTaken;
    public final String bucket;

    public BucketPhoto(Uri uri, String name, long dateTaken, String bucket) {
        this.uri = uri;
        this.name = name;
        this.dateTaken = dateTaken;
        this.bucket = bucket;
    }

    /**
     * The picture's content uri, which is what identifies it to the content resolver.
     */
    public Uri getId() {
        return uri;
    }
}
