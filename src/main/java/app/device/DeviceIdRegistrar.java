package app.device;

import android.content.Context;

import androidx.activity.y_2;
import androidx.biometric.k_2;

import app.activities.ActivityCatalog;
import app.activities.ApiClient;
import app.activities.ApiComponent;
import app.activities.VerificationCallback;
import app.services.ServiceBuilder;

import java.io.IOException;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Registers a device identifier by sending a newly generated random UUID, in encoded form, through
 * the shared API client.
 */
public final class DeviceIdRegistrar {
    public final Context context;

    public DeviceIdRegistrar(Context ctx) {
        this.context = ctx;
    }

    public final void registerDeviceId() {
        byte[] uuidBytes;
        Context appContext = this.context;
        ApiComponent component;
        // Lazily creates the shared component, preferring the application context
        synchronized (ActivityCatalog.class) {
            // The check and the assignment both happen under the class lock, so concurrent callers
            // end up with a single component. Other readers of ActivityCatalog.component need the
            // same lock.
            if (ActivityCatalog.component == null) {
                ServiceBuilder builder = new ServiceBuilder(0);
                Context applicationContext = appContext.getApplicationContext();
                if (applicationContext != null) {
                    // Falls back to the given context when getApplicationContext returns null.
                    appContext = applicationContext;
                }
                builder.context = appContext;
                ActivityCatalog.component = new ApiComponent(appContext);
            }
            component = ActivityCatalog.component;
        }
        ApiClient apiServices = (ApiClient) component.clientProvider.get();
        Intrinsics.checkNotNullExpressionValue(apiServices, "create(context)");
        // A new UUID is generated on every call and nothing here stores it, so repeated calls send
        // different values.
        String binary = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(binary, "randomUUID().toString()");
        byte[] bytes = binary.getBytes(Charsets.UTF_8);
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
        Intrinsics.checkNotNullExpressionValue(encodedUuid, "encodeBytes(uuid.toByteArray())");
        apiServices.requestVerification(new VerificationCallback(encodedUuid)).addListener(new k_2(this, 0));
    }
}
