/*
 * Kotlin one-argument function, shared through INSTANCE, that maps an AutoTag to its name in lower
 * case using the device's default locale.
 */
package app.ui.listeners;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.db.finance.AutoTag;

public final class ToLowerCaseFunction extends Lambda implements Function1 {
    public static final ToLowerCaseFunction INSTANCE = new ToLowerCaseFunction();

    public ToLowerCaseFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not an AutoTag fails the cast with ClassCastException; a tag named
        // Groceries yields groceries.
        AutoTag it = (AutoTag) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        String str = it.name;
        Intrinsics.checkNotNullExpressionValue(str, "it.name");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }
}
