/*
 * Turns survey answers and summary results into question numbers, zero-based iteration indexes and
 * counts for display.
 */
package com.talvonix.talvonix.utils

import android.util.Log
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.viewmodel.data.SummaryResult

fun getQNo(answer: MySurveyAnswer?): Int {
    // Uses the part before the first underscore with "Q" removed, so "Q12_4" gives 12; a null
    // answer or repeatable_id throws.
    return answer?.repeatable_id!!.split("_")[0].replace("Q", "").toInt()
}

fun getIteration(answer: MySurveyAnswer?): Int {
    return if (answer?.set_id == null) 0
    else {
        // set_id is one-based, so "1" gives iteration 0.
        answer.set_id!!.toInt() - 1
    }
}

fun getCountValue(answer: MySurveyAnswer?): Int? {
    return if (answer?.set_id == null) 0
    else answer.sequence_number
}

fun getDisplayQNo(summaryResult: SummaryResult, summaryList: List<SummaryResult>): String {
    Log.v(
        "BaseSummaryHolder",
        "questionNo: ${summaryResult.questionNo} summarylistSize: ${summaryList.size}"
    )
    return if (summaryResult.questionNo.isNotEmpty()) {
        // Takes the part after the first dot, so "2.5" gives "5"; a value with no dot throws.
        summaryResult.questionNo.split(".")[1]
    } else "0"
}
