/*
 * Holds one nullable deviceId and no other field.
 */
package org.quatevo.com.api.data

class PushAckMessageLedgerResource(
    var deviceId: String? = null
)
