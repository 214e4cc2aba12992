/*
 * Kotlin selector that maps an AutoTag to the first character of its name, lowercased in the
 * device locale. The ledger search ordering uses it as its second sort key.
 */
package app.mpesa.listeners;

import java.util.Locale;

import app.db.finance.AutoTag;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class LowercaseKeyMapper extends Lambda implements Function1 {

  public static final LowercaseKeyMapper INSTANCE = new LowercaseKeyMapper();

  public LowercaseKeyMapper() {
    super(1);
  }

  @Override public Object invoke(Object o) {
    AutoTag it = (AutoTag) o;
    Intrinsics.checkNotNullParameter(it, "it");
    String lowerCase = it.name.toLowerCase(Locale.getDefault());
    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
    // take returns at most one character, so "Rent" gives "r" and an empty name gives an empty
    // string instead of failing.
    return StringsKt.take(lowerCase, 1);
  }
}
