/*
 * Signs in by sending the email and password as HTTP Basic credentials, then sends this device's
 * FCM token with the returned user details. Only after that second call succeeds does it wipe
 * local data, store the user and open the cloud-sync notice screen. The submit handler validates
 * that both fields are non-empty, locks the form and calls signInUser, whose callback unlocks the
 * form on every path and, on success, hands the returned user to registerCurrentUserDevice. The
 * forgot-password link passes the typed email to the recovery screen. shownPassword is shared by
 * the toggle and the show/hide helpers.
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

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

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
import org.quatevo.com.database.greendao.entites.productivity.ChecklistDao;
import org.quatevo.com.database.greendao.entites.productivity.TaskDao;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.views.onboarding.CloudSyncBackupNotificationActivity;
import org.quatevo.com.views.onboarding.PasswordRecoveryActivity;
import org.quatevo.com.views.onboarding.SignInRegisterActivity;

import okhttp3.Credentials;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class SigninFragment extends Fragment {

    private static final String TAG = "SigninFragment";
    private EditText emailAddressEditText;
    private EditText passwordEditText;
    private Button submitButton;
    private TextView showPasswordTextView;
    /**
     * Whether the password is currently readable; it starts false, so the first tap on the toggle
     * shows it.
     */
    private boolean shownPassword;
    private View forgotPasswordView;
    private ProgressBar progressBar;
    private UserDao userDao;
    private TaskDao taskDao;
    private ChecklistDao checklistDao;
    /**
     * Anchor for every Snackbar; here it is the inflated root itself.
     */
    private View rootView;

    public SigninFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the app's Application class to be ApplicationContext, or a
        // ClassCastException is thrown.
        userDao = ((ApplicationContext)getContext().getApplicationContext()).getUserDao();
        taskDao = ((ApplicationContext)getContext().getApplicationContext()).getTaskDao();
        checklistDao = ((ApplicationContext)getContext().getApplicationContext()).getChecklistDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.fragment_signin_layout, container, false);
        this.rootView = rootView;
        emailAddressEditText  = rootView.findViewById(R.id.signin_email_address_edit_text);
        passwordEditText = rootView.findViewById(R.id.signin_email_password_edit_text);
        submitButton = rootView.findViewById(R.id.signin_submit_button);
        showPasswordTextView = rootView.findViewById(R.id.signin_show_password_view);
        forgotPasswordView = rootView.findViewById(R.id.signin_forgot_widget_view);
        progressBar = rootView.findViewById(R.id.signin_progress_bar);
        showPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shownPassword){
                    hidePassword();
                }else {
                    showPassword();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, email first; unlike the forgot-password link, an
                // address without "@" is still sent.
                if (emailAddressEditText.getText().toString().isEmpty()){
                    emailAddressEditText.setError(getResources().getString(R.string.general_valid_email_address_msg));
                    emailAddressEditText.requestFocus();
                }else if (passwordEditText.getText().toString().isEmpty()){
                    passwordEditText.setError(getResources().getString(R.string.general_set_password_message));
                    passwordEditText.requestFocus();
                }else {
                    // Locking the inputs and hiding the button prevents a second sign-in while the
                    // request runs; both callbacks of signInUser undo this.
                    progressBar.requestFocus();
                    emailAddressEditText.setEnabled(false);
                    passwordEditText.setEnabled(false);
                    submitButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    signInUser();
                }
            }
        });
        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address must be non-empty and contain "@". For example, "bob" is rejected,
                // while "a@" is accepted.
                if (emailAddressEditText.getText().toString().isEmpty()){
                    emailAddressEditText.setError(getResources().getString(R.string.general_valid_email_address_msg));
                    emailAddressEditText.requestFocus();
                }else if(!emailAddressEditText.getText().toString().contains("@")){
                    emailAddressEditText.setError(getResources().getString(R.string.general_valid_email_address_msg));
                    emailAddressEditText.requestFocus();
                }else{
                    Intent intent = new Intent(getContext(), PasswordRecoveryActivity.class);
                    // The recovery screen has to read the email under this exact key string.
                    intent.putExtra("RECOVERY_EMAIL_ADDRESS_KEY", emailAddressEditText.getText().toString());
                    startActivity(intent);
                    // Finishing the host activity means Back from the recovery screen does not
                    // return here.
                    getActivity().finish();
                }
            }
        });
        return rootView;
    }

    /**
     * The label switches to the "hide" text, and the characters are shown as typed.
     */
    private void showPassword(){
        showPasswordTextView.setText(getResources().getString(R.string.general_hide_msg));
        shownPassword = true;
        passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    /**
     * The label switches back to the "show" text, and the characters are masked.
     */
    private void hidePassword(){
        showPasswordTextView.setText(getResources().getString(R.string.general_show_msg));
        shownPassword = false;
        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Called only after a successful sign-in, with the user resource the server returned. The
     * local cache is not changed unless this update also succeeds.
     */
    private void registerCurrentUserDevice(UserResource userResource) {
        String fcmToken = PlannerPreference.getGoogleFcmDeviceIdPref(getContext());
        // With no stored token, no update is sent and nothing is stored; the user is sent back to
        // the sign-in/register screen and this one is closed.
        if (fcmToken == null){
            Log.e(TAG, "registerCurrentUserDevice: fcm token is null");
            startActivity(new Intent(getContext(), SignInRegisterActivity.class));
            getActivity().finish();
            return;
        }
        userResource.setFcmToken(PlannerPreference.getGoogleFcmDeviceIdPref(getContext()));
        ReminderApiRetrofitService.getRetrofitServiceInstance();
        UserService userService = ReminderApiRetrofitService.userService();
        // The update is addressed by the user's uuid and carries the resource, which now includes
        // this device's token.
        userService.updateUserDetails(userResource.getUuid(), userResource).enqueue(new Callback<ApiResponse<UserResource>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserResource>> call, Response<ApiResponse<UserResource>> response) {
                // The screen was left while the request ran: nothing here to update
                if (!isAdded()) return;
                Log.e(TAG, "onResponse: response " + response.code());
                // On a non-2xx status only a Snackbar appears. The form was already re-enabled by
                // the sign-in callback, so the user can try again.
                if(!response.isSuccessful()){
                    Snackbar.make(rootView, getResources().getString(R.string.general_device_registration_failed_msg),Snackbar.LENGTH_LONG).show();
                    return;
                }
                // A 2xx reply with no body or a false success flag ends here with no message and
                // no change.
                if(response.body() != null && response.body().isSuccess()){
                    // The stored user is built from the data the update returned, not from the
                    // sign-in reply.
                    User user = new User(response.body().getData());
                    // Clearing must come before the insert, because the clear also deletes every
                    // user row and would remove the user just stored.
                    clearAnyExistingDataOnLocalCache();
                    PlannerPreference.setCurrentUserUuid(getContext(), user.getUuid());
                    userDao.insertOrReplace(user);
                    PlannerPreference.setUserSignOnComplete(getContext(),true);
                    // The name comes from the server's copy of the user.
                    PlannerPreference.setRegisteredUserName(getContext(),user.getUsername());
                    Intent intent = new Intent(getContext(), CloudSyncBackupNotificationActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<UserResource>> call, Throwable t) {
                if (!isAdded()) return;
                Snackbar.make(rootView, getResources().getString(R.string.general_device_registration_failed_msg),Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Deletes users, events, people, person-event links, reminders and attachments; the task and
     * checklist tables are not touched here.
     */
    private void clearAnyExistingDataOnLocalCache() {
       userDao.deleteAll();
        new EventDaoImpl(getContext()).deleteAll();
        new PeopleDaoImpl(getContext()).deleteAllPersons();
        new PersonEventDaoImpl(getContext()).deleteAll();
        new ReminderDaoImpl(getContext()).deleteAll();
        new AttachmentDaoImpl(getContext()).deleteAll();

    }

    private void signInUser(){
        String email = emailAddressEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        ReminderApiRetrofitService.getRetrofitServiceInstance();
        Call<ApiResponse<UserResource>> call = ReminderApiRetrofitService.userService().loginUser(Credentials.basic(email, password, StandardCharsets.UTF_8));
        call.enqueue(new Callback<ApiResponse<UserResource>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserResource>> call, Response<ApiResponse<UserResource>> response) {
                // The screen was left while the request ran: nothing here to update
                if (!isAdded()) return;
                Log.e(TAG, "onResponse: response " + response.code());
                // Success needs a 2xx status, a body, and the body's success flag; a 401 comes
                // back with a null body and takes the else branch.
                if(response.isSuccessful() && response.body() != null && response.body().isSuccess()){
                    Snackbar.make(rootView,response.body().getMessage(),Snackbar.LENGTH_LONG).show();
                    Snackbar.make(rootView, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    // This starts a second request; its outcome arrives later in its own callback.
                    registerCurrentUserDevice(response.body().getData());
                }else{
                    Snackbar.make(rootView,getString(R.string.general_authetication_failed),Snackbar.LENGTH_LONG).show();
                    Log.e(TAG, "onResponse: sign in failed " + response.code() );
                }
                // Runs after either branch, so the form is usable again even while the device
                // update started above is still pending.
                emailAddressEditText.setEnabled(true);
                passwordEditText.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ApiResponse<UserResource>> call, Throwable t) {
                // The same detached-fragment guard as in onResponse.
                if (!isAdded()) return;
                Log.e(TAG, "onFailure: error " + t);
                submitButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                emailAddressEditText.setEnabled(true);
                passwordEditText.setEnabled(true);
                // Formatting with "%s" yields the authentication-failed string unchanged.
                Snackbar.make(rootView, String.format(Locale.getDefault(),"%s",getString(R.string.general_authetication_failed)), Snackbar.LENGTH_LONG).show();
            }
        });
    }

}
