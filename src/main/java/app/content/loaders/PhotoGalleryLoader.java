/*
 * Builds photo "moments" from the device image store on whatever thread runs it. run() reads
 * images newest first and groups them into at most five albums, keyed by MediaStore bucket name,
 * with a few photos each. It then gives each album a randomly chosen localized title and a date
 * subtitle, and passes the whole list to the callback at the end. The grouping pass fills a
 * LinkedHashMap, so albums keep the order in which their newest photo was met, and that order
 * carries through to the Moment list. The only shared state is the two final fields; each run
 * builds its own collections.
 */
package app.content.loaders;

import org.quatevo.com.R;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.io.CloseableKt;

import app.resources.StringFormatter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;




import moments.BucketPhoto;
import moments.Moment;



import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class PhotoGalleryLoader implements Runnable {
    /**
     * Used both to query the content resolver and to look up the title and time-of-day strings, so
     * it must stay usable for the whole run.
     */
    public final Context context;
    /**
     * Invoked at the end of a run that completes, including with an empty list when the query
     * returns a null cursor; it is not reached if querying or reading the cursor throws.
     */
    public final GalleryCallback callback;

    /**
     * Receives the finished list on the same thread that executed run(), so any hand-off to
     * another thread is up to the implementer.
     */
    public interface GalleryCallback {
        void onPhotosLoaded(ArrayList<Moment> moments);
    }

    public PhotoGalleryLoader(Context context, GalleryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Keyed by bucket name; insertion order decides the order of the resulting moments.
        LinkedHashMap<String, List<BucketPhoto>> groupedPhotos = new LinkedHashMap<>();
        ArrayList<Moment> moments = new ArrayList<>();

        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorting by DATE_TAKEN descending makes each bucket's first stored photo its newest one,
        // which the same-day test below and the title and subtitle choices rely on.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            Throwable th = null;
            try {
                // getColumnIndexOrThrow throws if a projected column is missing; the catch
                // rethrows it after the cursor is closed.
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
                int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    // Stop once five buckets are collected and each of them holds at least five photos
                    if (groupedPhotos.size() >= 5) {
                        // The check runs before each row is read, so a run that never reaches five
                        // full buckets walks the entire cursor.
                        boolean allFull = true;
                        for (List<BucketPhoto> bucketPhotos : groupedPhotos.values()) {
                            if (bucketPhotos.size() < 5) {
                                allFull = false;
                                break;
                            }
                        }
                        if (allFull) {
                            break;
                        }
                    }
                    long id = cursor.getLong(idColumn);
                    String name = cursor.getString(nameColumn);
                    long dateTaken = cursor.getLong(dateColumn);
                    String bucket = cursor.getString(bucketColumn);
                    // Rows without a bucket name cannot be grouped and are dropped without
                    // counting toward any limit.
                    if (bucket == null) {
                        continue;
                    }
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    Intrinsics.checkNotNullExpressionValue(contentUri, "withAppendedId(\n        \u2026     id\n                )");
                    // These checks throw on a null value, so a row with a null DISPLAY_NAME aborts
                    // the whole run rather than being skipped.
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    Intrinsics.checkNotNullExpressionValue(bucket, "bucket");
                    BucketPhoto photo = new BucketPhoto(contentUri, name, dateTaken, bucket);
                    if (groupedPhotos.containsKey(bucket)) {
                        Object obj = groupedPhotos.get(bucket);
                        Intrinsics.checkNotNull(obj);
                        List<BucketPhoto> photos = (List<BucketPhoto>) obj;
                        // Photos are compared by local calendar day (year, month and day in the
                        // default time zone).
                        String eventTag = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(dateTaken));
                        if (!photos.isEmpty()) {
                            String currentEventTag = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(((BucketPhoto) CollectionsKt.first(photos)).dateTaken));
                            // && binds tighter than ||, so a photo is taken while the bucket has
                            // fewer than five, or fewer than nine if it falls on the same day as
                            // the bucket's newest photo. For example, a bucket holding six photos
                            // accepts a seventh only from that same day, and takes none once it
                            // holds nine; rejected photos are simply skipped.
                            if (photos.size() < 9 && Intrinsics.areEqual(eventTag, currentEventTag) || photos.size() < 5) {
                                photos.add(photo);
                            }
                        } else {
                            photos.add(photo);
                        }
                    } else if (groupedPhotos.size() < 5) {
                        groupedPhotos.put(bucket, kotlin.collections.CollectionsKt.mutableListOf(new BucketPhoto[]{photo}));
                    }
                }
            } catch (Throwable th2) {
                th = th2;
                throw th2;
            } finally {
                // closeFinally closes the cursor and, when an exception is in flight, keeps that
                // exception as the primary one.
                CloseableKt.closeFinally(cursor, th);
            }
        }

        ArrayList<Boolean> results = new ArrayList<>(groupedPhotos.size());
        for (Map.Entry<String, List<BucketPhoto>> entry : groupedPhotos.entrySet()) {
            String bucket2 = entry.getKey();
            List<BucketPhoto> bucketPhotos = entry.getValue();
            // Each photo is rebuilt as a new BucketPhoto with the same four fields, so the moment
            // holds its own list rather than the map's.
            ArrayList<BucketPhoto> photosList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bucketPhotos, 10));
            for (BucketPhoto photo2 : bucketPhotos) {
                photosList.add(new BucketPhoto(photo2.uri, photo2.name, photo2.dateTaken, photo2.bucket));
            }

            // Pick a random title that fits how closely the photos are grouped in time
            String title;
            if (photosList.isEmpty()) {
                title = "";
            } else {
                DateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
                DateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
                DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // Because the list is newest first, the weekday shown in day-based titles is that
                // of the newest photo.
                String firstPhotoDate = dayFormat.format(new Date(((BucketPhoto) CollectionsKt.first(photosList)).dateTaken));
                // Days and months are collected by name only (patterns EEEE and MMMM), so photos a
                // week apart on the same weekday count as one day, and the same month in different
                // years counts as one month.
                Set<String> uniqueDays = new LinkedHashSet<>();
                Set<String> uniqueMonths = new LinkedHashSet<>();
                Set<String> uniqueYears = new LinkedHashSet<>();
                Set<String> uniqueTimesOfDay = new LinkedHashSet<>();
                for (BucketPhoto photo3 : photosList) {
                    Date date = new Date(photo3.dateTaken);
                    String day = dayFormat.format(date);
                    String month = monthFormat.format(date);
                    String year = yearFormat.format(date);
                    // A fresh Calendar in the default time zone is made for each photo to read its
                    // hour.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Calendar.HOUR_OF_DAY runs from 0 to 23. This gives night for 0 to
                    // 5, morning for 6 to 11, afternoon for 12 to 17 and evening for 18 to 23, so
                    // 17:59 is afternoon and 18:00 is evening.
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    String timeOfDay;
                    String timeOfDayExpression;
                    if (hour >= 0 && hour < 6) {
                        // night
                        timeOfDay = context.getString(R.string.night);
                        timeOfDayExpression = "context.getString(R.string.night)";
                    } else if (6 <= hour && hour < 12) {
                        // morning
                        timeOfDay = context.getString(R.string.morning);
                        timeOfDayExpression = "context.getString(R.string.morning)";
                    } else if (12 <= hour && hour < 18) {
                        // afternoon
                        timeOfDay = context.getString(R.string.afternoon);
                        timeOfDayExpression = "context.getString(R.string.afternoon)";
                    } else {
                        // evening
                        timeOfDay = context.getString(R.string.evening);
                        timeOfDayExpression = "context.getString(R.string.evening)";
                    }
                    Intrinsics.checkNotNullExpressionValue(timeOfDay, timeOfDayExpression);
                    Intrinsics.checkNotNullExpressionValue(day, "day");
                    uniqueDays.add(day);
                    Intrinsics.checkNotNullExpressionValue(month, "month");
                    uniqueMonths.add(month);
                    Intrinsics.checkNotNullExpressionValue(year, "year");
                    uniqueYears.add(year);
                    uniqueTimesOfDay.add(timeOfDay);
                }
                // Branches run from tightest to loosest grouping: one weekday and one time of day,
                // then one weekday, one month name, one year, and otherwise a generic phrase. For
                // example, photos all taken on the same weekday but some in the morning and some
                // in the evening take the second branch.
                if (uniqueDays.size() == 1 && uniqueTimesOfDay.size() == 1) {
                    Intrinsics.checkNotNullExpressionValue(firstPhotoDate, "firstPhotoDate");
                    String timeOfDay2 = (String) CollectionsKt.first(uniqueTimesOfDay);
                    // All ten candidates are formatted, each looking up its string resource,
                    // before random() picks one uniformly with Random.Default, so titles differ
                    // between runs. Each passes a prefix or suffix phrase with the weekday and
                    // time of day to StringFormatter with a three-slot "%s %s %s" pattern.
                    title = (String) CollectionsKt.random(kotlin.collections.CollectionsKt.listOf(new String[]{
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_8), firstPhotoDate, timeOfDay2}, 3, Locale.getDefault(), "%s %s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{firstPhotoDate, timeOfDay2, context.getString(R.string.memories_day_suffix_2)}, 3, Locale.getDefault(), "%s %s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_3), firstPhotoDate, timeOfDay2}, 3, Locale.getDefault(), "%s %s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{firstPhotoDate, timeOfDay2, context.getString(R.string.memories_day_suffix_1)}, 3, Locale.getDefault(), "%s %s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_4), firstPhotoDate, timeOfDay2}, 3, Locale.getDefault(), "%s %s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_5), firstPhotoDate, timeOfDay2}, 3, Locale.getDefault(), "%s %s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_1), firstPhotoDate, timeOfDay2}, 3, Locale.getDefault(), "%s %s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_6), firstPhotoDate, timeOfDay2}, 3, Locale.getDefault(), "%s %s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_2), firstPhotoDate, timeOfDay2}, 3, Locale.getDefault(), "%s %s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_7), firstPhotoDate, timeOfDay2}, 3, Locale.getDefault(), "%s %s %s", "format(locale, format, *args)")
                    }), Random.Default);
                } else if (uniqueDays.size() == 1) {
                    Intrinsics.checkNotNullExpressionValue(firstPhotoDate, "firstPhotoDate");
                    // Uses the same ten phrases as the branch above but leaves out the time of
                    // day, with a two-slot pattern.
                    title = (String) CollectionsKt.random(kotlin.collections.CollectionsKt.listOf(new String[]{
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_8), firstPhotoDate}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{firstPhotoDate, context.getString(R.string.memories_day_suffix_2)}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_3), firstPhotoDate}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{firstPhotoDate, context.getString(R.string.memories_day_suffix_1)}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_4), firstPhotoDate}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_5), firstPhotoDate}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_1), firstPhotoDate}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_6), firstPhotoDate}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_2), firstPhotoDate}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_day_prefix_7), firstPhotoDate}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)")
                    }), Random.Default);
                } else if (uniqueMonths.size() == 1) {
                    // Only the month name, without a year, is placed into the phrase.
                    String month2 = (String) CollectionsKt.first(uniqueMonths);
                    title = (String) CollectionsKt.random(kotlin.collections.CollectionsKt.listOf(new String[]{
                            StringFormatter.format(new Object[]{month2, context.getString(R.string.memories_month_suffix)}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_month_prefix_5), month2}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_month_prefix_3), month2}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_month_prefix_1), month2}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_month_prefix_4), month2}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_month_prefix_2), month2}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)")
                    }), Random.Default);
                } else if (uniqueYears.size() == 1) {
                    String year2 = (String) CollectionsKt.first(uniqueYears);
                    // The last candidate uses only its own phrase and no year, so on average one
                    // title in five from this branch carries no year.
                    title = (String) CollectionsKt.random(kotlin.collections.CollectionsKt.listOf(new String[]{
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_year_prefix_3), year2}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_year_prefix_1), year2}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_year_prefix_4), year2}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_year_prefix_2), year2}, 2, Locale.getDefault(), "%s %s", "format(locale, format, *args)"),
                            StringFormatter.format(new Object[]{context.getString(R.string.memories_year_only)}, 1, Locale.getDefault(), "%s", "format(locale, format, *args)")
                    }), Random.Default);
                } else {
                    List messages1 = kotlin.collections.CollectionsKt.listOf(new String[]{context.getString(R.string.memories_generic_2), context.getString(R.string.memories_generic_7), context.getString(R.string.memories_generic_11), context.getString(R.string.memories_generic_5), context.getString(R.string.memories_generic_10), context.getString(R.string.memories_generic_3), context.getString(R.string.memories_generic_6), context.getString(R.string.memories_generic_9)});
                    List messages2 = kotlin.collections.CollectionsKt.listOf(new String[]{context.getString(R.string.memories_generic_8), context.getString(R.string.memories_generic_4), context.getString(R.string.memories_generic_1)});
                    // The two lists are joined into eleven entries and one is drawn at random, so
                    // each entry has a one-in-eleven chance whatever list it came from.
                    title = (String) CollectionsKt.random(CollectionsKt.plus(messages2, messages1), Random.Default);
                }
            }

            String subtitle;
            if (photosList.isEmpty()) {
                subtitle = "";
            } else {
                // Unlike the title, the subtitle patterns include day of month and year, so real
                // calendar dates in the default locale and time zone are compared.
                DateFormat recentFormat = new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault());
                DateFormat olderFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
                DateFormat monthYearFormat = new SimpleDateFormat("MMM, yyyy", Locale.getDefault());
                DateFormat monthDateYearFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
                DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                // Read once so every photo in this bucket is measured against the same instant.
                long currentTimeMillis = System.currentTimeMillis();
                Set<String> formattedDates = new LinkedHashSet<>();
                Set<String> monthYears = new LinkedHashSet<>();
                Set<String> years = new LinkedHashSet<>();
                Set<String> monthDateYears = new LinkedHashSet<>();
                for (BucketPhoto photo4 : photosList) {
                    Date date2 = new Date(photo4.dateTaken);
                    String formattedDate;
                    // Photos from the last seven days are labelled with their weekday
                    if (currentTimeMillis - photo4.dateTaken <= 604800000L) {
                        formattedDate = recentFormat.format(date2);
                    } else {
                        formattedDate = olderFormat.format(date2);
                    }
                    Intrinsics.checkNotNullExpressionValue(formattedDate, "formattedDate");
                    formattedDates.add(formattedDate);
                    String monthYear = monthYearFormat.format(date2);
                    String monthDateYear = monthDateYearFormat.format(date2);
                    String year = yearFormat.format(date2);
                    Intrinsics.checkNotNullExpressionValue(monthYear, "monthYear");
                    monthYears.add(monthYear);
                    Intrinsics.checkNotNullExpressionValue(year, "year");
                    years.add(year);
                    Intrinsics.checkNotNullExpressionValue(monthDateYear, "monthDateYear");
                    monthDateYears.add(monthDateYear);
                }
                Object first;
                // Falls back from the most specific shared label to the least: one display string,
                // then one exact day, then one month and year, else the newest photo's year,
                // because the sets keep insertion order and the list is newest first. For example,
                // two photos from the same calendar day, one just under seven days old and one
                // just over, give two display strings but one monthDateYear, so the subtitle takes
                // the MMM d, yyyy form.
                if (formattedDates.size() == 1) {
                    first = CollectionsKt.first(formattedDates);
                } else if (monthDateYears.size() == 1) {
                    first = CollectionsKt.first(monthDateYears);
                } else if (monthYears.size() == 1) {
                    first = CollectionsKt.first(monthYears);
                } else {
                    years.size();
                    // When photos span several months or years, only that first year appears, not
                    // a range.
                    first = CollectionsKt.first(years);
                }
                subtitle = (String) first;
            }
            // Each bucket becomes one Moment built from its bucket name, title, subtitle and
            // photos, appended in map order.
            results.add(Boolean.valueOf(moments.add(new Moment(bucket2, title, subtitle, photosList))));
        }
        // Handed over on the thread that ran this loader.
        this.callback.onPhotosLoaded(moments);
    }

}
