/*
 * Kotlin selector that maps an AutoTag to its whole name, lowercased in the device locale. It is
 * the primary, case-insensitive sort key for ledger search results.
 */
package app.mpesa.listeners;

import java.util.Locale;

import app.db.finance.AutoTag;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LowercaseNameSelector extends Lambda implements Function1 {

  public static final LowercaseNameSelector INSTANCE = new LowercaseNameSelector();

  public LowercaseNameSelector() {
    super(1);
  }

  @Override public Object invoke(Object o) {
    AutoTag it = (AutoTag) o;
    Intrinsics.checkNotNullParameter(it, "it");
    // checkNotNullParameter guards only the tag itself, so a null name still throws here.
    String lowerCase = it.name.toLowerCase(Locale.getDefault());
    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
    return lowerCase;
  }
}
