/*
 * Stand-in for com.google.android.play:integrity (Play Integrity API), which no reachable registry serves.
 * Only the members the app calls, under the library's own names.
 */
package com.google.android.play.core.integrity;

/** The request of an integrity token: the nonce the token will carry. */
public final class IntegrityTokenRequest {
    private final String nonce;

    private IntegrityTokenRequest(String nonce) {
        this.nonce = nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String nonce() {
        return nonce;
    }

    public static final class Builder {
        private String nonce;

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public IntegrityTokenRequest build() {
            if (nonce == null) {
                throw new IllegalStateException("Missing required properties: nonce");
            }
            return new IntegrityTokenRequest(nonce);
        }
    }
}
