/*
 * Maps an AutoTag to its name in lower case, exposed as one shared, stateless Kotlin function of
 * one argument.
 */
package app.ui.listeners;

import java.util.Locale;

import app.db.finance.AutoTag;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LowercaseNameMapper extends Lambda<String> implements Function1<AutoTag, String> {
    public static final LowercaseNameMapper INSTANCE = new LowercaseNameMapper();

    public LowercaseNameMapper() {
        super(1);
    }

    @Override
    public final String invoke(AutoTag autoTag) {
        Intrinsics.checkNotNullParameter(autoTag, "it");
        String name = autoTag.name;
        Intrinsics.checkNotNullExpressionValue(name, "it.name");
        Locale defaultLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
        // Lowercasing uses the device's default locale, so results vary by locale; under Turkish
        // rules, for example, "I" becomes a dotless i rather than "i". A null tag or name throws
        // before this step.
        String result = name.toLowerCase(defaultLocale);
        Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String).toLowerCase(locale)");
        return result;
    }
}
