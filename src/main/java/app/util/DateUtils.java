/*
 * Formatting and parsing helpers for dates, times and durations, built on Calendar, Date and
 * Joda-Time, plus hashing, hex and null-check helpers. The class holds no mutable state, and each
 * call builds its own SimpleDateFormat and Calendar. Calendar.getInstance and new LocalDate() read
 * the current moment in the default time zone, so any result that compares against "now" depends
 * on when the call runs. Locale is taken from a stored preference in formatDuration and
 * formatDateWithLocale; the other methods use a fixed or device default locale. The parsers share
 * one fallback: text that fails the pattern is read as epoch milliseconds, reformatted and parsed
 * again.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import androidx.activity.y_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.runtime.R;

import dates.DateFormatter;






import model2.DurationParts;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import org.joda.time.format.DateTimeFormat;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.Seconds;
import org.joda.time.field.FieldUtils;

import app.resources.StringFormatter;




import kotlin.ExceptionsKt;

public class DateUtils {

  public static final String[] EASING_NAMES = {"standard", "accelerate", "decelerate", "linear"};

  /**
   * The input is in milliseconds and is truncated to whole seconds, and minutes are not capped at
   * 59: 125500 gives 125 s, so "2:05", and 3600000 gives "60:00".
   */
  public static String formatDuration(long duration, Context context) {
    long totalSeconds = duration / 1000;
    long minutes = totalSeconds / 60;
    long seconds = totalSeconds % 60;

    // A missing key yields null and the device default locale; otherwise the stored code becomes
    // the language of a new Locale.
    SharedPreferences shared = context.getSharedPreferences(
        "org.aplus.planner.prefs", Context.MODE_PRIVATE);
    String val = shared.getString("global.locale.code.pref", null);
    Locale locale;
    if (val == null) {
      locale = Locale.getDefault();
    } else {
      locale = new Locale(val);
    }
    // The argument array and the count 2 match the two placeholders in "%d:%02d", which pads
    // seconds but not minutes.
    return StringFormatter.format(new Object[]{minutes, seconds}, 2,
        locale, "%d:%02d", "format(locale, format, *args)");
  }

  /**
   * Gets the month name (January - December) from the provided
   * {@link Calendar} object.
   */
  public static String getMonthName(Calendar calendar) {
// "MMMM" gives the full month name in the device default locale, not the preferred locale used by
// formatDuration.
SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MMMM",
            Locale.getDefault()
        );
return DateFormatter.format(
            calendar, dateFormat,
            "dateFormat.format(calendar.time)"
        );
  }

  /** Returns the time of the day in the format H:mm AM/PM */
  public static String formatTime12h(Context context, Calendar d) {
// The AM and PM markers are fixed English text; the locale passed below only affects how the three
// strings are put together.
boolean isAm = d.get(Calendar.AM_PM) == Calendar.AM;
    String am_pm = isAm ? "AM" : "PM";

    // Calendar.HOUR runs 0 to 11, so 0 is shown as 12: 00:30 gives "12:30 AM" and 13:05 gives
    // "1:05 PM".
    int hour12 = d.get(Calendar.HOUR);
    String hour = String.valueOf(hour12 == 0 ? 12 : hour12);
    String minute = twoDigits(d.get(Calendar.MINUTE));
    Resources res = context.getResources();
    return StringFormatter.format(new Object[]{hour, minute, am_pm}, 3,
        res.getConfiguration().locale, "%s:%s %s",
        "format(locale, format, *args)");
  }

  /**
   * Gives the same output as formatTime12h, but first wraps the Date in a Calendar that uses the
   * default time zone.
   */
  public static String formatTime(Context context, Date d) {
Calendar calendar = Calendar.getInstance();
calendar.setTime(d);


    boolean isAm = calendar.get(Calendar.AM_PM) == Calendar.AM;
    String am_pm = isAm ? "AM" : "PM";

    int hour12 = calendar.get(Calendar.HOUR);
    String hour = String.valueOf(hour12 == 0 ? 12 : hour12);
    String minute = twoDigits(calendar.get(Calendar.MINUTE));
    Resources res = context.getResources();
    return StringFormatter.format(new Object[]{hour, minute, am_pm}, 3,
        res.getConfiguration().locale, "%s:%s %s",
        "format(locale, format, *args)");
  }


  /**
   * Only year and month are compared in the default time zone, so the first and last day of the
   * same month match, while the same month in different years does not.
   */
  public static boolean isSameMonth(Date date1, Date date2) {

Calendar scheduleTime = Calendar.getInstance();scheduleTime.setTime(date1);
Calendar todayTimeCal = Calendar.getInstance();todayTimeCal.setTime(date2);
    return scheduleTime.get(Calendar.YEAR) == todayTimeCal.get(Calendar.YEAR)
        && scheduleTime.get(Calendar.MONTH) == todayTimeCal.get(Calendar.MONTH);
  }


  /**
   * Both ends are rebuilt from their fields at minute precision, so seconds and milliseconds are
   * dropped: 10:59:59 to 12:00:00 becomes 10:59 to 12:00, which is 61 minutes and gives 1.
   */
  public static int hoursBetween(Calendar d, Calendar d2) {
    DateTime start = new DateTime(d.get(Calendar.YEAR),
        d.get(Calendar.MONTH) + 1,
        d.get(Calendar.DATE),
        d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));
