/*
 * Requests a Play Integrity token for this install, using a fresh nonce on every call.
 * registerDeviceId() turns a random UUID into an encoded string through y_2.k, sets that string as
 * the request nonce and hands the pending result to a k_2 listener built with this registrar.
 * Nothing is returned; the outcome arrives only through that listener.
 */
package app.device;

import android.content.Context;

import androidx.activity.y_2;
import androidx.biometric.k_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;

import java.io.IOException;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Asks Google Play (Play Integrity) for an integrity token of this install, bound to a newly
 * generated random UUID in encoded form as its nonce.
 */
public final class DeviceIdRegistrar {
    public final Context context;

    public DeviceIdRegistrar(Context ctx) {
        this.context = ctx;
    }

    public final void registerDeviceId() {
        byte[] uuidBytes;
        Context appContext = this.context;
        // Play Integrity's manager for the application context
        IntegrityManager integrityManager = IntegrityManagerFactory.create(appContext);
        Intrinsics.checkNotNullExpressionValue(integrityManager, "create(context)");
        // A new UUID per call means no two requests share a nonce.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        // The nonce is built from the UTF-8 bytes of the 36-character text form, not from the 16
        // raw UUID bytes.
        byte[] bytes = uuid.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        String encodedUuid = null;
        try {
            if (false) {
                throw (IOException) null;
            }
            uuidBytes = bytes;
            String encodeBytes = y_2.k(uuidBytes.length, uuidBytes);
            encodedUuid = encodeBytes;
        } catch (IOException ioe) {
        }
        // This throws if encodedUuid is still null, so a request is never built with a null nonce.
        Intrinsics.checkNotNullExpressionValue(encodedUuid, "encodeBytes(uuid.toByteArray())");
        // The request is asynchronous; this method returns before any token arrives.
        integrityManager.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(encodedUuid).build()).addOnCompleteListener((OnCompleteListener) new k_2(this, 0));
    }
}
