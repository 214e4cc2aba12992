package app.registration;

import app.auth.ui.RegisterCallback;

import app.retrofit.c_2;
import app.retrofit.d0_2;
import app.retrofit.e_2;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.auth.UserResource;

public final class RegistrationResponseHandler implements e_2<ApiResponse<UserResource>> {
    public final UserRegistration.RegistrationCallback callback;

    /**
     * This compiles only because RegisterCallback is assignable to
     * UserRegistration.RegistrationCallback.
     */
    public RegistrationResponseHandler(RegisterCallback registerCallback) {
        callback = registerCallback;
    }

    /**
     * Forwards every response unchanged.
     */
    @Override
    public final void b(c_2<ApiResponse<UserResource>> call, d0_2<ApiResponse<UserResource>> response) {
        callback.onSuccess(response);
    }

    /**
     * Forwards the throwable without wrapping or retrying.
     */
    @Override
    public final void a(c_2<ApiResponse<UserResource>> call, Throwable t) {
        callback.onFailure(t);
    }
}
