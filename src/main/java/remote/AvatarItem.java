package remote;

/**
 * A row of REMOTE_RESOURCE: a file (avatar, logo) fetched from the server and kept locally.
 */
public final class AvatarItem {
    public Long id;
    public String category;
    public String fileName;
    public String localPath;
    public String metadata;

    public AvatarItem() {
    }

    public AvatarItem(Long id, String category, String fileName, String localPath, String metadata) {
        this.id = id;
        this.category = category;
        this.fileName = fileName;
        this.localPath = localPath;
        this.metadata = metadata;
    }
}
