/*
 * Home screen with four menu entries, the registered user name and a round profile photo. The
 * money and productivity entries open their dashboards and finish this screen. Tapping the photo
 * checks the camera permission, then launches the system camera to write into a new image file.
 * imageFile and photoUri hold that target between the launch and onActivityResult. On success the
 * picture is shown and the file is stored in preferences as a Jackson JSON string, which
 * handleLoadUserProfilePicture reads back when the screen is next created.
 */
package org.quatevo.com.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import org.quatevo.com.R;
import org.quatevo.com.eventsbus.CameraLaunchEvent;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.utils.FileUtils;
import org.quatevo.com.ui.views.finance.FinanceMainActivity;
import org.quatevo.com.views.landing.MainProductivityDashboardActivity;

public class MainLandingActivity extends AppCompatActivity {

    private View menuHabitManagerView;
    private View menuMoneyManagerView;
    private View menuHealthManagerView;
    private View menuProductivityManagerView;
    private CircleImageView profileCircleImageView;
    private TextView usernameTextView;

    /**
     * Target of the current capture. It is set in openCameraImageCapture and read in
     * onActivityResult, so it stays null until the first capture.
     */
    private File imageFile;
    /**
     * Content URI that FileProvider returns for imageFile. The camera app writes to it and Picasso
     * loads from it.
     */
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_landing_view);
        initializeResources();
        handleLoadUserProfilePicture();
    }

    private void initializeResources() {
        menuMoneyManagerView = findViewById(R.id.menu_money_manager);
        menuHabitManagerView = findViewById(R.id.menu_habit_manager);
        menuProductivityManagerView = findViewById(R.id.menu_productivity_manager);
        menuHealthManagerView = findViewById(R.id.menu_healthcare_manager);
        profileCircleImageView = (CircleImageView) findViewById(R.id.main_landing_user_photo_image);
        usernameTextView = (TextView) findViewById(R.id.main_landing_user_name_text_view);

        menuMoneyManagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainLandingActivity.this.getApplicationContext(),
                        FinanceMainActivity.class);
                MainLandingActivity.this.startActivity(intent);
                // Finishing here takes this screen off the back stack, so back from the dashboard
                // does not land on this instance.
                MainLandingActivity.this.finish();
            }
        });

        menuProductivityManagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainLandingActivity.this.getApplicationContext(),
                        MainProductivityDashboardActivity.class);
                MainLandingActivity.this.startActivity(intent);
                MainLandingActivity.this.finish();
            }
        });

        menuHealthManagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        menuHabitManagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        profileCircleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureProfilePicture();
            }
        });

        // The name is read from preferences once, when the screen is created.
        usernameTextView.setText(PlannerPreference.getRegisteredUserName(getApplicationContext()));
    }

    /**
     * Without the permission, a request is made with request code 2121, and its answer reaches
     * onRequestPermissionsResult, which calls this method again. With the permission already
     * granted, the camera opens right away.
     */
    private void captureProfilePicture() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    2121);
        } else
            openCameraImageCapture();
    }

    private void openCameraImageCapture() {
        // A CameraLaunchEvent with fragment index 4 is posted on the default EventBus before the
        // camera starts. onActivityResult posts the same event again when the camera returns.
        CameraLaunchEvent cameraLaunchEvent = new CameraLaunchEvent();
        cameraLaunchEvent.setFragmentIndex(4);
        EventBus.getDefault().post(cameraLaunchEvent);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        imageFile = FileUtils.createImageFile(this,
                "planner_profile", ".png");
        // The authority string must match a FileProvider declared for the app. The returned
        // content URI lets the camera app write to a file it could not reach by path.
        photoUri = FileProvider.getUriForFile(this,
                "org.quatevo.com.planner.fileProvider", imageFile);

        // EXTRA_OUTPUT makes the camera write the full image to photoUri instead of returning a
        // thumbnail in the result Intent, which is why onActivityResult never reads data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // 2120 is the request code that comes back to onActivityResult.
        startActivityForResult(intent, 2120);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CameraLaunchEvent cameraLaunchEvent = new CameraLaunchEvent();
        cameraLaunchEvent.setFragmentIndex(4);
        EventBus.getDefault().post(cameraLaunchEvent);

        // a cancelled capture leaves an empty file behind, keep the old picture
        if (resultCode != RESULT_OK || photoUri == null)
            return;
        // Picasso shows the picture from the content URI. What gets stored afterwards is the File
        // itself, not the URI.
        Picasso.get()
                .load(photoUri)
                .into(profileCircleImageView);
        // A null result means Jackson could not serialize the file, and the preference keeps its
        // earlier value.
        String serializedData = serializeToString();
        if (serializedData == null)
            return;
        PlannerPreference.setUserProfileUriPref(this, serializedData);
    }

    /**
     * Reads the stored JSON back into a File and shows it. With no stored value, or when parsing
     * fails (the failure is printed), the image from the layout stays in place.
     */
    private void handleLoadUserProfilePicture() {
        String serialData = PlannerPreference.getUserProfileUriPref(this);
        ObjectMapper objectMapper = new ObjectMapper();
        if (serialData == null)
            return;
        try {
            File profileFile = objectMapper.readValue(serialData, File.class);
            if (profileFile != null)
                Picasso.get()
                        .load(profileFile)
                        .into(profileCircleImageView);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces the JSON form of imageFile that handleLoadUserProfilePicture parses with
     * readValue(File.class). It returns null on failure instead of throwing.
     */
    private String serializeToString() {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.writeValueAsString(imageFile);
        } catch (JsonProcessingException e) {
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // only retry once the camera permission was actually granted
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            captureProfilePicture();
    }
}
