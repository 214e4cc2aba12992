package app.ui.language;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.activity.x_2;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import languages.Language;

import org.quatevo.com.R;

/**
 * Recycler adapter for displaying and handling language updating.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull public final Context context;
    @NonNull public final List<Language> languages;
    @NonNull public final Language selectedLanguage;
    @NonNull public final OnLanguageSelectedListener listener;

    /**
     * Constructor of {@code LanguageAdapter}.
     * @param languages list of all supported languages.
     * @param selectedLanguage language currently selected.
     * @param listener listener for handling language selection changes.
     */
    public LanguageAdapter(@NonNull final Context context, @NonNull final ArrayList<Language> languages,
                           @NonNull final Language selectedLanguage, @NonNull final OnLanguageSelectedListener listener)
    {
        this.context = context;
        // The list is held, not copied. Later changes to it show up only after the adapter is
        // notified.
        this.languages = languages;
        this.selectedLanguage = selectedLanguage;
        // selectedLanguage is final, so the checked row changes only when a new adapter is built.
        this.listener = listener;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = x_2.g(parent, "parent", R.layout.item_language, parent, false);
        return new LanguageViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position)
    {
        // The cast holds because onCreateViewHolder only ever creates LanguageViewHolder.
        final LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
        // position must be below languages.size(), which is the value getItemCount reports.
        final Language language = languages.get(position);

        languageHolder.nameRadio.setText(language.name);
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), language.flagResId, null);
        languageHolder.flagImage.setImageDrawable(drawable);
        // Checked state is set on every bind so a recycled row never keeps a previous check. Rows
        // match by language code, not by instance.
        languageHolder.nameRadio.setChecked(Objects.equals(selectedLanguage.code, language.code));
    }

    @Override
    public int getItemCount() { return languages.size(); }

    /**
     * View holder for language list item.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @NonNull public final ImageView flagImage;
        @NonNull public final RadioButton nameRadio;
        @NonNull public final OnLanguageSelectedListener listener;

        /**
         * Constructor of {@link LanguageViewHolder}. Initializes the view components and
         * sets the click listener.
         * @param view item list view.
         * @param listener listener for handling language selection changes.
         */
        public LanguageViewHolder(@NonNull final View view, @NonNull final OnLanguageSelectedListener listener) {
            super(view);
            this.listener = listener;
            View container = view.findViewById(R.id.item_language_container);
            nameRadio = (RadioButton) x_2.f(container, "itemView.findViewById(R.\u2026.item_language_container)", view, R.id.item_language_name_radio,
                    "itemView.findViewById(R.\u2026item_language_name_radio)");
            flagImage = view.findViewById(R.id.item_language_flag_image);
            // Only the container takes clicks, so a tap anywhere on the row, including the radio
            // button's area inside it, reports that row to the listener.
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(@NonNull final View v) { listener.onLanguageSelected(getAdapterPosition()); }

    }

    /**
     * Interface for handling language selection.
     */
    public interface OnLanguageSelectedListener {

        /**
         * Called with the position of the clicked item.
         * @param position position of item in list.
         */
        void onLanguageSelected(int position);

    }

}
