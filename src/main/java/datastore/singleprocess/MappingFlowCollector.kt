/*
 * Unwraps each b0_2 from the store's flow: a c_2 passes its a field to the wrapped collector, l_2
 * and j_2 rethrow their a field, and c0_2 throws IllegalStateException.
 */
package datastore.singleprocess

import kotlinx.coroutines.flow.FlowCollector
import datastore.singleprocess.b0_2
import datastore.singleprocess.c0_2
import datastore.singleprocess.c_2
import datastore.singleprocess.j_2
import datastore.singleprocess.l_2

internal class MappingFlowCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<b0_2<T>> {
    /**
     * An exception thrown here ends collection and reaches whoever collects the flow, so the
     * errors carried by l_2 and j_2 surface to the caller.
     */
    override suspend fun emit(value: b0_2<T>) {
        when (value) {
            is l_2 -> throw value.a

            is j_2 -> throw value.a
            is c_2 -> upstream.emit(value.a)

            is c0_2 -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: " +
                        "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
        }
    }
}
