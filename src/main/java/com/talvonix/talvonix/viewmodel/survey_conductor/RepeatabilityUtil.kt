/*
 * Tracks repeatable question sections while a survey is conducted; a question counts as repeatable
 * when getRepeatableStr gives a non-empty parent id for its index. buildRepeatableMap and
 * addRepeatableQuestionNoSet record which question ids belong to each parent and set setCount to
 * that group's size. The predicates read q_no, setIteration and questions to decide when a section
 * starts, ends or needs another pass. incrementIteration then either rewinds q_no by setCount for
 * another pass, bounded by the count answered on the parent question, or resets the iteration
 * state and moves on.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isThisLastQuestion

/**
 * Files the current question under a per-pass key such as the parent id plus "_0" on the first
 * pass, so setCount becomes the number of distinct questions seen in this pass.
 */
fun ConductSurveyViewModel.addRepeatableQuestionNoSet() {
    val parentQId = getRepeatableStr(q_no)
    if (parentQId.isNotEmpty()) {
        setCount = addIntoRepeatableSet("$parentQId" + "_" + setIteration, getQString()).size
    }
}

fun ConductSurveyViewModel.shouldStartRepeatableSection(): Boolean {
    return mapQuestions.containsKey(getRepeatableStr(q_no - 1)) || mapQuestions.containsKey(
        getRepeatableStr(q_no)
    ) || mapQuestions.containsKey("Q${q_no + 1}")
}

fun ConductSurveyViewModel.isPrevQuestionRepeatable() = isCurrentQuestionRepeatable(q_no - 1)

fun ConductSurveyViewModel.getLastRepeatableQIndex() =
    if (isCurrentLastQuestion() && isCurrentQuestionRepeatable()) q_no else (q_no - 1)

/**
 * Both alternatives require the current question to be repeatable, so this holds only on the first
 * pass while inside a repeatable section.
 */
fun ConductSurveyViewModel.isRepeatableFirstIteration() =
    ((setIteration == 0) && ((isQuestionNotRepeatable(q_no - 1) && isCurrentQuestionRepeatable(
        q_no
    )) || (isCurrentQuestionRepeatable(q_no - 1) && isCurrentQuestionRepeatable(q_no))))

/**
 * True when index, or the question before it, closes a repeatable run; with five questions where
 * only indices 2 and 3 are repeatable, indices 3 and 4 give true and index 2 does not.
 */
fun ConductSurveyViewModel.shouldIncrementIteration(index: Int) =
    (isCurrentQuestionRepeatable(index) && (isThisLastQuestion(index) || !isNextQuestionRepeatable(
        index + 1
    ))
    || (isCurrentQuestionRepeatable(index - 1) && (isThisLastQuestion(index) || !isNextQuestionRepeatable(
        index
    ))))


fun ConductSurveyViewModel.isCurLastRepeatable() =
    isCurrentLastQuestion() && isCurrentQuestionRepeatable()


/**
 * Compares a pending repeat count with the stored answer: stored "2" and new 4 calls
 * removeRepeatableQuestions with 2, new 1 removes nothing; no stored answer counts as -1.
 */
fun ConductSurveyViewModel.adjustRepeatabilityIterationsIfRequired() {
    if (getCurrentQuestion().dataType == "number" && mapParentQuestionResponse.containsKey(getQString())) {
        val currentNumRepeats = getValue(mapParentQuestionResponse, getQString()).toInt()
        val prevAnswer = getValue(mapQuestionAnswer, getQString() + getValue(mapQuestions, getQString()))
        var prevRepeats = -1
        if (prevAnswer.isNotEmpty()) prevRepeats = prevAnswer.toInt()
        if (currentNumRepeats > prevRepeats) removeRepeatableQuestions(getQString(), prevRepeats)
        mapParentQuestionResponse.remove(getQString())
    }
}


fun BaseSurveyViewModel.isCurrentQuestionRepeatable(index: Int) =
    getRepeatableStr(index).isNotEmpty()


/**
 * The stored list is mutated by the add before being replaced by a sorted copy, and a duplicate
 * key returns it unchanged. Keys need "Q" plus digits before the first underscore or toInt throws;
 * "Q3_x" sorts before "Q12_y".
 */
