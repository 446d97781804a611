/*
 * Pairs a URL with a question id; only the id can be reassigned.
 */
package com.talvonix.talvonix.view.model

data class DownloadResponse(
    val url: String,
    var questionId: String,
)
