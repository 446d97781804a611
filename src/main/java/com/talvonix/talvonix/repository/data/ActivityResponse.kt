/*
 * Response model that adds an _id to the status code and phrase from BaseResponse.
 */
package com.talvonix.talvonix.repository.data

data class ActivityResponse(var _id: String) : BaseResponse()
