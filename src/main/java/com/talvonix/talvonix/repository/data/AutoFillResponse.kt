/*
 * Response model that carries a SubmissionResponse in submission_data next to the BaseResponse
 * status fields.
 */
package com.talvonix.talvonix.repository.data

data class AutoFillResponse(var submission_data: SubmissionResponse) : BaseResponse()
