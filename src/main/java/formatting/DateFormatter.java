package formatting;

import org.quatevo.com.database.greendao.entites.User;

/**
 * The password half of a user's credentials, once the e-mail half is known to be there. A user
 * without e-mail or password stops the caller with NullPointerException naming the field.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String userToken(String email, String emailName, User user, String passwordName) {
        if (email == null) {
            throw new NullPointerException(emailName + " must not be null");
        }
        String password = user.password;
        if (password == null) {
            throw new NullPointerException(passwordName + " must not be null");
        }
        return password;
    }

    public static String requireValue(String email, String emailName, User user, String passwordName) {
        return userToken(email, emailName, user, passwordName);
    }

    public static String requireField(String email, String emailName, User user, String passwordName) {
        return userToken(email, emailName, user, passwordName);
    }
}
