package com.talvonix.talvonix.repository.data

import java.io.Serializable

/**
 * Generated equals still compares both fields; equal objects share _id, so hashes agree.
 */
data class SurveyBasic(var _id: String = "", var name: String = "") : Serializable {
    // Hash is based on the id only
    override fun hashCode(): Int = _id.hashCode() * 31
}
