/*
 * Collects the store's h flow into this FlowCollector. It first reads the current value and calls
 * store.j.a with it unless it is a c_2. It then drops leading values identical to that start and
 * hands the rest to MappingFlowCollector, which unwraps or throws.
 */
package datastore.singleprocess

import androidx.datastore.core.SingleProcessDataStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import datastore.singleprocess.b0_2
import datastore.singleprocess.c_2
import datastore.singleprocess.j_2

internal suspend fun <T> FlowCollector<T>.collectData(store: SingleProcessDataStore<T>) {
    var startingDownstreamFlowValue = store.h.value
    if (startingDownstreamFlowValue !is c_2) {
        store.j.a(
            SingleProcessDataStore.a_2.a_3(startingDownstreamFlowValue)
        )
    }

    // The check compares by reference, drops nothing when the start was a c_2 or j_2, and once a
    // different value arrives dropWhile stops dropping for good.
    val isActiveState = ActiveStateCheck(startingDownstreamFlowValue)

    // skip the starting state until a different one arrives
    store.h
        .dropWhile { isActiveState(it) }
        .collect(MappingFlowCollector(this))
}

private class ActiveStateCheck(private val current: b0_2<*>) {
    operator fun <T> invoke(
        value: T,
    ): Boolean {
        return current !is c_2 && current !is j_2 && value === current
    }
}
