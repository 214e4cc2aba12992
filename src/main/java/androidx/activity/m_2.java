/*
 * Holds a list of zero-argument actions and a boolean flag, both guarded by the lock object b; a()
 * sets the flag, runs every stored action in list order, then empties the list.
 */
package androidx.activity;

import java.util.ArrayList;
import java.util.Iterator;

public final class m_2 {
    public final ArrayList d;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> a;
    public final Object b;
    public boolean c;

    public m_2(ComponentActivity.e_2 cancelledToggle, e_2 callback) {
        this.a = callback;
        this.b = new Object();
        this.d = new ArrayList();
    }

    public final void a() {
        synchronized (this.b) {
            // The flag and the list change under the same lock, and the list is cleared after the
            // actions run, so a second call finds it empty unless more actions were added in
            // between.
            this.c = true;
            Iterator it = this.d.iterator();
            while (it.hasNext()) {
                ((kotlin.jvm.functions.Function0) it.next()).invoke();
            }
            this.d.clear();
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
    }
}
