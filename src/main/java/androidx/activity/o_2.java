/*
 * One-argument function run with a non-null back event that scans the dispatcher's callback list c
 * from the newest entry to the oldest, picks the first callback whose flag a is set, and stores it
 * in the dispatcher's field d. The event is only checked for null; it does not affect the choice.
 */
package androidx.activity;

import java.util.ListIterator;

public final class o_2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OnBackPressedDispatcher l;

    public o_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(1);
        this.l = onBackPressedDispatcher;
    }

    @Override
    public final Object i(Object obj) {
        b_2 backEvent = (b_2) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        OnBackPressedDispatcher onBackPressedDispatcher = this.l;
        // Starting the iterator at size() makes previous() walk the list backwards from the last
        // element.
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
        // d becomes null when the list is empty or no callback has its flag set.
        onBackPressedDispatcher.d = (n_2) obj;
        return kotlin.Unit.INSTANCE;
    }
}
