/*
 * Recolours an edit text's text to a theme-dependent grey after every change. It reads the theme
 * choice afresh each time, so a theme switch shows from the next keystroke.
 */
package app.auth;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import androidx.core.content.ContextCompat;
import org.quatevo.com.R;

public final class ThemeTextWatcher implements TextWatcher {
    public final Context context;
    public final EditText editText;

    public ThemeTextWatcher(Context context, EditText editText) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Context context = this.context;
        // Setting the text colour leaves the text itself unchanged, so it does not fire this
        // watcher again.
        int color = ContextCompat.getColor(context, ThemeHelper.ThemeUtils.isDarkTheme(context) ? R.color.lessDarkGrey : R.color.darker_grey);
        this.editText.setTextColor(color);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
