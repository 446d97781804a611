/*
 * Pairs an option's id with its display text; Serializable.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

data class LikertOptionsItem(
    var _id: String,
    var text: String
) : Serializable
