package com.talvonix.talvonix.conduct

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talvonix.talvonix.R
import com.talvonix.talvonix.viewmodel.survey_conductor.getDependabilityErrorMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * The conductor's rules, on seed survey s4 ("Shop Rules Check"): Q1 radio, compulsory, "No" skips
 * to Q6; Q2 number, compulsory, 1 to 50; Q3 shown when Q2 > 5; Q4 three numbers, the third the sum
 * of the first two; Q5 checked for uniqueness; Q6 remarks; Q7 the respondent's number, to which an
 * OTP is sent; Q8 the OTP the respondent received.
 */
class RulesTest : ConductorTest() {

    private fun onQuestion(text: String) = assertTrue(texts(page).toString(), texts(page).contains(text))

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun fieldLayout(index: Int = 0) = fields(page)[index].parent.parent as TextInputLayout

    @Test
    fun compulsoryAndOutOfRangeAnswersAreRefusedAndDependentQuestionsFollowTheirCondition() {
        openSurvey("s4")
        conduct("s4")
        next()
        assertEquals(conductor.getString(R.string.select_option_msg), toast())
        onQuestion("Is the shop open today?")
        choose("Yes"); next()
        onQuestion("How many people work in the shop today?")
        next()
        assertEquals(conductor.getString(R.string.empty_field_error_msg), toast())
        type("80"); next()
        assertEquals("Enter a number from 1 to 50", fieldLayout().error.toString())
        onQuestion("How many people work in the shop today?")

        // Q3 is asked only when more than five people work there.
        type("3"); next()
        onQuestion("Boxes on the shelves")
        tap(conductor.binding.btnPrev)
        onQuestion("How many people work in the shop today?")
        type("12"); next()
        onQuestion("Name of the manager on duty")
    }

    @Test
    fun aDependencyOnAQuestionAsksForItsAnswerAndANegatedOneForItsRemoval() {
        openSurvey("s4")
        conduct("s4")
        val q2 = viewModel.questions[1].text
        assertEquals(conductor.getString(R.string.please_answer_question, q2), getDependabilityErrorMsg(conductor, viewModel.questions, "Q2"))
        assertEquals(conductor.getString(R.string.please_remove_answer_in_question, q2), getDependabilityErrorMsg(conductor, viewModel.questions, "!Q2"))
    }

    @Test
    fun skipJumpsToTheQuestionTheDataNames() {
        openSurvey("s4")
        conduct("s4")
        choose("No"); next()
        onQuestion("Any remarks?")
        tap(conductor.binding.btnPrev)
        onQuestion("Is the shop open today?")
    }

    @Test
    fun summationUniquenessAndRespondentOtp() {
        // Another enumerator already recorded registration number REG-77.
        backend.table("responses").add(JsonObject().apply {
            addProperty("_id", "old1"); addProperty("status", "PENDING")
            add("survey", JsonObject().apply { addProperty("_id", "s4") })
            add("answers", JsonArray().apply { add(JsonObject().apply { addProperty("question_id", "r5"); addProperty("text_answer", "REG-77") }) })
        })
        openSurvey("s4")
        conduct("s4")
        choose("Yes"); next()
        type("3"); next()

        type("30", 0); type("12", 1)
        assertEquals("42", fields(page)[2].text.toString())
        next()

        onQuestion("Shop registration number")
        type("REG-77")
        tap(conductor.binding.btnCheckUniqueness)
        waitUntil { dialogTexts().contains(conductor.getString(R.string.unique_number_error)) }
        assertTrue(dialogTexts().contains(conductor.getString(R.string.unique_number_error)))
        dialog()!!.dismiss()
        type("REG-78")
        tap(conductor.binding.btnCheckUniqueness)
        assertEquals(View.GONE, conductor.binding.btnCheckUniqueness.visibility)
        next()
        next()

        onQuestion("Respondent's mobile number")
        val operator = page.findViewById<AutoCompleteTextView>(R.id.autoCategory)
        // The enumerator picks the respondent's network from the drop-down list.
        operator.onItemClickListener.onItemClick(null, operator, 1, 1)
        type("45", 1); type("1234567", 2)
        tap(conductor.binding.btnSendOTP)
        waitUntil { backend.lastOtp() != null && dialog() != null }
        // The backend sent the respondent a code; the conductor keeps it to check what is typed.
        val sent = backend.lastOtp()!!
        dialog()!!.dismiss()
        next()

        onQuestion("Code the respondent received")
        type(if (sent == "0000") "1111" else "0000"); next()
        assertEquals(conductor.getString(R.string.incorrect_otp_msg), fieldLayout().error.toString())
        type(sent); next()
        assertEquals(View.VISIBLE, conductor.binding.btnSubmit.visibility)
        assertFalse(fieldLayout().error?.isNotEmpty() == true)
    }
}