DateTime end = new DateTime(d2.get(Calendar.YEAR),
        d2.get(Calendar.MONTH) + 1,
        d2.get(Calendar.DATE),
        d2.get(Calendar.HOUR_OF_DAY), d2.get(Calendar.MINUTE));

int hours;
    // Joda Interval throws IllegalArgumentException when end is before start, which maps to -1;
    // any other result is zero or more.
    try {
      hours = Hours.hours(FieldUtils.safeToInt(
          new Interval(start, end).toDuration().getMillis() / 3600000L
      )).getHours();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      hours = -1;
    }
    return hours;
  }

  /**
   * Builds both ends the same way as hoursBetween, at minute precision, and returns -1 when end
   * comes before start.
   */
  public static int daysBetween(Calendar d, Calendar d2) {
    DateTime start = new DateTime(d.get(Calendar.YEAR),
        d.get(Calendar.MONTH) + 1,
        d.get(Calendar.DATE),
        d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));
DateTime end = new DateTime(d2.get(Calendar.YEAR),
        d2.get(Calendar.MONTH) + 1,
        d2.get(Calendar.DATE),
        d2.get(Calendar.HOUR_OF_DAY), d2.get(Calendar.MINUTE));
    int days;
    try {
      // toStandardDays counts whole 24-hour blocks and truncates, so 23:00 one day to 22:59 the
      // next gives 0.
      days = new Interval(start, end).toDuration().toStandardDays().getDays();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      days = -1;
    }
    return days;
  }

  /**
   * format specific date with the user preferences locale
   */
 public static String formatDateWithLocale(Context context, Date date) {
// The pattern gives an abbreviated weekday, a two-digit day, a short month name and a four-digit
// year, spelled in the chosen locale.
String format = "EEE dd MMM, yyyy";
 SimpleDateFormat simpleDateFormat = null;
 String message;
    // A stored locale code takes priority; without one, the device default locale spells the
    // names.
    if (context.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
        .getString("global.locale.code.pref", null) != null) {
      SharedPreferences shared = context.getSharedPreferences(
          "org.aplus.planner.prefs", Context.MODE_PRIVATE);
String val = shared.getString("global.locale.code.pref", null);
Locale locale = new Locale(val);
      simpleDateFormat = new SimpleDateFormat(format, locale);

      message = simpleDateFormat.format(date);
    } else {
Locale locale1 = Locale.getDefault();

      simpleDateFormat = new SimpleDateFormat(format, locale1);
      message = simpleDateFormat.format(date);
    }
    return message;
  }

  /**
   * Uses a 24-hour clock with English digits in the default time zone; a null date throws
   * NullPointerException at getTime.
   */
  public static String formatDateTime(Date date) {
SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
        Locale.ENGLISH);
return simpleDateFormat.format(date.getTime());
  }

  /**
   * format specific date
   */
  public static String formatDateDots(Calendar calendar) {
// The dotted pattern is the same one parseDateDots reads, so this output parses back to midnight
// of the same day.
SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd",
        Locale.getDefault());
return DateFormatter.format(
            calendar, simpleDateFormat,
            "simpleDateFormat.format(calendar.time)"
        );
  }



  /**
   * format specific date from date
   */
 public static String formatDateDotsFromDate(Date date) {
// Wraps the Date in a Calendar so it goes through the same DateFormatter call as formatDateDots.
Calendar calendar = Calendar.getInstance();
calendar.setTime(date);
 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd",
        Locale.getDefault());
