package parser;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading the parts of a mobile-money or bank SMS that the importers do not match themselves: the
 * dates the messages write ("5/3/24 at 2:07 PM", "05/03/2024 14:07:00", a due date "5/03/24",
 * a day "05/03/2024") and the name a payment went to ("... paid to JAVA HOUSE. on 5/3/24 ...").
 */
public final class MessageParser {

    private static final String[] DATE_PATTERNS = {
            "d/M/yy 'at' h:mm a", "d/M/yy H:mm:ss", "d/M/yy"
    };

    private MessageParser() {
    }

    /**
     * The first of the message date forms that reads the whole text, or null for none. A
     * two-digit year falls within 80 years before and 20 after today; four digits stand as written.
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(trimmed, position);
            if (date != null && position.getIndex() == trimmed.length()) {
                return date;
            }
        }
        return null;
    }

    public static Date parseEntryDate(String text) {
        return parseDate(text);
    }

    public static Date parseTransactionDate(String text) {
        return parseDate(text);
    }

    public static Date parseDueDate(String text) {
        return parseDate(text);
    }

    /**
     * The name after "paid to", up to the full stop or the " on <date>" that ends it; "unknown"
     * when the message names none.
     */
    public static String extractPaidToName(String message) {
        Matcher matcher = Pattern.compile("paid to\\s+(.+?)(?:\\.?\\s+on\\s+\\d|\\.\\s|\\.?$)").matcher(message);
        if (matcher.find()) {
            String name = matcher.group(1).trim();
            if (!name.isEmpty()) {
                return name;
            }
        }
        return "unknown";
    }

    public static String extractMerchantName(String message) {
        return extractPaidToName(message);
    }

    public static String extractRecipient(String message) {
        return extractPaidToName(message);
    }

    public static String parseSender(String message) {
        return extractPaidToName(message);
    }
}
