package app.ui.listeners;

import java.util.Locale;

import app.db.finance.AutoTag;
import n9.Function1;
import o9.Intrinsics;
import o9.Lambda;
import v9.l_2;

/**
 * Maps an AutoTag to its name, lowercased in the device default locale, which can change some
 * letters, for example Turkish i. The result is then passed to l_2.s0 with 1.
 */
public final class LowercaseNameMapper2 extends Lambda implements Function1 {

    public static final LowercaseNameMapper2 INSTANCE = new LowercaseNameMapper2();

    public LowercaseNameMapper2() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        AutoTag autoTag = (AutoTag) obj;
        Intrinsics.f(autoTag, "it");
        String str = autoTag.name;
        Intrinsics.e(str, "it.name");
        Locale locale = Locale.getDefault();
        Intrinsics.e(locale, "getDefault()");
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.e(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return l_2.s0(1, lowerCase);
    }
}
