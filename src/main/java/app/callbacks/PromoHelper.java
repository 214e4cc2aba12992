/*
 * Provides static helpers for subscription requests made with the stored user's credentials.
 * validatePromoCode creates a random one-time token and sends it with the promo code. It treats
 * the code as valid only when the server's reply echoes that same token back as its request hash.
 * It then reports exactly one outcome through PromoCallback. activateFreeTrial enqueues a
 * free-trial activation request with the same credentials.
 */
package app.callbacks;

import android.content.Context;

import util.ResponseChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import formatting.DateFormatter;

import java.security.SecureRandom;
import java.util.Objects;

import model2.Credentials;

import app.api.SubscriptionsApi;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.subscriptions.FreeTrialResource;
import org.quatevo.com.api.data.subscriptions.PromoValidationStatus;
import org.quatevo.com.database.greendao.entites.User;

public final class PromoHelper {

    /**
     * Builds a seven-character token from three uppercase letters, three digits and one character
     * from the suffix set, then shuffles it. For example, "KQZ" + "481" + "G" gives "KQZ481G"
     * before shuffling, and something like "4GQ8ZK1" after.
     */
    private static String generateToken() {
        final SecureRandom random = new SecureRandom();
        final StringBuilder tokenBuilder = new StringBuilder();
        final String upperCase = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        final String digits = "0123456789";
        final String suffix = "FGQ";

        // SecureRandom is used for every draw, including the shuffle, so the token cannot be
        // predicted from earlier ones.
        for (int counter = 0; counter < 3; counter++) {
            tokenBuilder.append(upperCase.charAt(random.nextInt(upperCase.length())));
        }

        final StringBuilder numbers = new StringBuilder();
        for (int counter = 0; counter < 3; counter++) {
            numbers.append(digits.charAt(random.nextInt(digits.length())));
        }

        // The suffix character is appended last, but the shuffle below moves it, so no position in
        // the final token is fixed.
        final char append = suffix.charAt(random.nextInt(suffix.length()));
        tokenBuilder.append(numbers);
        tokenBuilder.append(append);

        // character shuffling
        for (int counter = tokenBuilder.length() - 1; counter > 0; counter--) {
            // The index is drawn from 0 to counter inclusive, so a character may stay in place.
            // Swapping from the end toward the front this way gives every arrangement of the seven
            // characters the same chance.
            final int nextInt = random.nextInt(counter + 1);
            final char temp = tokenBuilder.charAt(counter);

            tokenBuilder.setCharAt(counter, tokenBuilder.charAt(nextInt));
            tokenBuilder.setCharAt(nextInt, temp);
        }

        return tokenBuilder.toString();
    }

    /**
     * For each validatePromoCode call, exactly one of these methods is invoked, on whatever thread
     * Retrofit delivers callbacks.
     */
    public interface PromoCallback {
        void onValid(final PromoValidationStatus status);

        void onInvalid();

        void onError(final String error);
    }

    /**
     * The token lives only in this call; the anonymous callback captures it and compares it with
     * the server's reply.
     */
    public static void validatePromoCode(final Context context, final String promoCode, final PromoCallback listener) {
        final String token = generateToken();
        // The user is looked up by the UUID stored in preferences under pre_user_uuid.
        final User user = ((ApplicationContext) context).getUserDao()
                .load(context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("pre_user_uuid", null));
        String _field;
        // _field holds the email so it is read once, then used both as the credential's first
        // value and as an argument to DateFormatter.requireField.
        new SubscriptionsApi(new Credentials(_field = user.getEmail(), DateFormatter.requireField(_field, "user.email", user, "user.password"))).getSubscriptionService()
                .validatePromo(promoCode, token).enqueue(new Callback<ApiResponse<PromoValidationStatus>>() {
                    @Override
                    public void onResponse(final Call<ApiResponse<PromoValidationStatus>> apiCall, final Response<ApiResponse<PromoValidationStatus>> apiCallResponse) {
                        // Any failed check, a missing body or null data goes to onError. For
                        // example, a 500 reply with no body produces "false : 500 : null".
                        if (ResponseChecks.check(apiCall, "call", apiCallResponse, "response") && apiCallResponse.body() != null && apiCallResponse.body().getData() != null) {
                            final PromoValidationStatus status = apiCallResponse.body().getData();
                            assert status != null;
                            final String requestHash = status.getRequestHash();

                            // Objects.equals is null-safe, so a reply with no request hash goes to
                            // onInvalid rather than throwing.
                            if (Objects.equals(token, requestHash)) {
                                listener.onValid(apiCallResponse.body().getData());
                            } else {
                                listener.onInvalid();
                            }
                        } else {
                            listener.onError(apiCallResponse.isSuccessful() + " : " + apiCallResponse.code() + " : " + apiCallResponse.body());
                        }
                    }

                    @Override
                    public void onFailure(final Call<ApiResponse<PromoValidationStatus>> apiCall, final Throwable throwable) {
                        // Only the throwable's localized message is forwarded, which may be null.
                        listener.onError(throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Uses the same stored-user credentials as validatePromoCode. The method returns as soon as
     * the request is enqueued and gives the caller no result.
     */
    public static void activateFreeTrial(final Context context, final FreeTrialResource resource) {
        final User user = ((ApplicationContext) context).getUserDao()
                .load(context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("pre_user_uuid", null));
        String _field;
        new SubscriptionsApi(new Credentials(_field = user.getEmail(), DateFormatter.requireField(_field, "user.email", user, "user.password"))).getSubscriptionService()
                .activateFreeTrial(resource)
                .enqueue(new Callback<ApiResponse<Boolean>>() {
                    @Override
                    public void onResponse(final Call<ApiResponse<Boolean>> apiCall, final Response<ApiResponse<Boolean>> apiCallResponse) {

                    }

                    @Override
                    public void onFailure(final Call<ApiResponse<Boolean>> apiCall, final Throwable throwable) {

                    }
                });
    }

}
