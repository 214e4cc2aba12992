package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import org.joda.time.field.FieldUtils;

/**
 * Static members that R8 merged into one class: Kotlin library functions under R8's names, and the
 * app's own helpers for finance forms, picked images, stickers, reminder alarms and signing out.
 * The helpers that also have a readable name live in MeasurementUtils.
 */
public final class a1_2 {
    private a1_2() {
    }

    /**
     * The drawable resId as a BitmapDrawable, as the sticker pickers show it. Drawables that are
     * not bitmaps (shapes, vectors) are drawn into a bitmap of their own size.
     */
    public static BitmapDrawable C(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            return (BitmapDrawable) drawable;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Signing out and deleting the account: all of the app's local data (database, preferences,
     * files) is erased, which also ends the app; the next start is a first start.
     */
    public static void D(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.clearApplicationUserData();
    }

    /**
     * The alarm of a reminder: a broadcast to AlarmBroadcastReceiver carrying the reminder's id
     * and type (5991 task, 6991 habit, 7991 budget, 9991 timer, 2000-2002 daily). The same id and
     * type give the same PendingIntent, so it also serves to cancel the alarm.
     */
    public static PendingIntent j(Context context, long reminderId, int reminderType) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "org.quatevo.com.reminders.AlarmBroadcastReceiver");
        intent.putExtra("reminder_id", reminderId);
        intent.putExtra("reminder_type", reminderType);
        return PendingIntent.getBroadcast(context.getApplicationContext(), Objects.hash(reminderId, reminderType), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Cancels the alarm of the reminder with this type and id; none set does nothing. */
    public static void e(int reminderType, long reminderId, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = j(context, reminderId, reminderType);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Sets the reminder's alarm at time, waking the device; exact where the app may set exact
     * alarms. The alarm is also written to the reminders ledger (one row a reminder, unfired),
     * which AlarmBroadcastReceiver marks fired and the boot catch-up (StatsReminderTask) reads.
     */
    public static void K(Context context, Calendar time, PendingIntent pendingIntent, int reminderType, long reminderId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
        }
        String timeText = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'", Locale.ENGLISH).format(time.getTime());
        ((org.quatevo.com.ApplicationContext) context.getApplicationContext()).getRemindersLedgerDao().insertOrReplace(
                new app.database.reminders.RemindersLedger(31L * reminderId + reminderType, reminderType, time.getTimeInMillis(),
                        timeText, reminderId, false));
    }

    /** Kotlin's Throwable.addSuppressed. */
    public static void c(Throwable throwable, Throwable suppressed) {
        ExceptionsKt.addSuppressed(throwable, suppressed);
    }

    /** Kotlin's Appendable.appendElement: element, through transform when there is one. */
    public static <T> void d(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) {
        StringsKt.appendElement(appendable, element, transform);
    }

    /** kotlinx.coroutines' catchImpl, with its arguments in R8's order. */
    public static Object f(Continuation<? super Throwable> continuation, Flow flow, FlowCollector collector) {
        return FlowKt.catchImpl(flow, collector, continuation);
    }

    /** Kotlin's Closeable.closeFinally: closes, adding a close failure to cause when there is one. */
    public static void g(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** Kotlin's compareBy(first, second). */
    public static <T> Comparator<T> h(Function1<? super T, ? extends Comparable<?>> first,
            Function1<? super T, ? extends Comparable<?>> second) {
        return ComparisonsKt.compareBy(first, second);
    }

    /** Kotlin's compareValues: nulls first, otherwise compareTo. */
    public static int i(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** Kotlin's int conversion of a long that must fit (joda FieldUtils.safeToInt). */
    public static int J(long value) {
        return FieldUtils.safeToInt(value);
    }

    /** Kotlin's createCoroutineUnintercepted(receiver, completion), with its arguments in R8's order. */
    public static <R, T> Continuation<kotlin.Unit> l(Continuation<? super T> completion, R receiver,
            Function2<? super R, ? super Continuation<? super T>, ?> block) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /** Kotlin's createFailure: the Result value of a failure. */
    public static Object m(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Kotlin's Char.titlecase(locale). */
    public static String N(char c, Locale locale) {
        return CharsKt.titlecase(c, locale);
    }

    /** kotlinx.coroutines' Flow.first, with its arguments in R8's order. */
    public static Object r(Flow flow, Continuation continuation) {
        return FlowKt.first(flow, continuation);
    }

    /**
     * Copies the content at uri (a gallery pick or a camera result) into a new .jpg with a random
     * name in the app's external pictures directory, and returns that file. When the content
     * cannot be opened the file is left empty, which callers take as "nothing picked".
     */
    public static File s(Context context, Uri uri) throws IOException {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), UUID.randomUUID() + ".jpg");
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null) {
            return file;
        }
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
        return file;
    }

    /** kotlinx.coroutines' handling of an exception no handler took. */
    public static void w(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(context, exception);
    }

    /** Kotlin's Continuation.intercepted. */
    public static <T> Continuation<T> x(Continuation<? super T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /**
     * The ledger an SMS payment to counterparty is tagged with: the ledger whose name the
     * counterparty contains (case ignored), the longest such name winning, the user's own ledgers
     * before the built-in ones. Without a counterparty the SMS text is searched instead. None
     * matching gives null, and the importer files the entry under its default tag.
     */
    public static app.db.finance.AutoTag n(Context context, String smsBody, String counterparty) {
        String text = counterparty != null && !counterparty.trim().isEmpty() ? counterparty : smsBody;
        if (text == null) {
            return null;
        }
        String haystack = text.toLowerCase(Locale.getDefault());
        app.db.finance.AutoTag best = null;
        for (app.db.finance.AutoTag ledger : ((org.quatevo.com.ApplicationContext) context.getApplicationContext()).getLedgeEntryDao().loadAll()) {
            String name = ledger.name == null ? "" : ledger.name.trim().toLowerCase(Locale.getDefault());
            if (name.isEmpty() || !haystack.contains(name)) {
                continue;
            }
            if (best == null || (ledger.isCustom && !best.isCustom)
                    || (ledger.isCustom == best.isCustom && name.length() > best.name.trim().length())) {
                best = ledger;
            }
        }
        return best;
    }

    /** The amount form for ledger, dated date; origin names the screen it came from. */
    public static void A(Activity activity, java.util.Date date, app.db.finance.AutoTag ledger, String origin) {
        MeasurementUtils.openEntryForm(activity, date, ledger, origin);
    }

    /** The income category picker for the month titled title. */
    public static void B(Activity activity, String title, Calendar calendar) {
        MeasurementUtils.openIncomeForm(activity, title, calendar);
    }
}
