/*
 * Adapts Retrofit's callback for the registration request to the app's registration callback. It
 * forwards every HTTP response to onSuccess and every transport failure to onFailure, and inspects
 * neither.
 */
package app.registration;

import app.auth.ui.RegisterFormController.RegisterCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.auth.UserResource;

public final class RegistrationResponseHandler implements Callback<ApiResponse<UserResource>> {
    public final UserRegistration.RegistrationCallback callback;

    public RegistrationResponseHandler(RegisterCallback registerCallback) {
        callback = registerCallback;
    }

    @Override
    public final void onResponse(Call<ApiResponse<UserResource>> call, Response<ApiResponse<UserResource>> response) {
        // Retrofit calls onResponse for any HTTP reply, error statuses included, so the callback
        // has to check the response itself.
        callback.onSuccess(response);
    }

    @Override
    public final void onFailure(Call<ApiResponse<UserResource>> call, Throwable t) {
        callback.onFailure(t);
    }
}
