/*
 * Shows the current user's name and email, embeds a settings container fragment, and lets the user
 * take a profile photo with the camera. Tapping either photo view checks the camera permission,
 * then either requests it or launches a capture into a file exposed through a FileProvider. The
 * result handler shows the photo and stores the file, written as JSON by Jackson, in preferences.
 * setUserProperties reads that JSON back as a File to restore the picture. imageFile and photoUri
 * are set at launch and read when the result comes back.
 */
package org.quatevo.com.views.fragments.dashboard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;
import de.greenrobot.event.Subscribe;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import org.quatevo.com.ApplicationContext;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.User;
import org.quatevo.com.database.greendao.entites.UserDao;
import org.quatevo.com.eventsbus.CameraLaunchEvent;
import org.quatevo.com.eventsbus.SettingsEvent;
import org.quatevo.com.settings.PlannerPreference;
import org.quatevo.com.settings.fragments.SettingsFragmentContainer;
import org.quatevo.com.utils.FileUtils;

public class SettingsFragment extends Fragment {

    private static final String TAG = "SettingsActivity";

    TextView usernameTextView;
    TextView emailTextView;
    ImageView profileHolderImageView;

    //General settings items
    CircleImageView profileCircleImageView;

    //dao
    UserDao userDao;

    File imageFile;
    Uri photoUri;

    SettingsFragmentContainer settingsFragmentContainer;
    FragmentManager fragmentManager;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_settings, container, false);

        //Set up fragment container
        settingsFragmentContainer = new SettingsFragmentContainer();
        // replace swaps whatever sits in settings_container for the new container; commit runs
        // asynchronously, after onCreateView has gone on.
        fragmentManager = getActivity().getSupportFragmentManager();
        commitSettingsFragment();

        usernameTextView = (TextView) fragmentView.findViewById(R.id.setting_user_name_text_view);
        emailTextView = (TextView) fragmentView.findViewById(R.id.setting_email_text_view);
        profileHolderImageView = (ImageView) fragmentView.findViewById(R.id.settings_add_photo_image_view);
        profileCircleImageView = (CircleImageView) fragmentView.findViewById(R.id.settings_profile_circle_imageview);

        userDao = ((ApplicationContext) getContext().getApplicationContext()).getUserDao();

        setUserProperties();

        profileHolderImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureProfilePicture();
            }
        });

        profileCircleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureProfilePicture();
            }
        });

        return fragmentView;
    }

    private void commitSettingsFragment(){
        fragmentManager.beginTransaction().replace(R.id.settings_container,
                settingsFragmentContainer)
                .commit();
    }

    private void captureProfilePicture(){
        // Without the permission this only requests it and does not start the camera.
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    2121);
        } else {
            openCameraImageCapture();
        }
    }


    private void openCameraImageCapture(){
        CameraLaunchEvent cameraLaunchEvent = new CameraLaunchEvent();
        cameraLaunchEvent.setFragmentIndex(4);
        EventBus.getDefault().post(cameraLaunchEvent);

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file through photoUri; getUriForFile throws
        // IllegalArgumentException unless the authority and file location match a FileProvider
        // declared for the app.
        imageFile = FileUtils.createImageFile(getActivity(), "planner_profile", ".png");
        photoUri = FileProvider.getUriForFile(getActivity(),
                "org.quatevo.com.planner.fileProvider", imageFile);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                photoUri);
        // The result is read from photoUri, not from the returned intent, which may carry no data
        // when EXTRA_OUTPUT is set.
        startActivityForResult(imageCaptureIntent, 2120);
    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent data) {
        super.onActivityResult(requestCode, resultcode, data);

        CameraLaunchEvent cameraLaunchEvent = new CameraLaunchEvent();
        cameraLaunchEvent.setFragmentIndex(4);
        EventBus.getDefault().post(cameraLaunchEvent);

        if (photoUri == null || resultcode != Activity.RESULT_OK){
            return;
        }

        profileHolderImageView.setVisibility(View.GONE);
        profileCircleImageView.setVisibility(View.VISIBLE);

        Picasso.get().load(photoUri)
                .into(profileCircleImageView);

        // What is stored is imageFile, not photoUri; if serialising fails, nothing is saved and
        // the picture is shown only until the view is rebuilt.
        String uriSerialized = serializeToString();

        if(uriSerialized == null){
            return;
        }

        PlannerPreference.setUserProfileUriPref(getActivity(), uriSerialized);

    }


    /**
     * Returns the JSON form of imageFile, or null on JsonProcessingException.
     */
    private String serializeToString(){
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.writeValueAsString(imageFile);
        } catch (JsonProcessingException exception){
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A registration failure is ignored without logging.
        try{
            EventBus.getDefault().register(SettingsFragment.this);
        }catch (EventBusException exception){
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(SettingsFragment.this);
        super.onStop();
    }

    private void setUserProperties(){

        // Without a current user uuid, the name, email and photo keep their layout defaults.
        if(PlannerPreference.getCurrentUserUuid(getContext()) == null){
            return;
        }

        User user = userDao.load(PlannerPreference.getCurrentUserUuid(getContext()));

        String userName = user.getUsername();
        String email = user.getEmail();

        usernameTextView.setText(userName);
        emailTextView.setText(email);

        //Start profile picture loading
        String uriSerialized = PlannerPreference.getUserProfileUriPref(getActivity());
        ObjectMapper objectMapper = new ObjectMapper();
        if (uriSerialized == null){
            return;
        }
        //Deserialize the object
        try {
            // readValue turns the stored JSON back into a File; an IOException, which covers JSON
            // parse errors, skips the visibility swap below and leaves the placeholder showing.
            File uri = objectMapper.readValue(uriSerialized, File.class);
            //Load values to the drawable
            if (uri != null) {
                Picasso.get().load(uri)
                        .into(profileCircleImageView);
            }
            profileHolderImageView.setVisibility(View.GONE);
            profileCircleImageView.setVisibility(View.VISIBLE);
        }catch (IOException exception){
        }

    }

    /**
     * Receives SettingsEvent posts while the fragment is started; the body takes no action.
     */
    @Subscribe
    public void onProfilePictureUpdated(SettingsEvent settingsEvent){
    }

}