return DateFormatter.format(
            calendar, simpleDateFormat,
            "simpleDateFormat.format(calendar.time)"
        );
  }


  /**
   * Converts the given date to an ISO 8601 date format, e.g. 2008-03-01
   */
  public static String formatIsoDate(Date date) {
// A null date means today and is formatted with the English locale; a given date uses the device
// default locale.
if (date == null) {
      date = new Date();

 SimpleDateFormat simpleDateFormat
          = new SimpleDateFormat("yyyy-MM-dd"
          , Locale.ENGLISH);
return simpleDateFormat.format(date);
    } else {

SimpleDateFormat dateFormat
          = new SimpleDateFormat("yyyy-MM-dd",
              Locale.getDefault()
          );
return dateFormat.format(date);
    }


  }

  /**
   * receives a {@link String} format = "yyyy.MM.dd HH:mm:ss" and
   * return the date representation of the {@link String}
   */
 public static Date parseDateTime(String dateTime) {
    String format;

    // A dash picks the pattern with a literal T, a colon before the milliseconds and a literal Z;
    // any other text must use dots for the date.
    if (StringsKt.contains(dateTime, "-", false)) {


      format = "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'";
    } else {
      format = "yyyy.MM.dd HH:mm:ss";
    }
SimpleDateFormat date = new SimpleDateFormat(format,
        Locale.getDefault()
    );
    Date parsedDate;

    try {
      // SimpleDateFormat is lenient by default and reads from the start, so text after a full
      // match is ignored and out-of-range fields roll over.
      parsedDate = date.parse(dateTime);
      if (parsedDate == null) {
        throw new AssertionError("convertSimpleDateTimeStringToCalendarDate: failed date return is null");
      }
    } catch (ParseException e) {
      e.printStackTrace();
      // On a pattern failure the text is read as epoch milliseconds; non-numeric text throws
      // NumberFormatException, which is not caught here.
      long modifiedDate = Long.parseLong(dateTime);
      Date d = new Date(modifiedDate);
      String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
          Locale.getDefault()).format(d);
      // The round trip through a seconds-only pattern drops milliseconds: "1500" becomes a Date at
      // 1 second past the epoch, not 1.5.
      parsedDate = parseDateTimeFallback(formattedDate);
    }
    return parsedDate;
  }

  /**
   * Returns seven consecutive dates: the first seven days of the current
   * month during its first week, otherwise seven days starting at the given date.
   */
 public static ArrayList<LocalDate> getWeekDates(LocalDate date) {
    ArrayList<LocalDate> week = new ArrayList<>();
LocalDate nextDay;
 Calendar calendar = Calendar.getInstance();
    // The branch depends on today's day of month, not on the argument: a call on the 5th returns
    // days 1 to 7 of the current month whatever date is passed.
    if (calendar.get(Calendar.DAY_OF_MONTH) <= 7) {
      for (int i = 1; i < 8; i++) {
LocalDate timesonctof = new LocalDate(new LocalDate().getYear(),
            new LocalDate().getMonthOfYear(), i);
        nextDay = timesonctof;
        week.add(nextDay);
      }
    } else {
      // plusDays handles month and year boundaries, so a start late in a month spills into the
      // next one.
      for (int i = 0; i < 7; i++) {
LocalDate timesonctof = new LocalDate(date)
            .plusDays(i);
        nextDay = timesonctof;
        week.add(nextDay);
      }
    }
    return week;
  }

  /**
   * return difference between consecutive dates in seconds
   */
  public static long secondsBetween(Date inputDate1, Date inputDate2) {
// Stays -1 when Interval rejects an end before its start, since the empty catch leaves it
// unchanged.
long seconds = -1L;

    try {
      Calendar d = Calendar.getInstance();
      Calendar d2 = Calendar.getInstance();
      d.setTime(inputDate1);
      d2.setTime(inputDate2);

// Seconds are kept but milliseconds are dropped, so 10:00:00.900 to 10:00:01.100 gives 1 second,
// not 0.
DateTime startVal = new DateTime(d.get(Calendar.YEAR), d.get(Calendar.MONTH) + 1,
          d.get(Calendar.DATE),
          d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE),
          d.get(Calendar.SECOND));
      DateTime endVal = new DateTime(d2.get(Calendar.YEAR), d2.get(Calendar.MONTH) + 1,
          d2.get(Calendar.DATE),
          d2.get(Calendar.HOUR_OF_DAY), d2.get(Calendar.MINUTE),
          d2.get(Calendar.SECOND));

      DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss");
      Interval interval = new Interval(startVal, endVal);

      long milis = interval.toDuration().getMillis();
      // Whole seconds are taken by truncating division of the interval's milliseconds.
      seconds = Seconds.seconds(FieldUtils.safeToInt(milis / 1000)).getSeconds();
    } catch (IllegalArgumentException e) {
    }

    return seconds;
  }

  /**
   * Sums element hash codes with null as 0, wrapping on int overflow; addition does not depend on
   * order, so any iteration order gives the same value, and an empty set gives 0.
   */
  public static int setHashCode(Set _this) {
int hash = 0;
    for (Object element : _this) {
// A double bitwise NOT returns its operand unchanged, so each step is a plain addition.
hash = ~~(hash + (element != null ? element.hashCode() : 0));
    }

    return hash;
  }


  // Check if same day

  public static boolean isSameDay(Date date1, Date date2) {
// Compares calendar day in the default time zone and ignores time of day, so midnight and 23:59 on
// the same day match.
Calendar scheduleTime = Calendar.getInstance();scheduleTime.setTime(date1);
    Calendar todayTimeCal = Calendar.getInstance();todayTimeCal.setTime(date2);
    return scheduleTime.get(Calendar.YEAR) == todayTimeCal.get(Calendar.YEAR)
        && scheduleTime.get(Calendar.MONTH) == todayTimeCal.get(Calendar.MONTH)
        && scheduleTime.get(Calendar.DAY_OF_MONTH) == todayTimeCal.get(Calendar.DAY_OF_MONTH);
  }

  // Check if Today
  public static boolean isToday(Date date) {
 // Compares the date's year, month and day with the current moment's in the default time zone.
 Calendar scheduleTime = Calendar.getInstance();
scheduleTime.setTime(date);
 Calendar todayTimeCal = Calendar.getInstance();
int comparedMonth = todayTimeCal.get(Calendar.MONTH);
int comparedYear = todayTimeCal.get(Calendar.YEAR);
int comparedDay = todayTimeCal.get(Calendar.DAY_OF_MONTH);

int scheduleMonth = scheduleTime.get(Calendar.MONTH);
int scheduleYear = scheduleTime.get(Calendar.YEAR);
int scheduleDay = scheduleTime.get(Calendar.DAY_OF_MONTH);
    return ((comparedMonth == scheduleMonth) && (comparedYear == scheduleYear) && (comparedDay == scheduleDay));
  }

  /**
   * Check if Yesterday
   */
  public static boolean isYesterday(Date entryDate) {
 Calendar scheduleTime = Calendar.getInstance();
scheduleTime.setTime(entryDate);
 Calendar yesterdayTimeCal = Calendar.getInstance();
// Subtracting one day rolls back the month and year as needed, so on the first of a month
// yesterday is the last day of the previous month, and on the first of January the year changes
// too.
yesterdayTimeCal.add(Calendar.DATE, -1);
int comparedMonth = yesterdayTimeCal.get(Calendar.MONTH);
int comparedYear = yesterdayTimeCal.get(Calendar.YEAR);
int comparedDay = yesterdayTimeCal.get(Calendar.DAY_OF_MONTH);

int scheduleMonth = scheduleTime.get(Calendar.MONTH);
int scheduleYear = scheduleTime.get(Calendar.YEAR);
int scheduleDay = scheduleTime.get(Calendar.DAY_OF_MONTH);

    return ((comparedMonth == scheduleMonth) && (comparedYear == scheduleYear) && (comparedDay == scheduleDay));
  }

  public static final void setViewTreeLifecycleOwner(View $this$setViewTreeLifecycleOwner,
      LifecycleOwner lifecycleOwner) {
    // Stores the owner as the view's tag under this id, replacing any earlier owner; reading it
    // back needs the same id.
    $this$setViewTreeLifecycleOwner.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
  }

  /**
   * Mixes a hash code with the MurmurHash3 constants.
   */
  public static int murmurMixK1(int k1) {
    // Both constants are int literals widened to long, but the int casts keep only the low 32
    // bits, which equal a plain 32-bit multiply.
    final long c1 = 0xcc9e2d51;
    final long c2 = 0x1b873593;

    final long c1_2 = (k1 * c1);

    // The product is cut to 32 bits before rotating left by 15, then multiplied by the second
    // constant and cut again.
    final int r1_2 = Integer.rotateLeft((int) c1_2, 15);

    final long c2_2 = (r1_2 * c2);

    return (int) c2_2;
  }

  /**
   * Mixes the hash code of the given object, treating null as 0.
   */
  public static int murmurHash(Object key) {
    // A null key mixes 0, and 0 times any constant, rotated, stays 0, so null always hashes to 0.
    return murmurMixK1(
        key == null ? 0 : key.hashCode());
  }

  /**
   * Index i holds the digit for the value i, so a nibble from 0 to 15 picks its character
   * directly.
   */
  public static final char[] HEX_UPPER = new char[]{
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  public static final char[] HEX_LOWER = new char[]{
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  /**
   * Converts the bytes to an upper-case hexadecimal string.
   */
  public static String toHexUpper(byte[] arr) {
    // Each byte becomes exactly two characters, so the capacity is exact; an empty array gives an
    // empty string.
    StringBuilder sb = new StringBuilder(2 * arr.length);

    for (int i = 0; i < arr.length; i++) {
      // Masking promotes the byte to int and clears the sign bits, so negative bytes still give a
      // nibble from 0 to 15: -1 (0xFF) gives "FF" and 10 gives "0A".
      sb.append(HEX_UPPER[(arr[i] & 0xf0) >>> 4]);
      sb.append(HEX_UPPER[(arr[i] & 0x0f)]);
    }

    return sb.toString();
  }

  /**
   * @throws NullPointerException if the object is null
   */
  public static void checkProvidesNotNull(Object object) {
    if (object == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  /**
   * Puts the day first, then month, then four-digit year, with the device default locale.
   */
  public static String formatDateSlash(Date date) {
SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
        "dd/MM/yyyy",
        Locale.getDefault()
    );
return simpleDateFormat.format(date);
  }

  public static String formatTimeAmPm(Date date) {
    // "h" does not pad the hour and "a" follows with no space; lowercasing then turns "1:05PM"
    // into "1:05pm" in an English locale.
    String formattedTime = new SimpleDateFormat("h:mma", Locale.getDefault()).format(date);
    Locale locale = Locale.getDefault();
    String toLowerCase = formattedTime.toLowerCase(locale);
return toLowerCase;
  }

  /**
   * Returns the calendar from the given string.
   */
  public static Calendar parseDateDots(String dateTime) {
    // The outer catch turns non-numeric text into a null result, so callers must handle null as
    // well as a Calendar.
    try {
      SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd",
          Locale.getDefault());
Date parsedDate;
      try {
 Calendar calendar = Calendar.getInstance();
        // Only the date part is read, so the returned Calendar sits at midnight in the default
        // time zone.
        Date parseResult = date.parse(dateTime);
        if (parseResult == null) {
          throw new AssertionError("convertSimpleDateTimeStringToCalendarDate: failed date return is null");
        }

        parsedDate = parseResult;
        calendar.setTime(parsedDate);
        return calendar;
      } catch (ParseException e) {
        // Text that does not match is read as epoch milliseconds, reformatted with the same dotted
        // pattern, and parsed once more; the time of day is lost.
        long modifiedDate = Long.parseLong(dateTime);
        Date d = new Date(modifiedDate);
        String formattedDate = date.format(d);
        return parseDateDots(formattedDate);
      }
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * Never returns null and never reports a ParseException: a failed parse falls back to the
   * current time at second precision.
   */
  public static Date parseDateTimeFallback(String dateTime) {
Date parsedDate;
 SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    try {
      parsedDate = date.parse(dateTime);
      if (parsedDate != null) {
        return parsedDate;
      } else {
        throw new AssertionError("convertSimpleDateTimeStringToCalendarDate: failed date return is null");
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // The retry parses text produced by this same formatter from the current time.
    String formattedDate = date.format(new Date());
    return parseDateTimeFallback(formattedDate);
  }

  /**
   * Always reads the date with the English locale and returns midnight in the default time zone.
   */
  public static Date parseDate(String dateString) {
SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
    Locale.ENGLISH);

    try {
      Date parsedDate = simpleDateFormat.parse(dateString);
      if (parsedDate == null) {
        parsedDate = new Date();
      }
return parsedDate;
    } catch (ParseException e) {
      // Unlike parseDateTimeFallback, a mismatch is not replaced by a default but surfaces as an
      // unchecked wrapper around the ParseException.
      throw new RuntimeException(e);
    }
  }

  public static Date parseDateTimeStrict(String date) {
    try {
SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
Date parsedDate = simpleDateFormat.parse(date);
      if (parsedDate == null) {
        parsedDate = new Date();
      }
return parsedDate;
    } catch (ParseException e) {
      // sneakyThrow never returns; the throw keyword only tells the compiler this path ends, and
      // callers receive the original ParseException unwrapped.
      throw sneakyThrow(e);
    }
  }


  /**
   * Checks equality between two possibly-null objects
   */
  public static boolean equalsNullable(Object aObject, Object bObject) {
    // Both null gives true, one null gives false, and otherwise the first object's equals decides.
    return aObject == bObject || aObject != null && aObject.equals(bObject);
  }

  /**
   * Returns the number as a string, padding 0-9 with a leading zero.
   */
  public static String twoDigits(int n) {
    // Only 0 to 9 are padded: 7 gives "07", 42 gives "42", and -3 gives "-3".
    switch (n) {
      case 0: return "00";
      case 1: return "01";
      case 2: return "02";
      case 3: return "03";
      case 4: return "04";
      case 5: return "05";
      case 6: return "06";
      case 7: return "07";
      case 8: return "08";
      case 9: return "09";
    }
    return String.valueOf(n);
  }


  /**
   * Ids 1 to 7 run Sunday to Saturday, the same numbering Calendar.DAY_OF_WEEK uses, so that field
   * can be passed straight in.
   */
  public static String getCategoryLabel(android.content.Context context, int categoryId) {
    switch (categoryId) {
      case 1: return y_2.p(context, org.quatevo.com.R.string.weekday_sunday);
      case 2: return y_2.p(context, org.quatevo.com.R.string.weekday_monday);
      case 3: return y_2.p(context, org.quatevo.com.R.string.weekday_tuesday);
      case 4: return y_2.p(context, org.quatevo.com.R.string.weekday_wednesday);
      case 5: return y_2.p(context, org.quatevo.com.R.string.weekday_thursday);
      case 6: return y_2.p(context, org.quatevo.com.R.string.weekday_friday);
      case 7: return y_2.p(context, org.quatevo.com.R.string.weekday_saturday);
      // Any other id, including 0, gets this fixed text, which is not read from resources.
      default: return "N/A";
    }
  }

  /**
   * Shows only the nonzero parts for six shapes: 0 days, 2 hours and 30 minutes gives "2" and "30"
   * with the hour and minute unit strings.
   */
  public static String formatDurationParts(Context context, DurationParts parts) {
int d = parts.days;
    int h = parts.hours;
    int m = parts.minutes;

String formatted;
    if (d > 0 && h > 0 && m > 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s %d %s %d %s",
          d, y_2.p(context, org.quatevo.com.R.string.duration_days_short),
          h, y_2.p(context, org.quatevo.com.R.string.duration_hours_short),
          m, y_2.p(context, org.quatevo.com.R.string.duration_minutes_short)
      );
    } else if (d > 0 && h > 0 && m == 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s %d %s",
          d, y_2.p(context, org.quatevo.com.R.string.duration_days_short),
          h, y_2.p(context, org.quatevo.com.R.string.duration_hours_short)
      );
    } else if (d > 0 && h == 0 && m == 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s",
          d, y_2.p(context, org.quatevo.com.R.string.duration_days_short)
      );
    } else if (d == 0 && h > 0 && m > 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s %d %s",
          h, y_2.p(context, org.quatevo.com.R.string.duration_hours_short),
          m, y_2.p(context, org.quatevo.com.R.string.duration_minutes_short)
      );
    } else if (d == 0 && h > 0 && m == 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s",
          h, y_2.p(context, org.quatevo.com.R.string.duration_hours_short)
      );
    } else if (d == 0 && h == 0 && m > 0) {
      formatted = String.format(
          y_2.n(context),
          "%d %s",
          m, y_2.p(context, org.quatevo.com.R.string.duration_minutes_short)
      );
    } else {
      // Every other mix, such as days and minutes with zero hours, all zeros, or negative parts,
      // shows all three numbers: 1, 0, 5 gives all three units with the 0 included.
      formatted = String.format(
          y_2.n(context),
          "%d %s %d %s %d %s",
          d, y_2.p(context, org.quatevo.com.R.string.duration_days_short),
          h, y_2.p(context, org.quatevo.com.R.string.duration_hours_short),
          m, y_2.p(context, org.quatevo.com.R.string.duration_minutes_short)
      );
    }

return formatted;
  }

  /**
   * Rethrows the given throwable without wrapping it or declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Type T is erased, so the cast is never checked at run time, and the compiler infers an
    // unchecked type at the call site, so no throws clause is needed there.
    throw (T) thrown;
  }
}
