/*
 * Wraps a status code, paging metadata and the listings.
 */
package com.talvonix.talvonix.view.model

class SchedulerResponse(
    var statusCode: Int,
    var _metadata: MetaData,
    var listings: List<ListingResponse>
) {
    /**
     * Builds an instance with zero counts, an empty sync time and no listings.
     */
    constructor() : this(0, MetaData(0, 0, 0, 0, ""), emptyList())
}
