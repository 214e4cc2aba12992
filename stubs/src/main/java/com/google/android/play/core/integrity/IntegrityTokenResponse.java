/*
 * Stand-in for com.google.android.play:integrity (Play Integrity API), which no reachable registry serves.
 * Only the members the app calls, under the library's own names.
 */
package com.google.android.play.core.integrity;

/** The answer of Google Play: the signed integrity token. */
public abstract class IntegrityTokenResponse {
    public abstract String token();
}
