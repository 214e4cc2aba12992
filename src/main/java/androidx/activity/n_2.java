/*
 * Base type with an enabled flag a, a list of c_2 items, an optional action c, and an abstract
 * handler a().
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class n_2 {
    public kotlin.jvm.functions.Function0<kotlin.Unit> c;
    public boolean a = false;
    public final CopyOnWriteArrayList<c_2> b = new CopyOnWriteArrayList<>();

    public abstract void a();
}
