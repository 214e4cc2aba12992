/*
 * Acquisition event record serialised with Jackson. Each property is bound to an explicit JSON
 * name, so the Kotlin names isCompleted and isPositiveEvent map to completed and positiveEvent. Id
 * defaults to 0 and both flags default to false.
 */
package org.quatevo.com.api.data.analytics

import com.fasterxml.jackson.annotation.JsonProperty

class AcquisitionResource(
    @JsonProperty("id")
    var id: Long = 0,
    @JsonProperty("deviceId")
    var deviceId: String? = null,
    @JsonProperty("platform")
    var platform: String? = null,
    @JsonProperty("eventId")
    var eventId: String? = null,

    @JsonProperty("completed")
    var isCompleted: Boolean = false,

    @JsonProperty("positiveEvent")
    var isPositiveEvent: Boolean = false
) {
    /**
     * The string fields are wrapped in single quotes, so a null one prints as 'null'.
     */
    override fun toString(): String {
        return "AcquisitionResource{id=$id, deviceId='$deviceId', platform='$platform', eventId='$eventId', isCompleted=$isCompleted, isPositiveEvent=$isPositiveEvent}"
    }
}
