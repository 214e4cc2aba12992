/*
 * One-argument function that, given a non-null back event, walks the dispatcher's callback list
 * from the newest entry backwards to find the first callback with its flag a set. It returns Unit,
 * holds the match only in a local, and writes none of the dispatcher's fields, unlike o_2.
 */
package androidx.activity;

import java.util.ListIterator;

public final class p_2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OnBackPressedDispatcher l;

    public p_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(1);
        this.l = onBackPressedDispatcher;
    }

    @Override
    public final Object i(Object obj) {
        b_2 backEvent = (b_2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        OnBackPressedDispatcher onBackPressedDispatcher = this.l;
        // Starting at size() lets previous() visit entries from last to first.
        ListIterator<n_2> listIterator = onBackPressedDispatcher.c.listIterator(onBackPressedDispatcher.c.size());
        // Search from the most recently added callback for the first enabled one.
        while (true) {
            if (!listIterator.hasPrevious()) {
                obj = null;
                break;
            }
            obj = listIterator.previous();
            if (((n_2) obj).a) {
                break;
            }
        }
        n_2 callback = (n_2) obj;
        return kotlin.Unit.INSTANCE;
    }
}
