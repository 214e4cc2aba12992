/*
 * Shows finance entries as clickable rows with a name, a signed amount with the currency label, an
 * icon and a date line. onBindViewHolder reads the locale code and currency label from the app's
 * shared preferences. It looks up the entry's ledger tag to find an icon file in the app's
 * finance_icons folder, and colours the amount by entry type and night mode. clearEntries and
 * addEntry change the caller's list in place and tell the RecyclerView what changed. Taps on a
 * row's container reach the listener with the holder's adapter position.
 */
package app.finance.ui2;

import org.quatevo.com.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.finance.AutoTag;
import app.db.finance.FinanceEntry;
import com.squareup.picasso.Picasso;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import androidx.core.content.ContextCompat;

@SuppressLint({"UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
public final class FinanceEntryAdapter extends RecyclerView.Adapter<FinanceEntryAdapter.FinanceEntryViewHolder> {
    public final Context context;
    public final OnEntryClickListener listener;
    // This is the caller's list itself: clearEntries and addEntry change it, so the caller sees
    // those changes too.
    public final List<FinanceEntry> entries;

    public interface OnEntryClickListener {
        void onEntryClick(int position);
    }

    public FinanceEntryAdapter(
            List<FinanceEntry> financeEntries, Context context, OnEntryClickListener listener
    ) {
        Intrinsics.checkNotNullParameter(financeEntries, "financeEntries");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.entries = financeEntries;
        this.context = context;
        this.listener = listener;
        new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /** Empties the list the adapter shows (the caller's list, changed in place) and redraws. */
    @SuppressLint("NotifyDataSetChanged")
    public void clearEntries() {
        entries.clear();
        // Every row is gone, so a full refresh is signalled rather than a removed range.
        notifyDataSetChanged();
    }

    /** Appends entry to the list the adapter shows and draws the new row. */
    public void addEntry(FinanceEntry entry) {
        entries.add(entry);
        // Called after the add, so size() - 1 is the new item's index. For example, 4 entries
        // become 5 and index 4 is reported as inserted.
        notifyItemInserted(entries.size() - 1);
    }

    /** How many entries the adapter shows. */
    public int getEntryCount() {
        return entries.size();
    }

    public final class FinanceEntryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final OnEntryClickListener listener;
        public final TextView amountText, dateText, nameText;
        public final ImageView entryImage;
        public final FrameLayout imageContainer;
        /**
         * Captured from the layout before any bind changes it, so rows whose type has no colour of
         * its own can have it restored after a holder is recycled.
         */
        private final ColorStateList defaultAmountColors;
        public FinanceEntryViewHolder(
                View itemView, OnEntryClickListener listener
        ) {
            super(itemView);
            Intrinsics.checkNotNullParameter(listener, "listener");
            View findViewById = itemView.findViewById(R.id.item_finance_name_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…m_finance_name_text_view)");
            this.nameText = (TextView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.item_finance_amount_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…finance_amount_text_view)");
            this.amountText = (TextView) findViewById2;
            this.defaultAmountColors = this.amountText.getTextColors();

            View findViewById3 = itemView.findViewById(R.id.item_finance_entry_image_view);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…finance_entry_image_view)");
            this.entryImage = (ImageView) findViewById3;

            // The container is not stored as a field; it only receives the click handler.
            View findViewById4 = itemView.findViewById(R.id.item_finance_entry_container);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.…_finance_entry_container)");

            View findViewById5 = itemView.findViewById(R.id.item_finance_date_text_view);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.…m_finance_date_text_view)");
            this.dateText = (TextView) findViewById5;

            View findViewById6 = itemView.findViewById(R.id.item_finance_entry_image_container);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.…ce_entry_image_container)");
            this.imageContainer = (FrameLayout) findViewById6;

            this.listener = listener;

            findViewById4.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The position can be RecyclerView.NO_POSITION (-1) if the row is tapped while its
            // item is being removed.
            this.listener.onEntryClick(getAdapterPosition());
        }
    }

    @Override
    public FinanceEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.activity.x_2.g(parent, "parent", R.layout.item_finance_entry, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FinanceEntryViewHolder(view, this.listener);
    }

    @Override
    public void onBindViewHolder(FinanceEntryViewHolder holder, int position) {
        String append;
        final FinanceEntry item = entries.get(position);
        // Only the magnitude is formatted; the sign appears as the '+ ' or '- ' prefix chosen
        // further down.
        final double valueOf = Math.abs(item.amount);
        final Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("global.locale.code.pref", null);
        final Locale locale = localeCode == null ?
                Locale.getDefault() : new Locale(localeCode);

        // '%,.2f' groups thousands and keeps two decimals, so 1234.5 gives '1,234.50' in an
        // English locale.
        final String format = String.format(locale, "%,.2f", Arrays.copyOf(new Object[]{valueOf}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        final String currencyLabel = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                .getString("currency_label_pref", "");
        final String name = item.name;

        holder.nameText.setText(name);

        FrameLayout frameLayout = holder.imageContainer;

        Drawable[] drawables = app.habits.HabitHelper.getIconDrawables((Context) context);
        // Picks one of the first 11 drawables at random on each bind. getIconDrawables must
        // therefore return at least 11, and a row's background can change whenever it is rebound.
        Drawable randomDrawable = drawables[new Random().nextInt(11)];

        frameLayout.setBackground(randomDrawable);

        // Icon files are read from a finance_icons folder inside the app's private files
        // directory.
        File iconsDir = new File(context.getFilesDir(), "finance_icons");

        AutoTag tag = null;

            // Linear search of the expense ledger tags, loaded again on each bind, for the first
            // one whose id equals the entry's ledgerId. The ledgerId is boxed to Long so areEqual
            // compares values, not references.
            Iterator<AutoTag> iterator = app.ledger.LedgerDefaults.loadExpenseLedgerEntries(context).iterator();

            while (iterator.hasNext()) {
                AutoTag next = iterator.next();

                if (Intrinsics.areEqual(next.id, Long.valueOf(item.ledgerId)))
                {
                    tag = next;
                    break;
                }
            }


        ImageView image = holder.entryImage;
        // Cancels any Picasso load still pending for this recycled ImageView, so an earlier row's
        // icon cannot arrive after this row's icon is set.
        Picasso.get().cancelRequest(image);

        if (tag != null)
        {
            // With a matching tag, the file name is the resource name of the tag's imageId plus
            // '.png'. A missing file, or a directory of that name, falls back to the ledger
            // drawable.
            String resourceName = app.auth.ViewAnimations.getResourceName(context, tag.imageId);

            String fileName = resourceName + ".png";

            File fileToRead = new File(iconsDir, fileName);

            if (!fileToRead.exists() || !fileToRead.isFile())
            {
                Drawable defDrawable = ContextCompat.getDrawable(context, R.drawable.ledger);

                image.setImageDrawable(defDrawable);
            }
            else
            {
                Picasso.get().load(fileToRead).into(image);
            }
        }
        else
        {
            // Without a matching tag, the entry's own image name is tried the same way. A null
            // name goes straight to the ledger drawable.
            String imageName = item.imgDrawableResName;

            if (imageName != null) {
                String fileName = imageName + ".png";

                File fileToRead = new File(iconsDir, fileName);

                if (!fileToRead.exists() || !fileToRead.isFile())
                {
                    Drawable defDrawable = ContextCompat.getDrawable(context, R.drawable.ledger);

                    image.setImageDrawable(defDrawable);
                }
                else
                {
                    Picasso.get().load(fileToRead).into(image);
                }
            } else {
                Drawable defDrawable = ContextCompat.getDrawable(context, R.drawable.ledger);

                image.setImageDrawable(defDrawable);
            }
        }

        // Type 1981 (expense) gets a "- " prefix, every other type "+ ". For example, label "$" and
        // amount -1234.5 give "- $ 1,234.50".
        if (item.entryType == 1981) {
            final String localeCode2 = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("global.locale.code.pref", null);
            final Locale locale2 = localeCode2 == null ?
                    Locale.getDefault() : new Locale(localeCode2);

            append = String.format(locale2, "- %s %s", Arrays.copyOf(new Object[]{currencyLabel, format}, 2));
        } else {
            final String localeCode2 = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                    .getString("global.locale.code.pref", null);
            final Locale locale2 = localeCode2 == null ?
                    Locale.getDefault() : new Locale(localeCode2);

            append = String.format(locale2, "+ %s %s", Arrays.copyOf(new Object[]{currencyLabel, format}, 2));
        }

        Intrinsics.checkNotNullExpressionValue(append, "format(locale, format, *args)");

        final TextView amountText = holder.amountText;
        amountText.setText(append);

        String format2;

        // The date line follows the same order as the amount prefix's branches: today's label and
        // time, then yesterday's label and time, otherwise the date alone. The check throws if
        // entryDate is null.
        final Date entryDate = item.entryDate;
        Intrinsics.checkNotNullExpressionValue(entryDate, "entry.entryDate");

        if (app.util.DateUtils.isToday(entryDate)) {
            final Locale appLocale =
                    androidx.activity.y_2.n(context);

            final String string = androidx.activity.y_2.p(context, R.string.final_expenses_today);

            final Object[] args = new Object[2];
            args[0] = string;

            final Date entryDate2 = item.entryDate;
            Intrinsics.checkNotNullExpressionValue(entryDate2, "entry.entryDate");
            args[1] = app.util.DateUtils.formatTimeAmPm(entryDate2);

            format2 = String.format(appLocale, "%s %s", Arrays.copyOf(args, 2));
        } else {
            final Date entryDate3 = item.entryDate;
            Intrinsics.checkNotNullExpressionValue(entryDate3, "entry.entryDate");

            if (app.util.DateUtils.isYesterday(entryDate3)) {
                final Locale appLocale2 =
                        androidx.activity.y_2.n(context);

                final String string2 = androidx.activity.y_2.p(context, R.string.final_expenses_yesterday);

                final Object[] args2 = new Object[2];
                args2[0] = string2;

                final Date entryDate4 = item.entryDate;
                Intrinsics.checkNotNullExpressionValue(entryDate4, "entry.entryDate");
                args2[1] = app.util.DateUtils.formatTimeAmPm(entryDate4);

                format2 = String.format(appLocale2, "%s %s", Arrays.copyOf(args2, 2));
            } else {
                // The plain-date branch takes its locale from the stored code, while the today and
                // yesterday branches take it from y_2.n.
                final String string3 = context.getSharedPreferences("org.aplus.planner.prefs", 0)
                        .getString("global.locale.code.pref", null);
                final Locale locale3 = (string3 == null) ? Locale.getDefault() : new Locale(string3);

                final Object[] args3 = new Object[1];

                final Date entryDate5 = item.entryDate;
                Intrinsics.checkNotNullExpressionValue(entryDate5, "entry.entryDate");
                args3[0] = app.util.DateUtils.formatDateSlash(entryDate5);

                format2 = String.format(locale3, "%s", Arrays.copyOf(args3, 1));
            }
        }

        Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
        final TextView dateText = holder.dateText;
        dateText.setText(format2);

        // In night mode the amount is always white, whatever the type.
        if (app.auth.ThemeHelper.NightModeChecker.isNightMode(context)) {
            amountText.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
        } else {
            int color;
            // Types 1981 and 1991 each get one fixed colour resource, resolved to a colour value
            // with ContextCompat.getColor below.
            if (item.entryType == 1981) {
                color = R.color.color_M1D461F;
            } else {
                // In light mode only types 1981 and 1991 set a colour. Any other type gets the
                // layout's default amount colour back and returns here.
                if (item.entryType != 1991) {
                    amountText.setTextColor(holder.defaultAmountColors);
                    return;
                }
                color = R.color.color_M3C6B2E;
            }
            // Reached in light mode only for types 1981 and 1991.
            amountText.setTextColor(ContextCompat.getColor(context, color));
        }
    }
}
