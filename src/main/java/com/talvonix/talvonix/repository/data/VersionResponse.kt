/*
 * Wraps a ForceUpdate payload as the data field of a BaseResponse.
 */
package com.talvonix.talvonix.repository.data

data class VersionResponse(
    var data: ForceUpdate
) : BaseResponse()
