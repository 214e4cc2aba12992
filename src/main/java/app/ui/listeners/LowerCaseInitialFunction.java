package app.ui.listeners;

import java.util.Locale;

import app.db.finance.AutoTag;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Stateless key extractor that maps an AutoTag to its name lowercased in the device default
 * locale, cut to its first character. One shared INSTANCE serves every caller. A null name fails
 * the not-null check.
 */
public final class LowerCaseInitialFunction extends Lambda implements Function1 {
    public static final LowerCaseInitialFunction INSTANCE = new LowerCaseInitialFunction();

    @Override // kotlin.jvm.functions.Function1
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

    public LowerCaseInitialFunction() {
        super(1);
    }
}
