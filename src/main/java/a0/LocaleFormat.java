package a0;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * A static helper that R8 outlined from repeated code and parked in this package.
 */
public final class LocaleFormat {
    private LocaleFormat() {
    }

    /**
     * String.format(locale, format, the first count of args); message names the result for
     * Kotlin's null check.
     */
    public static String k(Object[] args, int count, Locale locale, String format, String message) {
        String formatted = String.format(locale, format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(formatted, message);
        return formatted;
    }
}
