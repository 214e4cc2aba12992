package org.quatevo.com.views.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog of the events form (EventsFormActivity), which creates it with the form as its context.
 * The form edits every field itself and never shows this dialog.
 */
public class EventEditDialog extends Dialog {

    public EventEditDialog(Context context) {
        super(context);
    }
}
