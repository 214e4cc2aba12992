/*
 * Shows the current user's name and email and hosts the settings fragment. The user is loaded from
 * the UserDao by the UUID stored in PlannerPreference. A saved profile picture is shown when a
 * JSON-encoded File is stored under the profile URI preference; otherwise the placeholder image
 * stays visible. Tapping either image asks for camera permission if needed, then launches the
 * camera to write a PNG through a FileProvider URI. onCreate must bind views and the DAO before
 * filling in the user fields.
 */
package org.quatevo.com.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.UserDao;
import org.quatevo.com.settings.fragments.SettingsFragmentContainer;
import org.quatevo.com.utils.FileUtils;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

/**
 * Setting activity showing the user's name and email address
 * and letting the user capture a profile picture
 */

public class SettingsActivity extends AppCompatActivity {
    private static final String TAG = "SettingsActivity";
    TextView usernameTextView;  // holds the username
    TextView emailTextView; // holds the usersAuthEmail address
    /**
     * Placeholder image, shown until a stored profile picture is loaded.
     */
    ImageView profileHolderImageView;
    /**
     * Circular image that shows the loaded profile picture. It is made visible only after loading.
     */
    CircleImageView profileCircleImageView;

    FragmentManager fragmentManager;

    SettingsFragmentContainer settingsFragmentContainer;

    /**
     * Content URI handed to the camera app as its output target.
     */
    Uri photoUri;
    UserDao userDao;

    /**
     * Separate request codes let the permission and activity-result callbacks tell their requests
     * apart.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 2120;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 2121;

    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Must run first, because setUserProperties uses the views and the userDao assigned here.
        handleInitializeResource();
        setUserProperties();
    }

    private void handleInitializeResource() {
        settingsFragmentContainer = new SettingsFragmentContainer();
        fragmentManager = getSupportFragmentManager();
        // Replaces whatever is in settings_container with the fragment created just above.
        commitSettingsFragment();

        usernameTextView = findViewById(R.id.setting_user_name_text_view);
        emailTextView = findViewById(R.id.setting_email_text_view);
        profileHolderImageView = findViewById(R.id.settings_add_photo_image_view);
        profileCircleImageView = findViewById(R.id.settings_profile_circle_imageview);

        // Casts the application object, so the app's Application class must be ApplicationContext
        // or this throws ClassCastException.
        userDao = ((ApplicationContext)getApplicationContext()).getUserDao();

        // Both images start the same capture flow, so the user can tap either the placeholder or
        // the photo.
        profileHolderImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureProfilePicture();
            }
        });

        profileCircleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureProfilePicture();
            }
        });

    }

    private void commitSettingsFragment() {
        fragmentManager.beginTransaction().
                replace(R.id.settings_container, settingsFragmentContainer)
                .commit();
    }

    private void captureProfilePicture() {
        int cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        // Without permission, the request result arrives in onRequestPermissionsResult, which
        // opens the camera only if the user grants it.
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
        } else {
            openCameraImageCapture();
        }
    }

    private void openCameraImageCapture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Creates the file the camera will write into, with the "planner_profile" prefix and
        // ".png" suffix.
        imageFile = FileUtils.createImageFile(this, "planner_profile", ".png");
        // The authority string must match a FileProvider declared for the app. getUriForFile
        // throws IllegalArgumentException if the file lies outside that provider's configured
        // paths.
        photoUri = FileProvider.getUriForFile(this, "org.quatevo.com.planner.fileProvider", imageFile);
        // With EXTRA_OUTPUT set, the camera writes the full image to photoUri instead of returning
        // a thumbnail in the result Intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(takePictureIntent, REQUEST_CODE_IMAGE_CAPTURE);
    }


    private void setUserProperties() {
        // A User must exist for the stored current UUID. Otherwise currentUser is null and the
        // next line throws.
        User currentUser = userDao.load(PlannerPreference.getCurrentUserUuid(getApplicationContext()));
        String username = currentUser.getUsername();
        String usersEmail = currentUser.getEmail();

        usernameTextView.setText(username);
        emailTextView.setText(usersEmail);

        handleLoadUserProfilePicture();
    }

    /*
    Load the users profile picture from shared preferences
     */
    private void handleLoadUserProfilePicture() {
        // Returns early below when nothing is stored, leaving the placeholder visible.
        String userProfile = PlannerPreference.getUserProfileUriPref(this);
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            if (userProfile == null) {
                return;
            }
            // The stored text must be JSON that Jackson can map to a File. Malformed text throws
            // an IOException subclass, which the catch logs, and the placeholder stays shown.
            File profileImageFile = objectMapper.readValue(userProfile, File.class);
            if (profileImageFile != null) {
                Picasso.get().load(profileImageFile).into(profileCircleImageView);
            }
            // Swaps the placeholder for the circular image once a stored value has parsed.
            profileHolderImageView.setVisibility(View.GONE);
            profileCircleImageView.setVisibility(View.VISIBLE);
        } catch (IOException ex) {
            Log.e(TAG, "setUserProperties: unable to load user profile picture " + ex);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // An empty grantResults array or a denial leaves the screen unchanged. Only a grant
            // opens the camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCameraImageCapture();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the codes. Nothing here reads the captured file or updates the profile
        // preference or image.
        Log.e(TAG, "onActivityResult: requestCode " + requestCode + "resultCode " + resultCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity. A new dashboard activity is then started,
        // rather than returning to a previous one.
        startActivity(new Intent(this, MainProductivityDashboardActivity.class));
    }
}
