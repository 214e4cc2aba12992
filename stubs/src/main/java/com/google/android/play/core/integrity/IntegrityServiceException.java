/*
 * Stand-in for com.google.android.play:integrity (Play Integrity API), which no reachable registry serves.
 * Only the members the app calls, under the library's own names.
 */
package com.google.android.play.core.integrity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/** A failed integrity request, with the library's error code (IntegrityErrorCode). */
public class IntegrityServiceException extends ApiException {
    private final int errorCode;

    public IntegrityServiceException(int errorCode, String message) {
        super(new Status(errorCode, "Integrity API error (" + errorCode + "): " + message));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
