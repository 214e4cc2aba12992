package app.model;

import java.util.Date;

/**
 * A row of PROFILE_DETAILS: the public profile (name, avatar file, status) of the user.
 */
public final class ProfileDetails {
    public Long id;
    public String username;
    public String fileName;
    public String status;
    public Date lastActiveTimeStamp;

    public ProfileDetails() {
    }

    public ProfileDetails(Long id, String username, String fileName, String status, Date lastActiveTimeStamp) {
        this.id = id;
        this.username = username;
        this.fileName = fileName;
        this.status = status;
        this.lastActiveTimeStamp = lastActiveTimeStamp;
    }

    /**
     * Where the dashboard finds the avatar: "uuid" when the avatar is a file name under the app's
     * Pictures directory, "uri" when it is a file path. Kept in the STATUS column.
     */
    public String getAvatarSource() {
        return status;
    }

    /** The avatar's file name or path (FILE_NAME column). */
    public String getAvatarReference() {
        return fileName;
    }
}
