/*
 * Holds an id and name pair, both defaulting to empty strings.
 */
package com.talvonix.talvonix.repository.data

data class EnumeratorInfo(
    var _id: String = "",
    var name: String = "",
): java.io.Serializable {
}
