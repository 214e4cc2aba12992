package androidx.biometric;

import org.quatevo.com.R;
import app.billing.PurchaseHelper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import java.util.List;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.auth.AuthHelper;
import app.auth.ui.AuthStopCallback;
import app.event.SwitchEvent;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import org.greenrobot.eventbus.EventBus;
import org.quatevo.com.ui.views.register.RegisterActivity;

/**
 * Listener that pairs a target object with an integer id; each id serves one caller:
 * 0 the Play Integrity answer to DeviceIdRegistrar;
 * 8 the purchases query of PurchaseHelper (androidx.activity.j_2 case 7), handed to its listener;
 * 1 and 14 the Google sign-up result of RegisterActivity (complete and success); 5 the continuation
 * that passes a task's outcome on to a TaskCompletionSource (app.background3.BackgroundTask kind 0).
 */
public final class k_2 implements PurchasesResponseListener, OnCompleteListener<GoogleSignInAccount>,
        OnSuccessListener<GoogleSignInAccount>, Continuation<Object, Object> {
    public final int k;
    public final Object l;

    public k_2(Object target, int id) {
        this.k = id;
        this.l = target;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        switch (this.k) {
            case 8:
                ((PurchaseHelper) this.l).listener.onPendingPurchases(purchases);
                return;
            default:
                throw new IllegalStateException("k_2 " + this.k + " is no purchases query listener");
        }
    }

    @Override
    public final void onComplete(Task<GoogleSignInAccount> task) {
        switch (this.k) {
            case 0: {
                // DeviceIdRegistrar's Play Integrity request, whose answer is an integrity token
                // bound to the nonce it sent; the app keeps no state from it and only logs the
                // outcome (a device without the Play Store answers with an error).
                Task<?> request = task;
                if (request.isSuccessful()) {
                    IntegrityTokenResponse response = (IntegrityTokenResponse) request.getResult();
                    Log.i("DeviceIdRegistrar", "integrity token received (" + response.token().length() + " chars)");
                } else {
                    Log.w("DeviceIdRegistrar", "integrity request failed", request.getException());
                }
                return;
            }
            case 1: {
                // Same steps as GoogleSignInCompleteListener on the sign-in screen: progress off,
                // then the returned account is registered; a failed sign-in is reported.
                RegisterActivity activity = (RegisterActivity) this.l;
                EventBus.getDefault().post(new SwitchEvent(false));
                if (task.isSuccessful()) {
                    GoogleSignInAccount account = task.getResult();
                    // A null account ends quietly.
                    if (account != null) {
                        AuthHelper.INSTANCE.register(activity, account.getDisplayName(), account.getEmail(), account.getId(), new AuthStopCallback());
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.google_signin_failed_toast), Toast.LENGTH_LONG).show();
                    activity.progressBar.setVisibility(View.GONE);
                }
                return;
            }
            default:
                throw new IllegalStateException("k_2 " + this.k + " is no complete listener");
        }
    }

    @Override
    public final void onSuccess(GoogleSignInAccount account) {
        switch (this.k) {
            case 14:
                // A Google account came back: the progress bar shows until the complete listener
                // (id 1) switches it off.
                EventBus.getDefault().post(new SwitchEvent(true));
                return;
            default:
                throw new IllegalStateException("k_2 " + this.k + " is no success listener");
        }
    }

    @Override
    public final Object then(Task<Object> task) {
        switch (this.k) {
            case 5: {
                TaskCompletionSource<Object> completion = (TaskCompletionSource<Object>) this.l;
                if (task.isSuccessful()) {
                    completion.setResult(task.getResult());
                } else if (task.getException() != null) {
                    completion.setException(task.getException());
                }
                return null;
            }
            default:
                throw new IllegalStateException("k_2 " + this.k + " is no continuation");
        }
    }
}
