package app.ui.listeners;

import java.util.Locale;

import app.db.finance.AutoTag;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Maps an AutoTag to its name, lowercased in the device default locale, which can change some
 * letters, for example Turkish i. Only its first character is kept.
 */
public final class LedgerInitialLowerFunction extends Lambda implements Function1 {

    public static final LedgerInitialLowerFunction INSTANCE = new LedgerInitialLowerFunction();

    public LedgerInitialLowerFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        AutoTag autoTag = (AutoTag) obj;
        Intrinsics.checkNotNullParameter(autoTag, "it");
        String str = autoTag.name;
        Intrinsics.checkNotNullExpressionValue(str, "it.name");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return StringsKt.take(lowerCase, 1);
    }
}
