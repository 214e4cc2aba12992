package app.settings;

import events.ActionCodeListener;

import org.quatevo.com.ui.views.settings.SettingsActivity;

/**
 * The profile-picture choice in Settings: 2230 takes a photo, 2231 picks one from the gallery,
 * 2232 opens the avatar sheet; other codes do nothing.
 */
public final class SettingsListener implements ActionCodeListener {

    public final SettingsActivity activity;

    public SettingsListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int actionCode) {
        switch (actionCode) {
            case 2230:
                activity.launchCamera();
                break;
            case 2231:
                activity.launchGalleryPicker();
                break;
            case 2232:
                activity.showAvatarSheet();
                break;
            default:
                break;
        }
    }
}
