/*
 * Maps an AutoTag to the first character of its lowercased name, exposed as one shared, stateless
 * Kotlin function of one argument.
 */
package app.ui.listeners;

import java.util.Locale;

import app.db.finance.AutoTag;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class LowercaseNameSearchMapper extends Lambda<String> implements Function1<AutoTag, String> {
    public static final LowercaseNameSearchMapper INSTANCE = new LowercaseNameSearchMapper();

    public LowercaseNameSearchMapper() {
        super(1);
    }

    @Override
    public final String invoke(AutoTag autoTag) {
        Intrinsics.checkNotNullParameter(autoTag, "it");
        String name = autoTag.name;
        Intrinsics.checkNotNullExpressionValue(name, "it.name");
        Locale defaultLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
        String lowerCase = name.toLowerCase(defaultLocale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        // take(1) keeps at most one character: "Food" gives "f", and an empty name gives an empty
        // string instead of failing. Lowercasing uses the default locale, as the full-name mapper
        // does.
        return StringsKt.take(lowerCase, 1);
    }
}
