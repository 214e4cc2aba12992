package notification;

import android.content.DialogInterface;

/**
 * The confirming button of the "app will be restarted" dialog: hands the confirmation on.
 */
public final class AdTracker implements DialogInterface.OnClickListener {

    public final ClearSensitiveDataCallback callback;

    public AdTracker(ClearSensitiveDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onClearRequested();
    }
}
