/*
 * Carries a list of response ids with a ready status flag string.
 */
package com.talvonix.talvonix.view.model

data class ParamAssignToEnumerator(
    var responseIds: ArrayList<String>,
    var ready_status_flag: String
)
