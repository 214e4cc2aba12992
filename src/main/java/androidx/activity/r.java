package androidx.activity;

import java.util.ListIterator;

public final class r extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final OnBackPressedDispatcher l;

    public r(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(0);
        this.l = onBackPressedDispatcher;
    }

    @Override
    public final Object a() {
        OnBackPressedDispatcher onBackPressedDispatcher = this.l;
        ListIterator<n_2> listIterator = onBackPressedDispatcher.c.listIterator(onBackPressedDispatcher.c.size());
        Object obj;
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
        onBackPressedDispatcher.d = null;
        return kotlin.Unit.INSTANCE;
    }
}
