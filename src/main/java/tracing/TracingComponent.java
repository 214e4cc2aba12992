/*
 * Delegates b to component.f.b inside an android.os.Trace section named sectionName. The finally
 * block ends the section even if that call throws, which keeps each begin paired with an end.
 */
package tracing;

import android.os.Trace;

import k6.d_2;
import k6.u_2;

public final class TracingComponent implements d_2 {
    public final String sectionName;

    public final k6.a_2 component;

    public TracingComponent(String str, k6.a_2 component) {
        this.sectionName = str;
        this.component = component;
    }

    @Override
    public final Object b(u_2 container) {
        String sectionName = this.sectionName;
        k6.a_2 component = this.component;
        try {
            Trace.beginSection(sectionName);
            return component.f.b(container);
        } finally {
            Trace.endSection();
        }
    }
}
