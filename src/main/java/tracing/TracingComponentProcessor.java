/*
 * Rebuilds the registrar's component list in the same order. A component whose a value is non-null
 * is copied with its other fields unchanged, except that the sixth argument is a TracingComponent
 * wrapping the original, and that a value becomes the trace section name. A component with a null
 * a value is passed through as it is.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import k6.e_2;

public final class TracingComponentProcessor implements e_2 {
    @Override
    public final List<k6.a_2<?>> b(ComponentRegistrar componentRegistrar) {
        TracingComponent tracingComponent;
        ArrayList arrayList = new ArrayList();
        for (k6.a_2<?> component : componentRegistrar.getComponents()) {
            String str = component.a;
            if (str != null) {
                tracingComponent = new TracingComponent(str, component);
                component = new k6.a_2<>(str, component.b, component.c, component.d, component.e, tracingComponent, component.g);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
