package org.quatevo.com.database.greendao.entites;

/**
 * The signed-in account, a row of USER keyed by its uuid. The legacy clients also read it from the
 * server's answers, which carry more of the account than this row keeps.
 */
@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public final class User {
    public String uuid;
    public String username;
    public String email;
    public String phoneNumber;
    public String password;
    public String fcmToken;

    public User() {
    }

    public User(String uuid) {
        this.uuid = uuid;
    }

    /** The account as the server returned it. */
    public User(org.quatevo.com.api.data.auth.UserResource resource) {
        this(resource.getUuid(), resource.getUsername(), resource.getEmail(), resource.getPhoneNumber(), resource.getPassword(), resource.getFcmToken());
    }

    public User(String uuid, String username, String email, String phoneNumber, String password, String fcmToken) {
        this.uuid = uuid;
        this.username = username;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.fcmToken = fcmToken;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
