/*
 * Describes a violation flag; it is Serializable, and its no-argument constructor sets id and name
 * to empty strings.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

data class ViolationFlag(
    var _id: String,
    var flag_name: String,
    var title: String? = "",
    var explaination: String? = ""
): Serializable {
    constructor() : this("", "")
}
