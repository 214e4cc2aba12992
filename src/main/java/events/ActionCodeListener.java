package events;

/**
 * Receives the option chosen in a picture-source dialog (ImageSourceDialog, AvatarPickerDialog):
 * 2230 take a photo, 2231 choose an existing picture, 2232 pick an avatar.
 */
public interface ActionCodeListener {
    void onSelected(int actionCode);
}
