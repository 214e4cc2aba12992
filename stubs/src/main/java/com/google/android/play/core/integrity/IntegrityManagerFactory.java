/*
 * Stand-in for com.google.android.play:integrity (Play Integrity API), which no reachable registry serves.
 * Only the members the app calls, under the library's own names.
 */
package com.google.android.play.core.integrity;

import android.content.Context;

/** Creates the IntegrityManager of the app. */
public final class IntegrityManagerFactory {
    private IntegrityManagerFactory() {
    }

    public static IntegrityManager create(Context context) {
        return new StandInIntegrityManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
