/*
 * Paging counts and position for one result, plus a sync time held as text.
 */
package com.talvonix.talvonix.view.model

data class MetaData (
    var totalPages: Int,
    var totalResults: Int,
    var currentPage: Int,
    var pageSize: Int,
    var last_sync_time:String
)
