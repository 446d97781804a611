/*
 * Bundles summary results with question numbers, iteration and last-index flag; it implements
 * Serializable, only displayQNo is read-only, and sequenceNo may be null.
 */
package com.talvonix.talvonix.view.model

import com.talvonix.talvonix.viewmodel.data.SummaryResult
import java.io.Serializable

data class SummaryQuestionDetails(
    var summaryResultList: ArrayList<SummaryResult>,
    var editQuestionNo: Int,
    var supervisorEditingQNo: Int,
    var qNo: Int,
    val displayQNo: String,
    var isLastIndex: Boolean,
    var iteration: Int,
    var sequenceNo: Int?
) : Serializable
