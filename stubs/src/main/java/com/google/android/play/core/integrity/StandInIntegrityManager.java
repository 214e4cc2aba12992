/*
 * Stand-in for com.google.android.play:integrity (Play Integrity API), which no reachable registry serves.
 * The real library asks the Play Store app over a bound service; where no Play Store app is installed (as under
 * Robolectric) it fails the request with PLAY_STORE_NOT_FOUND, and so does this one.
 */
package com.google.android.play.core.integrity;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class StandInIntegrityManager implements IntegrityManager {
    /** IntegrityErrorCode.PLAY_STORE_NOT_FOUND */
    static final int PLAY_STORE_NOT_FOUND = -2;
    /** IntegrityErrorCode.PLAY_SERVICES_NOT_FOUND */
    static final int PLAY_SERVICES_NOT_FOUND = -6;

    private final Context context;

    StandInIntegrityManager(Context context) {
        this.context = context;
    }

    @Override
    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        if (!installed("com.android.vending")) {
            return Tasks.forException(new IntegrityServiceException(PLAY_STORE_NOT_FOUND, "The Play Store app is not installed."));
        }
        // The token is signed by Google's servers, which this stand-in cannot reach.
        return Tasks.forException(new IntegrityServiceException(PLAY_SERVICES_NOT_FOUND, "Play services cannot be reached."));
    }

    private boolean installed(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
