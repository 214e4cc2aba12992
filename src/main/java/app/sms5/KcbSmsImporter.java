/*
 * Turns SMS messages from the inbox address "KCB" into finance entries with shilling amounts.
 * importMessages reads the inbox newest first and filters out notice messages. It passes each
 * remaining message, keyed by its row id, to parseMessage, and logs any exception as an ErrorLog
 * record. parseMessage takes the first KES or Ksh amount and classifies the message as received,
 * completed or unknown. Unless the id is in existingImportIds, it writes a FinanceEntry through
 * the DAO reached by casting the Context to ApplicationContext.
 */
package app.sms5;

import org.quatevo.com.R;
import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.activity.x_2;
import androidx.activity.y_2;

import androidx.emoji2.text.h_2;
import androidx.fragment.app.o_2;

import app.db.finance.AutoTag;
import app.util.DateUtils;

import com.google.android.gms.internal.measurement.a1_2;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import errors.ErrorLog;
import format.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.db.finance.FinanceEntry;
import org.quatevo.com.ApplicationContext;
import kotlin.io.CloseableKt;

public final class KcbSmsImporter {
   /**
    * Results are visible only as a DAO write. This method never adds importId to
    * existingImportIds.
    */
   public static void parseMessage(Context context, String importId, String body, Date date, ArrayList existingImportIds) {
      ArrayList parsedEntries = new ArrayList<>();
      // Only the prefixes KES and Ksh, as written, match, and the decimal part must have exactly
      // two digits if present. "Ksh. 1,500.00" captures "1,500.00".
      Matcher amountMatcher = DateFormatter.matcher("(?:KES|Ksh)\\.?\\s*([\\d,]+(?:\\.\\d{2})?)\\b", "compile(pattern)", body, "nativePattern.matcher(input)");
      AutoTag autoTag = null;
      MatchResult amountMatch;
      if(!amountMatcher.find(0)) {
         amountMatch = null;
      } else {
         // The captured groups are read from a Kotlin Regex rebuilt from the matcher's pattern,
         // searching again from index 0.
         amountMatch = new Regex(amountMatcher.pattern()).find(body, 0);
      }

      String sender = "";
      String amountText;
      String amount;
      if(amountMatch != null && (amountText = (String)CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1)) != null) {
         // Commas are always treated as grouping, and a period stays as the decimal point:
         // "1,500.00" becomes "1500.00", which parses to 1500.0.
         amount = StringsKt.replace(amountText, ",", "", false);
      } else {
         amount = null;
      }

      // the keyword is looked up in the lower-cased message
      Pattern keywordPattern = Pattern.compile("has been received|completed");
      String lowerBody = body.toLowerCase(Locale.ROOT);
      Matcher keywordMatcher = keywordPattern.matcher(lowerBody);
      MatchResult keywordMatch;
      if(!keywordMatcher.find(0)) {
         keywordMatch = null;
      } else {
         // Since the search runs on lowerBody, the keyword is always lower case and the
         // comparisons below use lower-case literals.
         keywordMatch = new Regex(keywordMatcher.pattern()).find(lowerBody, 0);
      }

      String keyword;
      if(keywordMatch != null) {
         keyword = keywordMatch.getValue();
      } else {
         keyword = "unknown";
      }

