package androidx.activity;

/**
 * A zero-argument action that calls the dispatcher's b() and returns c9.i_2.a.
 */
public final class q_2 extends o9.j_2 implements n9.a_2 {
    public final OnBackPressedDispatcher l;

    public q_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        super(0);
        this.l = onBackPressedDispatcher;
    }

    @Override
    public final Object a() {
        this.l.b();
        return c9.i_2.a;
    }
}
