/*
 * Turns SMS messages from the inbox address "ING" into finance entries stored through the
 * application's finance DAO. importMessages reads the inbox newest first and drops bodies that
 * contain any of several notice phrases. It passes each remaining message to parseMessage with its
 * row id as the import id. parseMessage reads a euro amount through normalizeAmount and classifies
 * the message by the first keyword it finds. Unless the id is already in existingImportIds, it
 * writes one FinanceEntry. An exception thrown while parsing a message becomes an ErrorLog record,
 * and the loop goes on. Both DAOs are reached by casting the Context to ApplicationContext.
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

public final class IngSmsImporter {
   /**
    * The result exists only as a DAO write, since nothing is returned. This method reads
    * existingImportIds but never adds importId to it.
    */
   public static void parseMessage(Context context, String importId, String body, Date date, ArrayList existingImportIds) {
      ArrayList parsedEntries = new ArrayList<>();
      // Captures the digits, commas and periods after the euro sign, so "€ 1,250 paid" yields
      // 1250.0, while "€ 12,50" and "€ 12.50" both give 12.5.
      Matcher amountMatcher = DateFormatter.matcher("\u20ac ([\\d.,]+)\\b", "compile(pattern)", body, "nativePattern.matcher(input)");
      AutoTag autoTag = null;
      MatchResult amountMatch;
      // The Java matcher only decides whether a match exists. The groups come from a Kotlin Regex
      // rebuilt from the same pattern, which searches again from index 0 and so finds the same
      // first match.
      if(!amountMatcher.find(0)) {
         amountMatch = null;
      } else {
         amountMatch = new Regex(amountMatcher.pattern()).find(body, 0);
      }

      String recipient = "";
      String amountText;
      String amount;
      // getOrNull guards a missing group. Without a euro amount, amount stays null and no entry is
      // created further down.
      if(amountMatch != null && (amountText = (String)CollectionsKt.getOrNull(amountMatch.getGroupValues(), 1)) != null) {
         amount = normalizeAmount(amountText);
      } else {
         amount = null;
      }

      // The alternation takes the leftmost occurrence, so a body reading "debited ... credited" is
      // classified as "debited".
      Matcher keywordMatcher = DateFormatter.matcher("your payment|credited|debited", "compile(pattern)", body, "nativePattern.matcher(input)");
      MatchResult keywordMatch;
      if(!keywordMatcher.find(0)) {
         keywordMatch = null;
      } else {
         keywordMatch = new Regex(keywordMatcher.pattern()).find(body, 0);
      }

      String keyword;
      if(keywordMatch != null) {
         keyword = keywordMatch.getValue();
      } else {
         // "unknown" still yields an entry if an amount was found, with type 1981 and the sent
         // title.
         keyword = "unknown";
      }

      if(!existingImportIds.contains(importId)) {
         if(Intrinsics.areEqual(keyword, "your payment")) {
            o_2.e(1, "option");
            int flags = h_2.c(1);
            // case-insensitive matching also gets Unicode case folding
            Pattern recipientPattern = Pattern.compile("your\\s+payment.*?\\s+to\\s+([^\\d]+)\\s+has\\s+been", (flags & 2) != 0 ? flags | 0x40 : flags);
            Matcher recipientMatcher = recipientPattern.matcher(body);
            MatchResult recipientMatch;
            if(!recipientMatcher.find(0)) {
               recipientMatch = null;
            } else {
               recipientMatch = new Regex(recipientMatcher.pattern()).find(body, 0);
            }

            if(recipientMatch != null) {
               recipient = (String)CollectionsKt.getOrNull(recipientMatch.getGroupValues(), 1);
            } else {
               recipient = null;
            }

            // If the recipient phrase is absent, recipient is null and this throws. importMessages
            // catches the exception and logs the body, so no entry is written for that message.
            Intrinsics.checkNotNull(recipient);
         }

         if(Intrinsics.areEqual(keyword, "your payment")) {
            // Only outgoing payments are tag-matched. For credited and debited messages, autoTag
            // stays null and recipient stays empty.
            autoTag = a1_2.n(context, body, recipient);
         }

         if(amount != null) {
            FinanceEntry entry = new FinanceEntry();
            Random.Default random = Random.Default;
            // The id is drawn at random; the import id keys the message.
            entry.id = random.nextLong();
            entry.dataImportReferenceId = importId;
            // A value that Double cannot parse throws here, and the message ends up in the error
            // log.
            entry.amount = Double.parseDouble(amount);
            entry.entryDate = date;
            entry.entryDateText = DateUtils.formatDateWithLocale(context, date);
            entry.notes = x_2.k(recipient, " ING Bank \n\n", body);
            // credited messages are stored as type 1991, everything else as 1981
            int hashCode = keyword.hashCode();
            int type;
            if(hashCode != -1418945767) {
               if(hashCode != 1541346955) {
                  if(hashCode == 1822874968 && keyword.equals("credited")) {
                     type = 1991;
                  } else {
                     type = 1981;
                  }
               } else {
                  keyword.equals("debited");
                  type = 1981;
               }
            } else {
               keyword.equals("your payment");
               type = 1981;
            }

            entry.entryType = type;
            entry.entryType = type;
            long tagId;
            // A matched tag supplies the name, image and ledger id. Otherwise a title is built and
            // the entry falls back to ledger 413 with the gifts icon.
            if(autoTag != null) {
               entry.name = autoTag.name;
               entry.imageDrawableId = autoTag.imageId;
               Number autoTagId = autoTag.id;
               tagId = autoTagId.longValue();
            } else {
               Locale locale = y_2.n(context);
               String title;
               if(type == 1991) {
                  // The received title and the recipient are joined by one space. For credited
                  // messages the recipient is empty, so the name ends in a space.
                  title = String.format(locale, "%s %s", Arrays.copyOf(new Object[]{y_2.p(context, R.string.sms_entry_title_received), recipient}, 2));
               } else {
                  title = String.format(locale, "%s %s", Arrays.copyOf(new Object[]{y_2.p(context, R.string.sms_entry_title_sent), recipient}, 2));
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
            // Calendar.MONTH is zero-based, so a January message stores month 0. Year and month
            // follow the default time zone of Calendar.getInstance.
            entry.month = calendar.get(Calendar.MONTH);
            // The entryDateText from this call replaces the one set from DateUtils above.
            entry.entryDateText = o_2.d(calendar, "calendar.time", context);
            ((ApplicationContext)context).getFinanceEntryDao().insertOrReplace(entry);
            parsedEntries.add(entry);
         }
      }
   }

   /**
    * The returned list is the one obtained on the first line. Entries reach the database through
    * parseMessage, not through this list.
    */
   public static ArrayList importMessages(Context context, ArrayList existingImportIds) {
      ArrayList importedEntries = h_2.e(context, "context", existingImportIds, "existingImportIds");
      // The bound selection argument limits the query to the address "ING", and "date DESC"
      // returns the newest first. If the query returns null, the method returns without reading
      // anything.
      Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI, null, "address = ?", new String[]{"ING"}, "date DESC");
      if(cursor != null) {
         Closeable closeable = cursor;
         try {
            // For an empty result moveToFirst is false, so the loop is skipped but the cursor is
            // still closed below.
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

                  // Locale.ROOT keeps the id in plain ASCII digits whatever the user's locale is.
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
                     // A failure in one message is logged here, and the loop continues with the
                     // next message.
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

                        // The details join the bank label, the exception's localized message, its
                        // message, its toString and a fixed version string. The preference locale
                        // only governs formatting.
                        String details = String.format(errorLocale, "%s\n%s\n\n%s\n\n%s\n\n%s", Arrays.copyOf(new Object[]{"ING Bank Netherlands", error.getLocalizedMessage(), error.getMessage(), error.toString(), "2024.1.2.260"}, 5));
                        errorLog.errorBody = details;
                        ((ApplicationContext)context).getErrorLogDao().insertOrReplace(errorLog);
                     }
                  }
               } while(cursor.moveToNext());
            }
         } catch (Throwable failure) {
            // Any throwable that escapes the loop closes the cursor through closeFinally and is
            // then rethrown; this includes a failure while saving the error log. closeFinally adds
            // a close error as suppressed.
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

   // A last comma or period followed by at most two digits is the decimal separator; others group thousands.
   private static String normalizeAmount(String text) {
      // "1.250,75": the last separator is at index 5 with two digits after it, so the result is
      // "1250" + ".75" = 1250.75.
      int last = Math.max(text.lastIndexOf(','), text.lastIndexOf('.'));
      if(last >= 0 && text.length() - last - 1 <= 2) {
         return text.substring(0, last).replace(",", "").replace(".", "") + "." + text.substring(last + 1);
      }
      // With no separator, or more than two trailing digits, every separator is removed: "1.250"
      // becomes "1250".
      return text.replace(",", "").replace(".", "");
   }
}
