/*
 * Helpers for survey questions: number-to-words conversion for the [N]/[Nth] placeholders,
 * predicates on a question's dataType and flags, index parsing from ids, and processQuestions,
 * which prepares fetched questions for offline use. processQuestions tags each question with its
 * survey, queues media downloads, collects answers, and then hands questions and answers to the
 * view models before invoking the callback.
 */
package com.talvonix.talvonix.utils

import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.viewmodel.AnswerViewModel
import com.talvonix.talvonix.viewmodel.QuestionViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.ConductSurveyViewModel
import com.tonyodev.fetch2.Request

/**
 * Index 0 is empty so a zero remainder adds nothing. Entries are digit strings, so the cardinal
 * output mixes digits and words.
 */
val cardinal = arrayOf(
    "",
    "1",
    "2",
    "3",
    "4",
    "5",
    "6",
    "7",
    "8",
    "9",
    "10",
    "11",
    "12",
    "13",
    "14",
    "15",
    "16",
    "17",
    "18",
    "19"
)

val ordinal = arrayOf(
    "",
    "First",
    "Second",
    "Third",
    "Fourth",
    "Fifth",
    "Sixth",
    "Seventh",
    "Eighth",
    "Ninth",
    "Tenth",
    "Eleventh",
    "Twelvth",
    "Thirteenth",
    "Fourteenth",
    "Fifteenth",
    "Sixteenth",
    "Seventeenth",
    "Eighteenth",
    "Nineteenth"
)

/**
 * Indices 0 and 1 are empty because values under 20 are served by cardinal or ordinal directly.
 */
val tens = arrayOf(
    "",
    "",
    "Twenty",
    "Thirty",
    "Forty",
    "Fifty",
    "Sixty",
    "Seventy",
    "Eighty",
    "Ninety"
)

/**
 * Uses Indian grouping: Thousand below 100000, Lakh below 10000000, and Crore above that. Only the
 * last group takes the ordinal form, because higher groups recurse with true. For example,
 * convert(21, false) gives "Twenty First", and convert(125, true) gives "1 Hundred Twenty 5".
 */
fun convert(n: Int, isCardinal: Boolean): String {
    if (n < 0) {
        return "Minus " + convert(-n, isCardinal)
    }
    return if (n < 20) {
        if (isCardinal) cardinal[n] else ordinal[n]
    } else if (n < 100) {
        // The space is skipped when the units digit is 0, so 40 gives "Forty" with no trailing
        // space.
        tens[n / 10] + (if (n % 10 == 0) "" else " ") + if (isCardinal) cardinal[n % 10] else ordinal[n % 10]
    } else if (n < 1000) {
        cardinal[n / 100] + " Hundred" + (if (n % 100 == 0) "" else " ") + convert(n % 100, isCardinal)
    } else if (n < 100000) {
        convert(n / 1000, true) + " Thousand" + (if (n % 1000 == 0) "" else " ") + convert(n % 1000, isCardinal)
    } else if (n < 10000000) {
        convert(n / 100000, true) + " Lakh" + (if (n % 100000 == 0) "" else " ") + convert(n % 100000, isCardinal)
    } else {
        convert(n / 10000000, true) + " Crore" + (if (n % 10000000 == 0) "" else " ") + convert(n % 10000000, isCardinal)
    }
}

fun isSectionInfo(question: Question): Boolean {
    return question.dataType == QuestionTypes.SECTION_INFO
}

fun isCompulsory(question: Question): Boolean {
    return question.isCompulsory
}

/**
 * True once index reaches or passes the list size, meaning there is no question at that index.
 */
fun ConductSurveyViewModel.isThisLastQuestion(index: Int) = (index >= questions.size)


fun isEditableQuestion(question: Question): Boolean {

    // A disabled question is never editable, whatever its type.
    if (question.isDisable) return false

    return when (question.dataType) {
        // Types not listed here are not editable, including multiple radios, sketch, audio, video,
        // section info and hidden question.
        QuestionTypes.MULTIPLE_QUESTIONS,
        QuestionTypes.IMAGES,
        QuestionTypes.NUMBER,
        QuestionTypes.DATE,
        QuestionTypes.TEXT,
        QuestionTypes.TIME,
        QuestionTypes.IMAGE,
        QuestionTypes.RADIO,
        QuestionTypes.QR_CODE,
        QuestionTypes.CHECKBOX,
        QuestionTypes.LIKERT_CHART,
        QuestionTypes.COMPLEX_RADIO,
        QuestionTypes.LOCATION -> true
        else -> false
    }
}

fun isRespectiveDataType(question: Question, dataTypes: String) = (question.dataType == dataTypes)

/**
 * Compares against the enum constant's name string, not the enum itself.
 */
fun Question.isDependantErrorType() = (dependableAction == DependabilityActionType.SHOW_ERROR.name)

fun ConductSurveyViewModel.isQuestionAudioEnabled(question: Question): Boolean {
    return question.audio
}

fun ConductSurveyViewModel.isHiddenQuestion(question: Question): Boolean {
    return question.dataType == QuestionTypes.HIDDEN_QUESTION
}

