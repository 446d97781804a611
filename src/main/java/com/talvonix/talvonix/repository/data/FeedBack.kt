/*
 * Holds one feedback entry as four required strings, none defaulted.
 */
package com.talvonix.talvonix.repository.data

data class FeedBack(
    var id: String,
    var label: String,
    var value: String,
    var type: String
) : java.io.Serializable
