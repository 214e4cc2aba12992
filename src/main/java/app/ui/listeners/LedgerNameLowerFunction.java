/*
 * Kotlin one-argument function object that maps an AutoTag to its name, lowercased with the device
 * default locale, for use as a sort or compare key. One shared INSTANCE is enough because the
 * object holds no state.
 */
package app.ui.listeners;

import java.util.Locale;

import app.db.finance.AutoTag;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LedgerNameLowerFunction extends Lambda implements Function1 {
    public static final LedgerNameLowerFunction INSTANCE = new LedgerNameLowerFunction();

    public LedgerNameLowerFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        AutoTag autoTag = (AutoTag) obj;
        // A null tag or a null name throws through these checks instead of returning null.
        Intrinsics.checkNotNullParameter(autoTag, "it");
        String name = autoTag.name;
        Intrinsics.checkNotNullExpressionValue(name, "it.name");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = name.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }
}
