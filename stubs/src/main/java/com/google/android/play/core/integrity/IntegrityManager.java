/*
 * Stand-in for com.google.android.play:integrity (Play Integrity API), which no reachable registry serves.
 * Only the members the app calls, under the library's own names.
 */
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;

/** Asks Google Play for an integrity token bound to a nonce. */
public interface IntegrityManager {
    Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request);
}
