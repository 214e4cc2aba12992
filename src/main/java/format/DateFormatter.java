package format;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular-expression matchers of the SMS parsers: compiles the pattern and returns a matcher over
 * the input. The two message arguments only name the calls for error reports.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static Matcher matcher(String pattern, String compileMessage, CharSequence input, String matcherMessage) {
        return Pattern.compile(pattern).matcher(input);
    }

    public static Matcher compileMatcher(String pattern, String compileMessage, CharSequence input, String matcherMessage) {
        return matcher(pattern, compileMessage, input, matcherMessage);
    }

    public static Matcher matcherOf(String pattern, String compileMessage, CharSequence input, String matcherMessage) {
        return matcher(pattern, compileMessage, input, matcherMessage);
    }

    public static Matcher compileAndMatch(String pattern, String compileMessage, CharSequence input, String matcherMessage) {
        return matcher(pattern, compileMessage, input, matcherMessage);
    }
}
