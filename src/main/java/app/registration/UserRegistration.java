/*
 * Builds a user record and its API resource from sign-up input. It then saves the username to
 * private preferences and sends the resource asynchronously through the planner API. register must
 * run before sendRegistration, because sendRegistration sends whatever userResource currently
 * holds, and without register that is the default empty resource. The result arrives later on the
 * given callback through RegistrationResponseHandler.
 */
package app.registration;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.PlannerApi;
import app.auth.ui.RegisterFormController.RegisterCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Optional;
import java.util.UUID;

import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.database.greendao.entites.User;

public final class UserRegistration { 
	public final User user = new User();
	public UserResource userResource = new UserResource();

	public final void register(Context context, String username, String email, String password) {

		// Each call draws a new random UUID, so calling register twice gives the user a different
		// identity each time.
		String uuid = UUID.randomUUID().toString();
		user.setUuid(uuid);
		user.setUsername(username);
		user.setEmail(email);
		user.setPassword(password);
		// Placeholder phone number
		user.setPhoneNumber("phone_number");

		// Retrieve the stored FCM device ID.

		SharedPreferences sharedPreferences = context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE);
		// A missing preference comes back as null, and Optional turns that into an empty value the
		// fallback below can replace.
		Optional<String> device_fcm_token = Optional.ofNullable(sharedPreferences.getString("fcm_device_id_pref", null));
		if (!device_fcm_token.isPresent()) {
			// Fall back to a random ID when no FCM token is stored
			String uid = UUID.randomUUID().toString();
			device_fcm_token = Optional.of(uid);
		}

		user.setFcmToken(device_fcm_token.get());
		// The resource is rebuilt from the user's current fields on each call, so it always
		// mirrors the latest register input.
		userResource = new UserResource(
				user.getUuid(),
				user.getUsername(),
				user.getEmail(),
				user.getPhoneNumber(),
				user.getPassword(),
				user.getFcmToken(),
				false);
	}

	public final void sendRegistration(Context context, RegisterCallback registerActivity) {

		//Setting registered user name
		String registeredUserName = user.getUsername();
		context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE).
				edit().
				putString("registered_user_name_ref", registeredUserName).
				apply();


		// Retrofit must be set up before the service is fetched from it.
		PlannerApi.ensureRetrofit();
		Call<ApiResponse<UserResource>> registrationCall = PlannerApi.plannerService().registerUser(userResource);
		// enqueue returns at once, and the handler runs later when a reply or a failure arrives.
		registrationCall.enqueue(new RegistrationResponseHandler(registerActivity));
	}

	public interface RegistrationCallback {
		void onSuccess(Response<ApiResponse<UserResource>> response);
		void onFailure(Throwable t);
	}

}
