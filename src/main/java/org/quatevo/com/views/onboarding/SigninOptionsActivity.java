package org.quatevo.com.views.onboarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.ReminderApiRetrofitService;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.api.services.UserService;
import org.quatevo.com.database.dao.impl.AttachmentDaoImpl;
import org.quatevo.com.database.dao.impl.EventDaoImpl;
import org.quatevo.com.database.dao.impl.PeopleDaoImpl;
import org.quatevo.com.database.dao.impl.PersonEventDaoImpl;
import org.quatevo.com.database.dao.impl.ReminderDaoImpl;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.UserDao;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.utils.ConnectivityUtils;

import okhttp3.Credentials;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Activity that shows the user options to either sign in using an email address registered on planner app or
 * using google authentication.
 */

public class SigninOptionsActivity extends AppCompatActivity {

    private static final String TAG = "SigninOptionsActivity";

    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 1233;
    public static final String USER_REGISTRATION_FAILED_EMAIL_ADDRESS_ALREADY_EXISTS_SERVER_MSG = "User registration failed, email address alr" +
            "eady exists";

    private View emailSigninOptionView;

    private View googleSigninOptionView;

    private ProgressBar progressBar;

    private View signinOptionView;
    private UserDao userDao;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_sign_options);

        // Initialize the UI resources
        handleInitializeResources();
    }

    /**
     * Initialize the activity's UI
     */
    private void handleInitializeResources()
    {
        emailSigninOptionView = findViewById(R.id.landing_email_sign_in_option_view);
        googleSigninOptionView = findViewById(R.id.landing_google_sign_in_option_view);
        progressBar = findViewById(R.id.signup_progress_bar);
        signinOptionView = findViewById(R.id.signin_option_view);

        userDao = ((ApplicationContext) getApplicationContext()).getUserDao();

        // Set the required on click listeners
        emailSigninOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                Intent signInIntent = new Intent(getApplicationContext(), SignInRegisterActivity.class);
                // Start the activity
                startActivity(signInIntent);
                finish();
            }
        });

        googleSigninOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                handleGoogleSignin();
            }
        });

        signinOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent signInIntent = new Intent(getApplicationContext(), SignInRegisterActivity.class);
                startActivity(signInIntent);
                finish();
            }
        });
    }

    private void handleGoogleSignin()
    {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
                .requestIdToken(getResources().getString(R.string.server_client_id))
                .requestEmail()
                .requestProfile()
                .build();

        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getApplicationContext(), gso);
        startActivityForResult(googleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            Task<GoogleSignInAccount> signinTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSigninResponse(signinTask);
        }
    }

    /**
     * Handles the response obtained after a user is authenticated using the google sign in
     * @param signInTask The response.
     */
    private void handleSigninResponse(Task<GoogleSignInAccount> signInTask)
    {
        try {
            GoogleSignInAccount googleSignInAccount = signInTask.getResult(ApiException.class);

            if (googleSignInAccount == null) {
                return;
            }

            String displayName = googleSignInAccount.getDisplayName();
            String email = googleSignInAccount.getEmail();
            String accountID = googleSignInAccount.getId();
            Uri photoUri = googleSignInAccount.getPhotoUrl();

            // Register the user with this data
            registerUser(displayName, email, accountID);

            Log.e(TAG, "handleSigninResponse: Display name:" + displayName + "\nEmail: " + email + "\nPhoto Uri:" + String.valueOf(photoUri));

        } catch (ApiException e) {
            Log.e(TAG, "handleSigninResponse: " + e + ":" + e.getLocalizedMessage());
            Toast.makeText(getApplicationContext(), getString(R.string.general_authetication_failed), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Registers a new user and passes on the user to the application.
     * @param fullName The full name of the user.
     * @param userEmailAddress The email address of the user.
     * @param password The password the user wants to use to authenticate themselves in the app.
     */
    public void registerUser(String fullName, String userEmailAddress, String password)
    {
        if (!ConnectivityUtils.isNetworkAvailable(getApplicationContext())) {
            // Make a toast indicating you are not able to connect and have them try again later
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.general_connection_failed_registration_msg), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            return;
        }

        // create the user
        final User user = new User();
        user.setUuid(UUID.randomUUID().toString());
        user.setUsername(fullName);
        user.setEmail(userEmailAddress);
        user.setPassword(password);
        user.setPhoneNumber("phone_number");
        user.setFcmToken(PlannerPreference.getGoogleFcmDeviceIdPref(getApplicationContext()));

        UserResource userResource = new UserResource(user);

        // Set the preference
        PlannerPreference.setRegisteredUserName(getApplicationContext(), fullName);

        // Make the API call to register the user
        ReminderApiRetrofitService.getRetrofitServiceInstance();
        final Call<ApiResponse<User>> userRegistrationResponse = ReminderApiRetrofitService.authenticationService().registerUser(userResource);
        Log.e(TAG, "registerUser: request \n" + userRegistrationResponse.request().toString());
        userRegistrationResponse.enqueue(new Callback<ApiResponse<User>>() {
            @Override
            public void onResponse(Call<ApiResponse<User>> call, Response<ApiResponse<User>> response)
            {
                Log.e(TAG, "onResponse: "+ response.isSuccessful()+" "+response.message() );
                Log.e(TAG, "onResponse: "+ response );
                Log.e(TAG, "onResponse: "+ response.body() );
                progressBar.setVisibility(View.GONE);

                if (response.body() != null) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }

                if (!response.isSuccessful() || response.body() == null || response.body().getMessage() == null || !response.body().isSuccess()) {
                    // Sign in instead if the server reports that the user email exists
                    if (response.body() != null && response.body().getMessage() != null && response.body().getMessage().contains(
                            USER_REGISTRATION_FAILED_EMAIL_ADDRESS_ALREADY_EXISTS_SERVER_MSG)) {
                        signInUser(userEmailAddress, password);
                    }

                } else if(response.isSuccessful() && response.body().isSuccess()) {
                    // Update the local database with the registered user and pass them onto the next activity.
                    userDao.deleteAll();
                    userDao.insertOrReplace(user);

                    // Store user uuid preference.
                    PlannerPreference.setCurrentUserUuid(getApplicationContext(), user.getUuid());

                    // mark signup as complete for this user
                    PlannerPreference.setUserSignOnComplete(getApplicationContext(), true);

                    // tell the user registration is successful
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(getApplicationContext(), SubscriptionPlanActivity.class) ;
                    startActivity(intent);
                    finish();
                }
            }


            @Override
            public void onFailure(Call<ApiResponse<User>> call, Throwable t)
            {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), String.format(Locale.getDefault(), "%s", getString(R.string.general_failed_msg)), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Signs in the user and then registers the current device for them.
     * @param userEmailAddress The user email address
     * @param password The password the user inputted that can be used to authenticate themselves.
     */
    private void signInUser(String userEmailAddress, String password)
    {
        Toast.makeText(getApplicationContext(), "Logging in...please wait", Toast.LENGTH_LONG).show();
        progressBar.setVisibility(View.VISIBLE);
        // Make the login request to the server.
        ReminderApiRetrofitService.getRetrofitServiceInstance();
        Call<ApiResponse<UserResource>> userSinginResponse = ReminderApiRetrofitService.userService().loginUser(Credentials.basic(userEmailAddress, password, StandardCharsets.UTF_8));

        userSinginResponse.enqueue(new Callback<ApiResponse<UserResource>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserResource>> call, Response<ApiResponse<UserResource>> response)
            {
                Log.e(TAG, "onResponse: response " + response );
                Log.e(TAG, "onResponse: response " + response.body() );

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Let the user know they are signing in
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    UserResource userResource = response.body().getData();
                    // Register the user device for this current user
                    registerCurrentUserDevice(userResource);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.general_authetication_failed), Toast.LENGTH_LONG).show();
                    Log.e(TAG, "onResponse: sign in failed " + response );
                    Log.e(TAG, "onResponse: sign in failed " + response.body() );
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ApiResponse<UserResource>> call, Throwable t)
            {
                Log.e(TAG, "onFailure: error " + t );
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), String.format(Locale.getDefault(), "%s", getString(R.string.general_authetication_failed)),
                               Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * This method sets this device as the current device used by this user for receiving fire base messages for them.
     * On success the local cache is cleared and the signed in user is stored.
     * @param users The user that is signing in and requesting to have the device associated with their account.
     */
    private void registerCurrentUserDevice(UserResource users)
    {
        Log.e(TAG, "registerCurrentUserDevice: " + users );

        String googleFcmToken = PlannerPreference.getGoogleFcmDeviceIdPref(getApplicationContext());

        if (googleFcmToken == null) {
            Log.e(TAG, "registerCurrentUserDevice: fcm token is null " + googleFcmToken);
            Intent intent = new Intent(getApplicationContext(), SigninOptionsActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        users.setFcmToken(PlannerPreference.getGoogleFcmDeviceIdPref(getApplicationContext()));

        ReminderApiRetrofitService.getRetrofitServiceInstance();
        UserService userService = ReminderApiRetrofitService.userService();

        Call<ApiResponse<UserResource>> response = userService.updateUserDetails(users.getUuid(), users);
        try {
            Log.e(TAG, "registerCurrentUserDevice: " + new ObjectMapper().writeValueAsString(users));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        response.enqueue(new Callback<ApiResponse<UserResource>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserResource>> call, Response<ApiResponse<UserResource>> response)
            {
                Log.e(TAG, "onResponse: response " + response );
                Log.e(TAG, "onResponse: response " + response.body() );

                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), getResources()
                            .getString(R.string.general_device_registration_failed_msg), Toast.LENGTH_LONG).show();
                    return;
                }

                if (response.body() != null && response.body().isSuccess()) {
                    User currentLoggedInUser = new User(response.body().getData());

                    // clear the cache of any existing data.
                    clearAnyExistingDataOnLocalCache();

                    // save the registered user preference
                    PlannerPreference.setCurrentUserUuid(getApplicationContext(), currentLoggedInUser.getUuid());

                    // Store the signed in user locally.
                    userDao.insertOrReplace(currentLoggedInUser);

                    // mark sign on as complete for this user
                    PlannerPreference.setUserSignOnComplete(getApplicationContext(), true);

                    // Update the user details
                    PlannerPreference.setRegisteredUserName(getApplicationContext(), currentLoggedInUser.getUsername());

                    // Go to the next activity.
                    Intent onBoardingActivity = new Intent(getApplicationContext(), CloudSyncBackupNotificationActivity.class) ;

                    startActivity(onBoardingActivity);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<UserResource>> call, Throwable t)
            {
                Toast.makeText(getApplicationContext(), getResources()
                        .getString(R.string.general_device_registration_failed_msg), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Deletes all the data on the local cache about the user and reminder information.
     */
    private void clearAnyExistingDataOnLocalCache()
    {
        // clear the user table
        userDao.deleteAll();
        // Delete all the events information
        new EventDaoImpl(getApplicationContext()).deleteAll();
        new PeopleDaoImpl(getApplicationContext()).deleteAllPersons();
        new PersonEventDaoImpl(getApplicationContext()).deleteAll();
        new ReminderDaoImpl(getApplicationContext()).deleteAll();
        new AttachmentDaoImpl(getApplicationContext()).deleteAll();
    }
}
