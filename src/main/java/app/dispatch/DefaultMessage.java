/*
 * Creates one shared instance of this m_2 subclass when the class initializes.
 */
package app.dispatch;

import androidx.datastore.preferences.protobuf.m_2;

public final class DefaultMessage extends m_2 {
    public static final DefaultMessage instance;

    static {
        instance = new DefaultMessage();
    }
}
