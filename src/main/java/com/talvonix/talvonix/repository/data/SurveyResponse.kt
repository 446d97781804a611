/*
 * Holds one page of surveys with the total count, page size, page total and current, next and
 * previous page numbers; only data can be reassigned.
 */
package com.talvonix.talvonix.repository.data

import java.util.ArrayList

data class SurveyResponse(
        var data: ArrayList<Survey>,
        val total_count: Int,
        val per_page: Int,
        val total_pages: Int,
        val current_page: Int,
        val next_page: Int,
        val previous_page: Int
)