fun ConductSurveyViewModel.isAudioType(): Boolean {
    // Indexes questions with q_no directly, so an out-of-range q_no throws.
    return questions[q_no].dataType == QuestionTypes.AUDIO
}

fun isMultipleOptionsType(question: Question) =
    (question.dataType == QuestionTypes.MULTIPLE_RADIOS || question.dataType == QuestionTypes.MULTIPLE_QUESTIONS
            || question.dataType == QuestionTypes.LIKERT_CHART)

fun Question.isRanking() = this.isRanking

fun Question.isLikertQuestionWithCheckBoxValidation(): Boolean {
    return displayType == QuestionTypes.CHECKBOX
}

fun isMediaType(question: Question): Boolean {
    return when (question.dataType) {
        // Hidden questions are counted as media here.
        QuestionTypes.IMAGES, QuestionTypes.SKETCH, QuestionTypes.AUDIO, QuestionTypes.IMAGE, QuestionTypes.VIDEO, QuestionTypes.HIDDEN_QUESTION -> true
        else -> false
    }
}

fun isCardinal(resultantQuestionString: String): Boolean {
    // Brackets are escaped so the regex matches the literal placeholder [N] or [n].
    return resultantQuestionString.contains("\\[N\\]".toRegex()) || resultantQuestionString.contains("\\[n\\]".toRegex())
}

fun isOrdinal(resultantQuestionString: String): Boolean {
    return resultantQuestionString.contains("\\[Nth\\]".toRegex()) || resultantQuestionString.contains("\\[nth\\]".toRegex())
}

/**
 * Takes the part before the first underscore, strips Q and converts to zero-based, so "Q3_2" gives
 * 2. A non-numeric remainder throws NumberFormatException.
 */
fun getQuestionIndex(repeatableId: String) = repeatableId.split("_")[0].replace("Q", "").toInt() - 1
/**
 * Drops the first character and converts to zero-based, so "Q5" gives 4. A null or non-numeric
 * target gives -1.
 */
fun getSkippingQuestionIndex(question: Question) = (question.skipToQuestion?.drop(1)?.toIntOrNull() ?: 0) - 1
/**
 * Returns -1 when the question is not in the list, using Question equality.
 */
fun ConductSurveyViewModel.getQuestionIndex(question: Question) = questions.indexOf(question)

fun Question.isDropDown() = displayType != null && displayType!!.startsWith("RADIO_DROPDOWN")


/**
 * Questions are mutated in place, so the caller's list reflects the new survey id and answer
 * links.
 */
fun processQuestions(
    questions: List<Question>,
    survey_id: String,
    questionViewModel: QuestionViewModel,
    answerViewModel: AnswerViewModel,
    survey: Survey? = null,
    callback: (Survey?) -> Unit = {}
) {
    val questionsList = ArrayList<Question>()
    val answersList = ArrayList<Answer>()
    val questionIdsList = ArrayList<String>()
    val downloadingFileUrls = arrayListOf<Request>()
    questions.forEach { question ->
        question.defaultAnswer?.apply {
            // The default answer is linked to its question but not to any submission or repeat
            // instance.
            mySurveySubmissionId = ""
            question_id = question._id
            repeatable_id = ""
        }

        question.s_id = survey_id
        questionIdsList.add(question._id)
        // Downloading question image in offline
        if (question.image != null && question.image!!.isNotEmpty()) {
            // The image location is built with getPathUrl under the question_image kind, and the
            // file is saved as <question id>_img.jpg.
            val questionImageURL =
                getPathUrl(
                    survey_id,
                    question.image,
                    "question_image"
                )
            Logger.log("=========================== Downloading url $questionImageURL")
            val request = AppUtil.createRequest(
                questionImageURL,
                "${question._id}_img.jpg"
            )
            // createRequest may return null, and such entries are skipped rather than queued.
            if (request != null) {
                downloadingFileUrls.add(request)
            }
        }

        // Downloading question video in offline
        if (question.video_link != null && question.video_link!!.isNotEmpty()) {
            // Unlike images, the video link is used as given, and the file is saved as <question
            // id>_video.mp4.
            val videoUrl = question.video_link ?: ""
            Logger.log("=========================== Downloading Video Url $videoUrl")
            val request = AppUtil.createRequest(
                videoUrl,
                "${question._id}_video.mp4"
            )
            if (request != null) {
                downloadingFileUrls.add(request)
            }
        }

        // Adding all answers to answer's table
        question.answers?.let { answers ->
            answers.forEach { answer ->
                answer.q_id = question._id
                if (answer.validation != null) {
                    // Validation values are normalized to lowercase before they are stored.
                    answer.validation = answer.validation!!.toLowerCase()
                }

            }
            answersList.addAll(answers)
        }

        questionsList.add(question)
    }

    // All requests go to Fetch in a single batch, which may be empty.
    Downloader.enqueue(App.instance.fetchInstance, downloadingFileUrls)

    // Storing the converted and fetched questions
    questionViewModel.updateQuestionsList(survey_id, questions, {}, false)

    // Storing all the answers from the questions
    answerViewModel.updateAnswers(questionIdsList, answersList)
    // The survey passed in is returned unchanged, and null is passed when none was given.
    callback(survey)
}
