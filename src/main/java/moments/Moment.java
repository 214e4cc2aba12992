package moments;

import java.util.List;

/**
 * One gallery bucket shown as a moment: the bucket name, a title and a description made from when
 * its pictures were taken, and the pictures themselves.
 */
public final class Moment {
    public final String bucket;
    public final String title;
    public final String description;
    public final List<BucketPhoto> images;

    public Moment(String bucket, String title, String description, List<BucketPhoto> images) {
        this.bucket = bucket;
        this.title = title;
        this.description = description;
        this.images = images;
    }

    public List<BucketPhoto> getPhotos() {
        return images;
    }
}
