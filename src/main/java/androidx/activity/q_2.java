package androidx.activity;

/**
 * A zero-argument action that calls the dispatcher's b() and returns kotlin.Unit.INSTANCE.
 */
public final class q_2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final OnBackPressedDispatcher l;

    public q_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(0);
        this.l = onBackPressedDispatcher;
    }

    @Override
    public final Object a() {
        this.l.b();
        return kotlin.Unit.INSTANCE;
    }
}