fun ConductSurveyViewModel.addIntoRepeatableSet(key: String, childKey: String): ArrayList<String> {
    var listOfChildQuestions = ArrayList<String>()
    if (mapRepeatableQuestionSet.containsKey(key)) {
        listOfChildQuestions = mapRepeatableQuestionSet[key] as ArrayList<String>
    }

    if (!listOfChildQuestions.contains(childKey)) {
        listOfChildQuestions.add(childKey)

        // Keep the child questions ordered by the number of their "Q<n>_..." id
        listOfChildQuestions = ArrayList(listOfChildQuestions.sortedWith(label@{ order1, order2 ->
            val childOrder1 = order1.split("_")
            val childOrder2 = order2.split("_")
            return@label childOrder1[0].replace("Q", "").toInt().compareTo(
                childOrder2[0].replace("Q", "").toInt()
            )
        }))
        mapRepeatableQuestionSet[key] = listOfChildQuestions
    }
    return listOfChildQuestions
}

/**
 * Appends qString to its parent's comma-separated id list unless already present, so "Q5,Q6"
 * becomes "Q5,Q6,Q7" and setCount becomes 3.
 */
fun ConductSurveyViewModel.buildRepeatableMap(qString: String) {
    val repeatableStr = getRepeatableStr(q_no)
    if (repeatableStr.isNotEmpty()) {
        var listOfRepeatableQueIds = getValue(mapRepeatableQuestion, repeatableStr)
        listOfRepeatableQueIds =
            if (listOfRepeatableQueIds.isNotEmpty()) if (!listOfRepeatableQueIds.split(",").contains(qString)) "$listOfRepeatableQueIds,$qString" else listOfRepeatableQueIds else qString
        mapRepeatableQuestion[repeatableStr] = listOfRepeatableQueIds
        setCount = getValue(mapRepeatableQuestion, repeatableStr).split(",").size
    }
}


fun ConductSurveyViewModel.shouldIncrementIteration(): Boolean {
    return isCurrentQuestionRepeatable(q_no - 1) && (isQuestionNotRepeatable(q_no) || isCurrentLastQuestion())
}

fun BaseSurveyViewModel.isCurrentQuestionRepeatable(): Boolean =
    getRepeatableStr(q_no).isNotEmpty()

fun ConductSurveyViewModel.isNextQuestionRepeatable(index: Int) =
    (index < questions.size) && getRepeatableStr(index).isNotEmpty()

/**
 * With a count of 3, passes 0 and 1 need another iteration and pass 2 does not; the q_no parameter
 * shadows the property.
 */
fun ConductSurveyViewModel.isIterationRequired(q_no: Int) =
    ((setIteration) < (getIterationCount(q_no)) - 1)


fun BaseSurveyViewModel.isQuestionNotRepeatable(index: Int) =
    getRepeatableStr(index).isEmpty()

fun ConductSurveyViewModel.incrementIteration(question: Question, qNo: Int) {
    setIteration += 1
    var key = getRepeatableStr(qNo)

    // The parent's answer is keyed by its repeatable id joined with its mapQuestions value, the
    // same scheme adjustRepeatabilityIterationsIfRequired reads.
    if (mapQuestions.containsKey(getRepeatableStr(qNo)))
        key += getValue(mapQuestions, getRepeatableStr(qNo))

    if (mapQuestionAnswer.containsKey(key) && (setIteration < getValue(mapQuestionAnswer, key)
            .toInt())
    ) {
        // Rewinds while the answered count exceeds setIteration: q_no 10 with setCount 4 goes to
        // 6, or to 7 when qNo is the last index.
        q_no =
            if ((qNo + 1) == questions.size) (q_no - setCount + 1) else (q_no - setCount)
        updateFragment()
    } else {
        // End of the repeatable section: reset the iteration state
        setCount = 0
        setIteration = 0
        if (isDependableOnSatisfiedWithError() && question.dataType != "hidden question") {
            updateFragment()
            incrementDisplayQNo()
        } else {
            skipQuestion++
            onNext(true)
        }
    }
}
