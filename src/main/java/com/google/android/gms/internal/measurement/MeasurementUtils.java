package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.emoji2.text.h_2;

import app.db.finance.AutoTag;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.io.CloseableKt;

import org.quatevo.com.ui.views.finance.FinanceAmountsEntryForm;
import org.quatevo.com.ui.views.finance.IncomeFormActivity;

/**
 * The app's helpers that R8 merged into a1_2, under their readable names: finance form launches,
 * copying picked images, and two Kotlin library functions.
 */
public final class MeasurementUtils {
    private MeasurementUtils() {
    }

    /** Kotlin's Closeable.closeFinally: closes, adding a close failure to cause when there is one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** Kotlin's compareValues: nulls first, otherwise compareTo. */
    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** The ledger an SMS payment to or from counterparty belongs to, or null (a1_2.n). */
    public static AutoTag findAutoTag(Context context, String smsBody, String counterparty) {
        return a1_2.n(context, smsBody, counterparty);
    }

    /** The same lookup as findAutoTag, under the name the bank importers use. */
    public static AutoTag matchAutoTag(Context context, String smsBody, String counterparty) {
        return a1_2.n(context, smsBody, counterparty);
    }

    /** Copies a picked image into a new file of the app (a1_2.s). */
    public static File copyUriToFile(Context context, Uri uri) throws IOException {
        return a1_2.s(context, uri);
    }

    /**
     * Opens the amount form for ledger, dated date, and closes the picker. origin tells the form
     * which screen it came from (income, expense, repayments) and so where it goes back to.
     */
    public static void openEntryForm(Activity activity, Date date, AutoTag ledger, String origin) {
        Intent intent = new Intent(activity, FinanceAmountsEntryForm.class);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        h_2.i(calendar, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()), "simpleDateFormat.format(calendar.time)", intent, "finance_entry_date_key");
        intent.putExtra("finance_ledger_id_key", ledger.id);
        intent.putExtra("finance_entry_name_key", ledger.name);
        intent.putExtra("origin_activity_name_key", origin);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the income category picker for the month titled title (e.g. "March 2024") with
     * calendar's date, and closes the current screen; the expense picker is opened the same way.
     */
    public static void openIncomeForm(Activity activity, String title, Calendar calendar) {
        Intent intent = new Intent(activity, IncomeFormActivity.class);
        intent.putExtra("date_for_entry_key", title);
        h_2.i(calendar, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()), "simpleDateFormat.format(calendar.time)", intent, "finance_entry_date_key");
        activity.startActivity(intent);
        activity.finish();
    }
}
