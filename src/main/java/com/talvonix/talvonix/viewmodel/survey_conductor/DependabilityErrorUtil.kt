/*
 * Builds a readable message from a survey dependency equation, naming the questions, answers and
 * options involved and the selection or comparison each requires. getDependabilityErrorMsg splits
 * the equation into terms, and for each term uses getAnswerIndex, getOptionIndex and
 * AppUtil.getQIndex to get zero-based indexes. It then looks up question, answer and option texts
 * in questionsList and joins the per-term sentences with "and" or "or" words chosen from
 * getOperatorsList. The index parsers throw on malformed numbers, which getDependabilityErrorMsg
 * catches and turns into a generic error message.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.app.Activity

import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AppUtil

/**
 * Returns the answer number minus one, read from the digits after the first "A". The digits end at
 * "OP" when there is one, at the first comparison operator when there is one, or at the end of the
 * term otherwise, so "A2OP1" gives 1 and "A4>5" gives 3. Returns -1 when the term has neither "OP"
 * nor "A", and a non-numeric slice makes toInt throw.
 */
fun getAnswerIndex(dependableOnQuestion: String): Int {
    val s: String
    return if (dependableOnQuestion.contains("OP")) {
        s = dependableOnQuestion.substring(
            dependableOnQuestion.indexOf("A") + 1,
            dependableOnQuestion.indexOf("OP")
        )
        s.toInt() - 1
    } else if (dependableOnQuestion.contains("A")) {
        var opSign = ""
        var index = -1
        // This order means "!=" is matched before the "=" it contains, and a term containing both
        // ">" and "=" is cut at ">".
        if (dependableOnQuestion.contains(">")) {
            opSign = ">"
            index = dependableOnQuestion.indexOf(opSign)
        } else if (dependableOnQuestion.contains("<")) {
            opSign = "<"
            index = dependableOnQuestion.indexOf(opSign)
        } else if (dependableOnQuestion.contains("!=")) {
            opSign = "!="
            index = dependableOnQuestion.indexOf(opSign)
        } else if (dependableOnQuestion.contains("=")) {
            opSign = "="
            index = dependableOnQuestion.indexOf(opSign)
        }

        // index stays -1 when no operator was found, so the digits run to the end of the term, as
        // in "A2" giving 1.
        s = if (index <= -1) {
            dependableOnQuestion.substring(dependableOnQuestion.indexOf("A") + 1)
        } else dependableOnQuestion.substring(
            dependableOnQuestion.indexOf("A") + 1,
            index
        )
        s.toInt() - 1
    } else {
        -1
    }
}

fun getDependabilityErrorMsg(context: Activity, questionsList: ArrayList<Question>, equation: String): String {
    var msg = ""
    try {
        val operatorsList = getOperatorsList(equation)
        // Both "+" and "/" separate terms, so "X+Y/Z" yields three terms; the joining words come
        // from operatorsList instead.
        val questionAnswers = ArrayList(equation.replace("+", ",").replace("/", ",").split(","))
        var index = 0
        for (equationExpression in questionAnswers) {
            val optionIndex = getOptionIndex(equationExpression)
            val answerIndex = getAnswerIndex(equationExpression)
            // The -1 turns AppUtil.getQIndex's result into a zero-based position in questionsList.
            val qIndex = AppUtil.getQIndex(equationExpression) - 1
            // Comparison text for operator expressions, select/unselect text for plain answer/option expressions
            var operatorText = ""
            var selectionText = ""
            // Operators are tested in the same order as in getAnswerIndex, and the text after the
            // operator becomes the compared value, e.g. "A4>5" passes "5" to
            // answer_should_greater_than. selectionText is set only when no operator matched.
            if (equationExpression.contains(">")) {
                operatorText = context.getString(
                    R.string.answer_should_greater_than,
                    equationExpression.split(">")[1]
                )
            } else if (equationExpression.contains("<")) {
                operatorText = context.getString(
                    R.string.answer_should_less_than,
                    equationExpression.split("<")[1]
                )
            } else if (equationExpression.contains("!=")) {
                operatorText = context.getString(
                    R.string.answer_should_not_equal,
                    equationExpression.split("!=")[1]
                )
            } else if (equationExpression.contains("=")) {
                operatorText = App.getInstance().getString(
                    R.string.answer_must_equal,
                    equationExpression.split("=")[1]
                )
            } else if (equationExpression.contains("OP") || equationExpression.contains("A")) {
                // A "!" in a term without a comparison asks to unselect rather than select.
                selectionText = if (equationExpression.contains("!")) {
                    context.getString(R.string.unselect)
                } else {
                    context.getString(R.string.select)
                }
            }
            if (questionsList.size > qIndex) {
                val question = questionsList[qIndex]
                val qText = question.text
                var answerText = ""
                var optionText = ""
                // answerText and optionText stay empty unless their indexes fall inside the
                // answers and options lists, leaving blank slots in the message instead of
                // throwing.
                if (answerIndex > -1 && !question.answers.isNullOrEmpty() && (question.answers?.size ?: 0) > answerIndex) {
                    val answer = question.answers!![answerIndex]
                    answerText = answer.text ?: ""
                    if (optionIndex > -1) {
                        optionText = if ((answer.options?.size ?: 0) > optionIndex) {
                            answer.options?.get(optionIndex)?.text ?: ""
                        } else {
                            ""
                        }
                    }
                }

                // Priority is option, then answer with comparison, then answer selection, then
                // question comparison, else remove-answer for a negated question and answer-it
                // otherwise.
                msg += if (optionIndex > -1) {
                    context.getString(
                        R.string.please_select_option_of_question,
                        selectionText,
                        optionText,
                        answerText,
                        qText
                    )
                } else if (answerIndex > -1) {
                    if (operatorText.isNotEmpty()) {
                        context.getString(
                            R.string.operatorText_in_answerText_of_question,
                            operatorText,
                            answerText,
                            qText
                        )
                    } else {
                        context.getString(
                            R.string.Please_selectionText_answerText_of_question,
                            selectionText,
                            answerText,
                            qText
                        )
                    }
                } else if (operatorText.isNotEmpty()) {
                    context.getString(R.string.operatorText_in_question_questionText, operatorText, qText)
                } else {
                    if (equationExpression.contains("!")) {
                        context.getString(R.string.please_remove_answer_in_question, qText)
                    } else {
                        context.getString(R.string.please_answer_question, qText)
                    }
                }

                // A joining word follows this term only when operatorsList has an entry at its
                // position: "+" gives "and", any other operator gives "or".
                if (operatorsList.size > index) {
                    val operator = operatorsList[index]
                    msg += if (operator == "+") {
                        context.getString(R.string.and)
                    } else {
                        context.getString(R.string.or)
                    }
                }
            }
            // Advances even for terms whose question is not in questionsList, keeping
            // operatorsList aligned with term positions.
            index++
        }
    } catch (e: Exception) {
        e.printStackTrace()
        msg = context.getString(R.string.dependency_error)
    }
    return msg
}

/**
 * Returns the option number minus one, read from the digits after "OP" up to the end of the term,
 * so "A2OP3" gives 2. Returns -1 without "OP", and trailing non-digits make toInt throw.
 */
fun getOptionIndex(dependableOnQuestion: String): Int {
    val s: String
    return if (dependableOnQuestion.contains("OP")) {
        s = dependableOnQuestion.substring(dependableOnQuestion.indexOf("OP") + 2)
        s.toInt() - 1
    } else {
        -1
    }
}
