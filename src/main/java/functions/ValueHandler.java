/*
 * Combines ValueSink with a Function2 from D and E to V, adding dispatch.
 */
package functions;

import kotlin.jvm.functions.Function2;

public interface ValueHandler<D, E, V> extends ValueSink<V>, Function2<D, E, V> {

    void dispatch();
}