      if(!existingImportIds.contains(importId)) {
         // The sender is extracted only for received money.
         if(Intrinsics.areEqual(keyword, "has been received")) {
            // The sender is the shortest text between "account" and the phrase, matched
            // case-insensitively on the original text.
            Matcher senderMatcher = DateFormatter.matcher("(?i)account\\s+(.+?)\\s+has been received", "compile(pattern)", body, "nativePattern.matcher(input)");
            MatchResult senderMatch;
            if(!senderMatcher.find(0)) {
               senderMatch = null;
            } else {
               senderMatch = new Regex(senderMatcher.pattern()).find(body, 0);
            }

            if(senderMatch != null) {
               sender = (String)CollectionsKt.getOrNull(senderMatch.getGroupValues(), 1);
            } else {
               sender = null;
            }

            // If the phrase is found but the sender pattern fails, sender is null and this throws.
            // importMessages then logs the body and writes no entry.
            Intrinsics.checkNotNull(sender);
         }

         if(Intrinsics.areEqual(keyword, "completed")) {
            // The sender is only extracted for received messages, so here it is still the empty
            // string and the lookup gets the body with "".
            autoTag = a1_2.n(context, body, sender);
         }

         // Without a parsed amount, no entry is written, whatever the keyword is.
         if(amount != null) {
            FinanceEntry entry = new FinanceEntry();
            Random.Default random = Random.Default;
            entry.id = random.nextLong();
            entry.dataImportReferenceId = importId;
            // A value Double cannot parse throws here, and the message is logged by
            // importMessages.
            entry.amount = Double.parseDouble(amount);
            entry.entryDate = date;
            entry.entryDateText = DateUtils.formatDateWithLocale(context, date);
            entry.notes = x_2.k(sender, " KCB \n\n", body);
            // received money is stored as type 1991, everything else as 1981
            int type;
            if(Intrinsics.areEqual(keyword, "has been received")) {
               type = 1991;
            } else {
               Intrinsics.areEqual(keyword, "completed");
               type = 1981;
            }

            entry.entryType = type;
            entry.entryType = type;
            long tagId;
            // A matched tag supplies the name, image and ledger id. Otherwise a title is built,
            // with ledger 413 and the gifts icon.
            if(autoTag != null) {
               entry.name = autoTag.name;
               entry.imageDrawableId = autoTag.imageId;
               Number autoTagId = autoTag.id;
               tagId = autoTagId.longValue();
            } else {
               String title;
               if(type == 1991) {
                  // A received message from "Shop" gets the received title, a space and "Shop".
                  // Completed messages without a tag have an empty sender, so the name ends in a
                  // space.
                  title = String.format(y_2.n(context), "%s %s", Arrays.copyOf(new Object[]{y_2.p(context, R.string.sms_entry_title_received), sender}, 2));
               } else {
                  title = String.format(y_2.n(context), "%s %s", Arrays.copyOf(new Object[]{y_2.p(context, R.string.sms_entry_title_sent), sender}, 2));
               }

               entry.name = title;
               entry.imageDrawableId = R.drawable.ic_action_gifts;
               tagId = 413L;
            }

            entry.ledgerId = tagId;
            Calendar calendar = Calendar.getInstance();
            if(entry.entryDate == null) {
               entry.entryDate = date;
            }

            calendar.setTime(entry.entryDate);
            entry.year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January is stored as 0.
            entry.month = calendar.get(Calendar.MONTH);
            // This replaces the entryDateText set from DateUtils above.
            entry.entryDateText = o_2.d(calendar, "calendar.time", context);
            ((ApplicationContext)context).getFinanceEntryDao().insertOrReplace(entry);
            parsedEntries.add(entry);
         }
      }
   }

   /**
    * The returned list is the one obtained on the first line. Entries are persisted inside
    * parseMessage instead.
    */
   public static ArrayList importMessages(Context context, ArrayList existingImportIds) {
      ArrayList importedEntries = h_2.e(context, "context", existingImportIds, "existingImportIds");
      // The query is limited to the address "KCB" and returns the newest first. A null cursor
      // makes the method return without reading.
      Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{"KCB"}, "date DESC");
      if(cursor != null) {
         Closeable closeable = cursor;
         try {
            if(cursor.moveToFirst()) {
               do {
                  int bodyColumn = cursor.getColumnIndexOrThrow("body");
                  int dateColumn = cursor.getColumnIndexOrThrow("date");
                  int idColumn = cursor.getColumnIndexOrThrow("_id");
                  String localeCode = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                  Locale locale;
                  if(localeCode == null) {
                     locale = Locale.getDefault();
                  } else {
                     locale = new Locale(localeCode);
                  }

                  // Locale.ROOT keeps the id in ASCII digits regardless of the user's locale.
                  String messageId = String.format(Locale.ROOT, "%d", Arrays.copyOf(new Object[]{Long.valueOf(cursor.getLong(idColumn))}, 1));
                  String body = cursor.getString(bodyColumn);
                  long timestamp = cursor.getLong(dateColumn);
                  Date date = new Date(timestamp);
                  // skip notices that carry no completed transaction
                  if(!StringsKt.contains(body, "An MPESA transaction is currently underway.", false)
                        && !StringsKt.contains(body, "you do not have sufficient funds", false)
                        && !StringsKt.contains(body, "your Fuliza M-PESA mini statement", false)
                        && !StringsKt.contains(body, "Transaction failed", false)
                        && !StringsKt.contains(body, "Dear customer, you do not have sufficient funds", false)
                        && !StringsKt.contains(body, "Failed", false)
                        && !StringsKt.contains(body, "KCB M-PESA loan", false)) {
                     // Each message is parsed in its own try, so one bad body does not stop the
                     // rest.
                     try {
                        parseMessage(context, messageId, body, date, existingImportIds);
                     } catch (Exception error) {
                        ErrorLog errorLog = new ErrorLog();
                        errorLog.id = Random.Default.nextLong();
                        errorLog.smsBody = body;
                        String errorLocaleCode = context.getSharedPreferences("org.aplus.planner.prefs", 0).getString("global.locale.code.pref", null);
                        Locale errorLocale;
                        if(errorLocaleCode == null) {
                           errorLocale = Locale.getDefault();
                        } else {
                           errorLocale = new Locale(errorLocaleCode);
                        }

                        // Six arguments fill five placeholders on the earlier lines and two on the
                        // last: "release" and the version string follow "App Version:" with no
                        // separator between them.
                        String details = String.format(errorLocale, "%s\n%s\n\n%s\n\n%s\nApp Version:%s%s", Arrays.copyOf(new Object[]{"KCB Bank", error.getLocalizedMessage(), error.getMessage(), error.toString(), "release", "2024.1.2.260"}, 6));
                        errorLog.errorBody = details;
                        ((ApplicationContext)context).getErrorLogDao().insertOrReplace(errorLog);
                     }
                  }
               } while(cursor.moveToNext());
            }
         } catch (Throwable failure) {
            // A throwable escaping the loop closes the cursor first, with any close error added as
            // suppressed, and is then rethrown.
            try {
               throw failure;
            } finally {
               CloseableKt.closeFinally(closeable, failure);
            }
         }

         // On the normal path the cursor is closed with no pending cause.
         CloseableKt.closeFinally(closeable, null);
         return importedEntries;
      }

      return importedEntries;
   }
}
