/*
 * Holds a question's text, image, answer and image list, plus survey details, in mutable fields
 * with empty or default values, so an instance can be built empty and filled in later. It is a
 * BaseItem and is Serializable.
 */
package com.talvonix.talvonix.viewmodel.data

import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.view.model.BaseItem
import java.io.Serializable

data class SummaryResult(
    var questionImage: String = "",
    var summaryType: MySurveyStatus = MySurveyStatus.CONDUCTING,
    var questionText: String = "",
    var question: Question? = null,
    var imageList:ArrayList<String> = ArrayList(),
    var given_answer:String="",
    var questionNo:String = "",
    var surveyAnswer: MySurveyAnswer?=null,
    var surveyId:String = "",
    var surveyConductedAt:String="",
    var consentFile:Boolean = false
): BaseItem(), Serializable
{
    // Both itemName and itemId return an empty string for every instance, whatever the fields
    // hold.
    override val itemName: String get() {
        return ""
    }

    override val itemId: String get() {
        return ""
    }
}
