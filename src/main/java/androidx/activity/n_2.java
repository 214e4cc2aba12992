package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class n_2 {
    public n9.a_2<c9.i_2> c;
    public boolean a = false;
    /**
     * The copy-on-write list can be iterated safely while entries are added or removed.
     */
    public final CopyOnWriteArrayList<c_2> b = new CopyOnWriteArrayList<>();

    public abstract void a();
}
