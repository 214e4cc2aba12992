package text;

/**
 * Ends a string built in the given builder: appends the value and then the closing character.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String appendChar(StringBuilder builder, String value, char last) {
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }

    public static String finishString(StringBuilder builder, int value, char last) {
        builder.append(value);
        builder.append(last);
        return builder.toString();
    }
}
