/*
 * Same fields and empty-string defaults as ChurnNewSessionDataResource.
 */
package org.quatevo.com.api.data.analytics

class ChurnSignUpDataResource (
    var userId: String = "",
    var timeStamp: String = "",
    var platform: String = ""
)
