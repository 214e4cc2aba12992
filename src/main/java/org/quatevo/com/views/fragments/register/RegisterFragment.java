/*
 * Collects a name, email and password, checks that none is empty, then sends a registration
 * request and, on success, stores the new user locally and opens the subscription-plan screen. The
 * submit handler locks the form and shows the progress bar before calling registerUser.
 * registerUser restores the form itself when there is no network. Otherwise the asynchronous
 * callback restores it on any failure, or leaves the screen on success. The shownPassword flag is
 * shared by the toggle listener and the two password helpers.
 */
package org.quatevo.com.views.fragments.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;
import java.util.UUID;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.api.data.ApiResponse;
import org.quatevo.com.api.ReminderApiRetrofitService;
import org.quatevo.com.api.data.auth.UserResource;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.UserDao;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.utils.ConnectivityUtils;
import org.quatevo.com.views.onboarding.SubscriptionPlanActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment extends Fragment {

    private static final String TAG = "RegisterFragment";
    private EditText emailAddressEditText;
    private EditText namesEditText;
    private EditText passwordEditText;
    private Button submitButton;
    /**
     * Whether the password is currently readable; it starts false, so the first tap on the toggle
     * calls showPassword.
     */
    private boolean shownPassword;
    private TextView showPasswordView;
    private ProgressBar progressBar;
    private UserDao userDao;
    /**
     * Anchor for every Snackbar. It is set in onCreateView to the child view with id
     * fragment_register_view, not to the inflated root.
     */
    private View rootView;

    public RegisterFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting the application to ApplicationContext throws ClassCastException if the app's
        // Application class is another type; getContext() is non-null here because onCreate runs
        // after attachment.
        userDao = ((ApplicationContext)getContext().getApplicationContext()).getUserDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_register_layout, container, false);
        emailAddressEditText = rootView.findViewById(R.id.register_email_address_edit_text);
        namesEditText = rootView.findViewById(R.id.register_names_edit_text);
        passwordEditText = rootView.findViewById(R.id.register_password_edit_text);
        submitButton = rootView.findViewById(R.id.register_submit_button);
        showPasswordView = rootView.findViewById(R.id.register_show_password_view);
        progressBar = rootView.findViewById(R.id.register_progress_bar);
        // The field receives the inner view found by id, while the local rootView is what gets
        // returned to the framework.
        this.rootView = rootView.findViewById(R.id.fragment_register_view);
        showPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shownPassword){
                    hidePassword();
                }else{
                    showPassword();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order email, password, names, and only the first empty field
                // gets an error and focus, so fixing one may reveal the next. Only emptiness is
                // tested: a single space passes.
                if (emailAddressEditText.getText().toString().isEmpty()){
                    emailAddressEditText.setError(getResources().getString(R.string.general_valid_email_address_msg));
                    emailAddressEditText.requestFocus();
                }else if (passwordEditText.getText().toString().isEmpty()){
                    passwordEditText.setError(getResources().getString(R.string.general_set_password_message));
                    passwordEditText.requestFocus();
                }else if (namesEditText.getText().toString().isEmpty()){
                    namesEditText.setError(getResources().getString(R.string.general_names_msg));
                    namesEditText.requestFocus();
                }else{
                    // Disabling the inputs and hiding the button prevents a second submission
                    // while the request runs; the offline branch and both failure paths of the
                    // callback restore this state.
                    progressBar.requestFocus();
                    emailAddressEditText.setEnabled(false);
                    namesEditText.setEnabled(false);
                    passwordEditText.setEnabled(false);
                    submitButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    registerUser();
                }
            }
        });
        return rootView;
    }

    /**
     * HideReturnsTransformationMethod shows the characters as typed, and the label switches to the
     * "hide" text so the next tap reverses it.
     */
    private void showPassword(){
        showPasswordView.setText(getResources().getString(R.string.general_hide_msg));
        shownPassword = true;
        passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
    private void hidePassword(){
        showPasswordView.setText(getResources().getString(R.string.general_show_msg));
        shownPassword = false;
        // PasswordTransformationMethod masks the characters again.
        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Assumes the form has already been locked by the submit handler, since each exit path either
     * restores it or leaves the screen.
     */
    public void registerUser(){
        // Without a network no request is made, and the form is put back exactly as it was before
        // submit.
        if(!ConnectivityUtils.isNetworkAvailable(getContext())){
            Snackbar.make(rootView,getResources().getString(R.string.general_connection_failed_registration_msg),Snackbar.LENGTH_LONG).show();
            submitButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emailAddressEditText.setEnabled(true);
            namesEditText.setEnabled(true);
            passwordEditText.setEnabled(true);
            return;
        }
        User user = new User();
        // The UUID is generated on the device, and this same User object is later saved locally,
        // so the stored uuid matches the one sent.
        user.setUuid(UUID.randomUUID().toString());
        user.setUsername(namesEditText.getText().toString());
        user.setEmail(emailAddressEditText.getText().toString());
        user.setPassword(passwordEditText.getText().toString());
        user.setPhoneNumber("phone_number");
        user.setFcmToken(PlannerPreference.getGoogleFcmDeviceIdPref(getContext()));
        UserResource userResource = new UserResource(user);

        // The name is written to preferences before the result is known, so it stays stored even
        // if registration then fails.
        PlannerPreference.setRegisteredUserName(getContext(),namesEditText.getText().toString());
        ReminderApiRetrofitService.getRetrofitServiceInstance();
        Call<ApiResponse<User>> call = ReminderApiRetrofitService.authenticationService().registerUser(userResource);
        Log.e(TAG, "registerUser: request \n" +call.request().toString() );
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // which is why they can touch views directly.
        call.enqueue(new Callback<ApiResponse<User>>() {
            @Override
            public void onResponse(Call<ApiResponse<User>> call, Response<ApiResponse<User>> response) {
                // The screen was left while the request ran: nothing here to update
                if (!isAdded()) return;
                Log.e(TAG, "onResponse: "+response.isSuccessful() + " " +response.message() );
                Log.e(TAG, "onResponse: "+response.code() );
                progressBar.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                // The server message is toasted whenever a body exists, so a successful response
                // shows both this Toast and the Snackbar below.
                if(response.body() != null){
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
                // Failure covers a non-2xx status (Retrofit leaves body() null then), a missing
                // body, or a body whose success flag is false. The button was already made visible
                // above, so only the inputs need re-enabling.
                if(!response.isSuccessful() || response.body() == null || !response.body().isSuccess()){
                    Snackbar.make(rootView, getString(R.string.general_failed_msg), Snackbar.LENGTH_LONG).show();
                    emailAddressEditText.setEnabled(true);
                    namesEditText.setEnabled(true);
                    passwordEditText.setEnabled(true);
                    return;
                }
                // Reached only when all three checks above passed, so body() is non-null here.
                if(response.isSuccessful() && response.body().isSuccess()){
                    // Deleting every user first leaves exactly one row, the newly registered user.
                    userDao.deleteAll();
                    userDao.insertOrReplace(user);
                    PlannerPreference.setCurrentUserUuid(getContext(), user.getUuid());
                    PlannerPreference.setUserSignOnComplete(getContext(),true);
                    Snackbar.make(rootView, response.body().getMessage(),Snackbar.LENGTH_LONG).show();
                    Intent intent = new Intent(getContext(), SubscriptionPlanActivity.class);
                    startActivity(intent);
                    // Finishing the host activity keeps Back from returning to the registration
                    // form.
                    getActivity().finish();
                    return;
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<User>> call, Throwable t) {
                // The same detached-fragment guard as in onResponse.
                if (!isAdded()) return;
                submitButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                emailAddressEditText.setEnabled(true);
                namesEditText.setEnabled(true);
                passwordEditText.setEnabled(true);
                // Formatting with "%s" yields the failure string unchanged.
                Snackbar.make(rootView, String.format(Locale.getDefault(),"%s",getString(R.string.general_failed_msg)), Snackbar.LENGTH_LONG).show();
            }
        });

    }
}
