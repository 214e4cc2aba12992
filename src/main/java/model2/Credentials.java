/*
 * Holds a username and password with value equality on both fields. toString prints "****" in
 * place of the password, so printing the object does not show it. hashCode combines password + 31
 * × username, which matches the fields equals compares.
 */
package model2;

import kotlin.jvm.internal.Intrinsics;

public final class Credentials {
    public final String username;
    public final String password;

    @Override
    public final String toString() {
        return "Credentials(username=" + this.username + ", password=****)";
    }

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Credentials)) {
            return false;
        }
        final String name = ((Credentials) other).username;
        if (!Intrinsics.areEqual(this.username, name)) {
            return false;
        }
        final String passwd = ((Credentials) other).password;
        return Intrinsics.areEqual(this.password, passwd);
    }

    @Override
    public final int hashCode() {
        return this.password.hashCode() + this.username.hashCode() * 31;
    }
}
