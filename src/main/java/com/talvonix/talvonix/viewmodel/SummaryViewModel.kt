/*
 * Turns one stored survey submission into a numbered list of summary rows and fills the inherited
 * answer maps that option conditions are checked against. setSurvey records the submission. If the
 * submission already holds answers it loads the survey's questions; otherwise
 * downloadSubmissionAnswers fetches the answers from the repository first. Each successful path
 * ends in sortMySurveyAnswers followed by prepareSummaryList. Results go out through three
 * PublishSubjects: loading-state codes, media upload counts and the finished row list. Loads run
 * on the io scheduler, results are handled on the Android main thread, and clearSubscription
 * cancels pending loads.
 */
package com.talvonix.talvonix.viewmodel

import com.google.gson.Gson
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.MySurveyAnswerRepository
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.repository.data.MySurvey
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.repository.data.Stats
import com.talvonix.talvonix.repository.data.createCustomAnswer
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.DATE_PATTERN
import com.talvonix.talvonix.utils.REQUIRED_DATE_PATTERN
import com.talvonix.talvonix.utils.REQUIRED_TIME_PATTERN
import com.talvonix.talvonix.utils.convert
import com.talvonix.talvonix.utils.getPathUrl
import com.talvonix.talvonix.utils.isCardinal
import com.talvonix.talvonix.utils.isOrdinal
import com.talvonix.talvonix.utils.parseDateAndTime
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.viewmodel.data.SummaryResult
import com.talvonix.talvonix.viewmodel.survey_conductor.BaseSurveyViewModel
import com.talvonix.talvonix.viewmodel.survey_conductor.isLimitedOnSatisfied
import com.talvonix.talvonix.viewmodel.survey_conductor.isLimitedOnSatisfiedOption
import com.talvonix.talvonix.viewmodel.survey_conductor.isMediaExistsInStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.io.File
import java.util.Collections

/**
 * Extends BaseSurveyViewModel, whose questions list, answer maps, q_no and setIteration this class
 * fills and reads.
 */
class SummaryViewModel : BaseSurveyViewModel(App.instance) {

	private val questionViewModel = App.injectQuestionListModel()
    private val answerViewModel = App.injectAnswerListModel()
	private val mySurveyViewModel = App.injectMySurveyViewModel()
	/**
	 * PublishSubjects replay nothing, so a screen must subscribe before setSurvey or notifyAdapter
	 * runs in order to receive the rows.
	 */
	val summaryResult = PublishSubject.create<ArrayList<SummaryResult>>()
    /**
     * Carries the companion codes: surveyAnswersLoading, then surveyAnswersLoadedSuccess or
     * surveyAnswersLoadedFailure.
     */
    val triggerAnswerLoading = PublishSubject.create<Int>()
    /**
     * Receives one Stats per prepareSummaryList run, emitted just before the row list.
     */
    val triggerStatsCount = PublishSubject.create<Stats>()
    /**
     * The submission being shown; setSurvey sets it, and the loading and sorting code replaces its
     * answers list in place.
     */
    var mySurveyAnswers: MySurvey? = null
    /**
     * Used both to load the questions and to build remote media paths.
     */
    var surveyID = ""
    var enumeratorId = ""
    private var surveyCondutedAt = ""
    private var surveyCreatedAt = ""
    /**
     * Part of every remote media path built by getUrl and getConsent; empty until setSurvey sees a
     * submission id.
     */
    private var submitID = ""
    var isAllStatsUploaded = true
    private var questionList: List<Question>? = null
    /**
     * Copied from the submission in setSurvey; only this class can change it.
     */
    var surveyStatus = MySurveyStatus.OFFLINE
        private set
    private val subscriptions = CompositeDisposable()
    var ready_status: String? = null
    var ready_status_flags: String? = null
    var mySurveyAnswerRepository: MySurveyAnswerRepository = App.injectMySurveyAnswerRepository()
    /**
     * Kept apart from subscriptions so that a repeated download can dispose the previous one
     * without cancelling a question load.
     */
    var mySurveyDisposable: Disposable? = null

    val submissionId: String
        get() = submitID

    /**
     * clear disposes every tracked subscription but leaves the container usable, so the view model
     * can load again afterwards. The answer download is disposed separately because it is not in
     * that container.
     */
    fun clearSubscription(){
        subscriptions.clear()
        mySurveyDisposable?.dispose()
    }
    /**
     * Stamps every answer with the given submission id before handing the list to the repository,
     * so the stored rows point at that submission; the list items are changed in place.
     */
    fun updateAllAnswers(submissionId: String, surveyAnswer: List<MySurveyAnswer>){
        surveyAnswer.forEach {
            it.mySurveySubmissionId = submissionId
        }
        mySurveyAnswerRepository.updateAllAnswers(submissionId, surveyAnswer)
    }

    /**
     * When no submission has been set, only the loading code is emitted and nothing is fetched.
     */
    fun downloadSubmissionAnswers(){
        triggerAnswerLoading.onNext(surveyAnswersLoading)
        mySurveyAnswers?.let {
            // Disposing the previous request first keeps two downloads from racing to overwrite
            // the answers.
            mySurveyDisposable?.dispose()
            mySurveyDisposable = mySurveyAnswerRepository.getMySurveyAnswersById(it._id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ answers ->
                    showTimberLogs("Survey answers from db ${Gson().toJson(answers)}")
                    showTimberLogs("fetching answers success")
                    // An empty or null result counts as failure and the questions are not loaded,
                    // so no rows are built.
                    if(answers.isNullOrEmpty()){
                        triggerAnswerLoading.onNext(surveyAnswersLoadedFailure)
                    }else{
                        triggerAnswerLoading.onNext(surveyAnswersLoadedSuccess)
                        mySurveyAnswers!!.answers = answers
                        // Question loading starts only after the answers are attached, because
                        // prepareSummaryList walks mySurveyAnswers.answers.
                        getQuestionBySurvey()
                    }
                },{ error ->
                    showTimberLogs("fetching answers fail")
                    // On error the state reports success if answers were already present from an
                    // earlier load, so a failed refresh still reports the earlier answers as
                    // loaded.
                    triggerAnswerLoading.onNext(if(mySurveyAnswers?.answers.isNullOrEmpty()) surveyAnswersLoadedFailure else surveyAnswersLoadedSuccess)
                })
        }
    }

	/**
	 * Codes sent on triggerAnswerLoading: 1 while loading, 2 on success, 3 on failure.
	 */
	companion object {
		val surveyAnswersLoading = 1
		val surveyAnswersLoadedSuccess = surveyAnswersLoading + 1
		val surveyAnswersLoadedFailure = surveyAnswersLoadedSuccess+1
	}

	/**
	 * Callback contract for a host that exposes this view model and receives loader and conductor
	 * calls; nothing in this class implements it.
	 */
	interface OnDependancyChangeListener {
		val summaryViewModelInstance : SummaryViewModel
		fun showLoader(title: String, message: String)
		fun hiderLoader()
		fun showConductor(list: List<SummaryResult>, summaryResult: SummaryResult, qNo: Int)
	}

	/**
	 * Registers a disposable with the shared container so clearSubscription can cancel it, and
	 * returns it unchanged.
	 */
	private fun subscribe(disposable: Disposable): Disposable {
		subscriptions.add(disposable)
		return disposable
	}

	/**
	 * Appends every loaded question, with its answer options attached, to the inherited questions
	 * list in the order the repository returns them. prepareSummaryList indexes that list by
	 * question number, so position n-1 must hold question n.
	 */
	private fun getQuestionBySurvey() {
		subscribe(questionViewModel.getQuestionWithAnswers(surveyID)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread()).subscribe(
				{ surveyQuestionResults ->
                    Timber.d("list size is ${surveyQuestionResults.size}")
					for (surveyQuestionResult in surveyQuestionResults) {
						val question = surveyQuestionResult.question
						question.answers = surveyQuestionResult.answer
                        questions.add(question)
					}
                    // Sorting must run before the list is built, so that placeholder values and
                    // question numbers come from earlier answers.
                    mySurveyAnswers?.let { sortMySurveyAnswers(it) }
                    mySurveyAnswers?.let { prepareSummaryList(it) }
				}, { error ->
                    Timber.d("list error")
                    // A failed question load is reported with the same failure code as a failed
                    // answer download.
                    triggerAnswerLoading.onNext(surveyAnswersLoadedFailure)
				}
			))
	}

	/**
	 * Builds one SummaryResult per stored answer in the current answer order and refills
	 * mapQuestions and mapQuestionAnswer with option codes like A1, A2 that name chosen options by
	 * position. An answer whose question number is past the end of the loaded questions stops the
	 * loop, so every answer after it is dropped as well.
	 */
	private fun prepareSummaryList(mySurvey: MySurvey) {
		val stats = Stats()

		val arrayList = ArrayList<SummaryResult>()
		// Answer text keyed by repeatable id and filled as rows are built, so a placeholder can
		// only be resolved from an answer processed earlier in this pass.
		val placeHolderValues = HashMap<String, String?>()
		mapQuestionAnswer.clear()
		mapQuestions.clear()
		// Option id to option lookup shared across all answers in this pass; each choice type adds
		// its question's options before looking up selections.
		val placeHolderMapRadioComplex = HashMap<String, Answer>()

		// A non-blank consent file adds a leading row with no question, holding the consent file
		// name or its remote path.
		mySurvey.consent_file?.takeIf { it.isNotBlank() }?.run {
			val summaryResult = SummaryResult()
			summaryResult.consentFile = true
            summaryResult.given_answer = getConsent(mySurvey.consent_file!!)
			arrayList.add(summaryResult)
		}

		// Counter for top-level question numbers; only answers outside a repeated set advance it.
		var numberingIndex  = 1
        for (myAnswers in mySurvey.answers!!) {
            var questionMapKey: String
            // The question number is the digits before the first underscore of repeatable_id. For
            // example Q12_0 gives Q12, then 12, and the question at index 11 is used. An id
            // without digits there makes toInt throw.
            var numberOfQuestions = myAnswers.repeatable_id.split("_")[0].replace("Q","").toInt()
            if (questions.size < numberOfQuestions)
                break
            val actualQuestion = questions[numberOfQuestions-1]

            val summaryResult = SummaryResult()
            summaryResult.surveyId = surveyID
            summaryResult.surveyConductedAt = surveyCondutedAt
            // Media counts are taken from every answer, whatever its question type.
            prepareMultimediaCount(stats, myAnswers)
            when(actualQuestion.dataType){
                "date" -> {
                    if (myAnswers.date_answer != null) {
                        // Values containing a dash are read as DATE_PATTERN and reformatted to
                        // REQUIRED_DATE_PATTERN; others are shown as stored.
                        if (isServerDate(myAnswers.date_answer!!)) {
                            val parsedDate = parseDateAndTime(REQUIRED_DATE_PATTERN,
                                    DATE_PATTERN, myAnswers.date_answer.toString())
                            summaryResult.given_answer = parsedDate
                        } else {
                            summaryResult.given_answer = myAnswers.date_answer!!
                        }
                    }
                }
                "number" -> {
                    if (myAnswers.number_answer != null) {
                        summaryResult.given_answer = myAnswers.number_answer.toString()
                        // Number, text and QR answers are recorded as a single option A1 whose
                        // value is the answer text.
                        questionMapKey = myAnswers.repeatable_id
                        prepareQuestionMap(questionMapKey, summaryResult.given_answer)
                    }
                }
                "audio" -> {
                    if (myAnswers?.audio_file_name != null) {
                        // getUrl keeps a local file name or builds a remote path from it.
                        summaryResult.given_answer = getUrl(myAnswers.audio_file_name!!, "audio", actualQuestion._id)
                    }
                }
                "video" -> {
                    if (myAnswers.video_answer != null) {
                        if (myAnswers.video_answer?.video_file_name != null) {
                            summaryResult.given_answer = getUrl(myAnswers.video_answer?.video_file_name!!, "video", actualQuestion._id)
                        }
                    }
                }
                "text" -> {
                    if (myAnswers.text_answer != null) {
                        summaryResult.given_answer = myAnswers.text_answer!!
                        questionMapKey = myAnswers.repeatable_id
                        prepareQuestionMap(questionMapKey, summaryResult.given_answer)
                    }
                }
                "sketch", "image"-> {
                    // Sketch and image answers share one branch: the sketch file wins when both
                    // exist, and the row gets a list of zero or one path.
                    val imageList = ArrayList<String>()
                    var imgUrl : String? = myAnswers.sketch_answer?.sketch_file_name
                    if (imgUrl == null){
                        imgUrl = myAnswers.image_answer?.image_file_name
                    }
                    imgUrl?.let { url ->
                        val imgPath =  getUrl(url, "image", actualQuestion._id)
                        imageList.add(imgPath)
                    }
                    summaryResult.imageList = imageList
                }
                "images" -> {
                    // Every image with a file name becomes a path; entries without one are
                    // skipped.
                    val imageList = ArrayList<String>()
                    myAnswers.images_answer?.let {
                        for (url in it) {
                            url.image_file_name?.let {
                                imageList.add(getUrl(it, "image", actualQuestion._id))
                            }
                        }
                    }
                    summaryResult.imageList = imageList
                }
                "time" -> {
                    if (myAnswers.time_answer != null) {
                        if (isServerDate(myAnswers.time_answer!!)) {
                            val parsedTime = parseDateAndTime(REQUIRED_TIME_PATTERN,
                                    DATE_PATTERN, myAnswers.time_answer.toString())
                            summaryResult.given_answer = parsedTime
                        } else {
                            summaryResult.given_answer = myAnswers.time_answer!!
                        }
                    }
                }
                "checkbox" -> {
                    // Free-text additional choices become custom options appended to the
                    // question's own option list unless an equal one is already there, so their
                    // A-codes follow the defined options. The list must be an ArrayList, or the
                    // cast throws.
                    myAnswers.additional_answers?.let {
                        for (a in it) {
                            val option =createCustomAnswer(a.id, a.text, actualQuestion._id, myAnswers.repeatable_id)
                            if (!(actualQuestion.answers as ArrayList<Answer>).contains(option)) {
                                (actualQuestion.answers as ArrayList<Answer>).add(option)
                            }
                        }
                    }
                    if (myAnswers.checkbox_answers != null) {
                        for (a in actualQuestion.answers!!) {
                            placeHolderMapRadioComplex[a._id] = a
                        }
                        val list = ArrayList<String>()
                        for (checkBoxes in myAnswers.checkbox_answers!!) {
                            if (placeHolderMapRadioComplex.containsKey(checkBoxes)) {
                                val answer = placeHolderMapRadioComplex[checkBoxes]!!
                                // A code is the 1-based position in the option list, so the third
                                // option gives A3. Several choices are joined as, for example, A1,
                                // A3 under the repeatable id, and each one gets its own true
                                // entry.
                                val i = actualQuestion.answers!!.indexOf(answer)
                                val s = "A" + (i + 1)
                                list.add(s)
                                // For repeatable id Q4_0 and code A3 the key is Q4_0_A3; for Q4 it
                                // is Q4A3, as built by getAnswerValue.
                                mapQuestionAnswer[getAnswerValue(myAnswers.repeatable_id, s)] = true.toString()
                            }
                        }
                        if (list.isNotEmpty())
                            mapQuestions[myAnswers.repeatable_id] = list.joinToString()
                    }
                }
                "radio" -> {
                    if (myAnswers.radio_answer != null) {
                        for (a in actualQuestion.answers!!) {
                            placeHolderMapRadioComplex[a._id] = a
                        }
                        if (placeHolderMapRadioComplex.containsKey(myAnswers.radio_answer!!)) {

                            val answer = placeHolderMapRadioComplex[myAnswers.radio_answer!!]!!

                            // The row shows the chosen option's text; an option id not among the
                            // question's options leaves the row blank and adds no map entries.
                            summaryResult.given_answer = answer.text!!
                            val i = actualQuestion.answers!!.indexOf(answer) + 1
                            val s = "A$i"
                            mapQuestions[myAnswers.repeatable_id] = s
                            mapQuestionAnswer[getAnswerValue(myAnswers.repeatable_id, s)] = true.toString()
                        }
                    }
                }
                "multiple questions" -> {
                    if (myAnswers.multiple_answers != null) {
                        for (a in actualQuestion.answers!!) {
                            placeHolderMapRadioComplex[a._id] = a
                        }
                        val list = ArrayList<String>()
                        for (multiQuestion in myAnswers.multiple_answers!!) {
                            multiQuestion.additional_answers?.let {
                                for (a in it) {
                                    // Free-text choices under a sub-question become options of
                                    // that sub-question, added only when the sub-question has an
                                    // option list and no equal option yet.
                                    val option = AnswerOptions(a.id, a.text, false, false, "", multiQuestion.sub_question_id, myAnswers.repeatable_id)
                                    val answer = actualQuestion.answers?.firstOrNull { answer -> answer._id == multiQuestion.sub_question_id }
                                    if (answer?.options != null && !answer.options!!.contains(option)) {
                                        (answer.options as ArrayList<AnswerOptions>).add(option)
                                    }
                                }
                            }
                            // Each answered sub-question gets its position code and then one
                            // value, from the first non-empty kind in this order: text, radio,
                            // checkbox, number. The continue statements keep the number fallback
                            // from overwriting that value.
                            if (placeHolderMapRadioComplex.containsKey(multiQuestion.sub_question_id)) {
                                val answer = placeHolderMapRadioComplex[multiQuestion.sub_question_id]!!
                                val s = "A" + (actualQuestion.answers!!.indexOf(answer) + 1)
                                list.add(s)
                                if(!multiQuestion.text_answer.isNullOrEmpty()){
                                    mapQuestionAnswer[getAnswerValue(myAnswers.repeatable_id, s)] = multiQuestion.text_answer
                                    continue
                                }else if (!multiQuestion.radio_answer.isNullOrEmpty()){
                                    // The option id goes into mapAnswerOption only when it exists
                                    // among the sub-question's options; the raw radio value is
                                    // stored either way.
                                    val optionId = getOptionId(actualQuestion, answer, multiQuestion.radio_answer!!)
                                    if (optionId.isNotEmpty())
                                        mapAnswerOption[getAnswerValue(myAnswers.repeatable_id, s)] = optionId
                                    mapQuestionAnswer[getAnswerValue(myAnswers.repeatable_id, s)] = multiQuestion.radio_answer!!
                                    continue
                                }else if(!multiQuestion.checkbox_answers.isNullOrEmpty()){
                                    // Matching option ids are joined with commas in option-list
                                    // order.
                                    val optionIdForCheckbox = getOptionIdForCheckbox(actualQuestion, answer, multiQuestion.checkbox_answers!!)
                                    if (optionIdForCheckbox.isNotEmpty())
                                        mapAnswerOption[getAnswerValue(myAnswers.repeatable_id, s)] = optionIdForCheckbox
                                    mapQuestionAnswer[getAnswerValue(myAnswers.repeatable_id, s)] = true.toString()
                                    continue
                                }
                                mapQuestionAnswer[getAnswerValue(myAnswers.repeatable_id, s)] = multiQuestion.number_answer.toString()
                            }
                        }
                        if (list.isNotEmpty())
                            mapQuestions[myAnswers.repeatable_id] = list.joinToString()
                    }
                }
                "multiple radios" -> {
                    if (myAnswers.multiple_radios_answer != null) {
                        for (a in actualQuestion.answers!!) {
                            placeHolderMapRadioComplex[a._id] = a
                        }
                        val list = ArrayList<String>()
                        for(radioButton in myAnswers.multiple_radios_answer!!){
                            if(placeHolderMapRadioComplex.containsKey(radioButton.sub_question_id)){
                                val answer = placeHolderMapRadioComplex[radioButton.sub_question_id]!!
                                val s = "A" + (actualQuestion.answers!!.indexOf(answer) + 1)
                                list.add(s)
                                // The stored value is the sub-question id itself.
                                mapQuestionAnswer[getAnswerValue(myAnswers.repeatable_id, s)] = radioButton.sub_question_id
                            }
                        }
                        if (list.isNotEmpty())
                            mapQuestions[myAnswers.repeatable_id] = list.joinToString()
                    }
                }
                "likert chart" -> {
                    processLikertChart(myAnswers, placeHolderMapRadioComplex, actualQuestion, myAnswers.repeatable_id)
                }
                "qr code" -> {
                    if (myAnswers.qr_answer != null) {
                        summaryResult.given_answer = myAnswers.qr_answer?.qr_value.toString()
                        questionMapKey = myAnswers.repeatable_id
                        prepareQuestionMap(questionMapKey, summaryResult.given_answer)
                    }
                }
                "complex radio" -> {
                    if (myAnswers.complex_radio_answer != null) {
                        // A non-empty typed answer is taken as belonging to the last option. With
                        // four options the code is A4, and the text is both shown and stored as
                        // its value.
                        if (myAnswers.complex_radio_answer!!.text_answer != null && myAnswers.complex_radio_answer!!.text_answer!!.isNotEmpty()) {
                            summaryResult.given_answer = myAnswers.complex_radio_answer!!.text_answer!!
                            val s = "A" + actualQuestion.answers?.size
                            mapQuestions[myAnswers.repeatable_id] = s
                            mapQuestionAnswer[getAnswerValue(myAnswers.repeatable_id, s)] = summaryResult.given_answer
                        } else {
                            // Otherwise the answer is handled like a single radio, matched by
                            // option_id.
                            for (a in actualQuestion.answers!!) {
                                placeHolderMapRadioComplex[a._id] = a
                            }
                            if (placeHolderMapRadioComplex.containsKey(myAnswers.complex_radio_answer!!.option_id)) {
                                val answer = placeHolderMapRadioComplex[myAnswers.complex_radio_answer!!.option_id]!!

                                summaryResult.given_answer = answer.text!!
                                val i = actualQuestion.answers!!.indexOf(answer) + 1
                                val s = "A$i"
                                mapQuestions[myAnswers.repeatable_id] = s
                                mapQuestionAnswer[getAnswerValue(myAnswers.repeatable_id, s)] = true.toString()
                            }
                        }
                    }
                }
                "location" ->{
                    showTimberLogs("Location details are -> ${Gson().toJson(myAnswers.location_answer?.coordinates)}")
                    // When the location answer's id is empty, the first two coordinates are
                    // swapped in the stored answer itself, which the row then holds.
                    if(myAnswers.location_answer?._id?.isEmpty() == true)
                        Collections.swap(myAnswers.location_answer!!.coordinates!!, 0, 1)
                } else -> {
                    // Any other data type, including section info, gets an empty answer text.
                    summaryResult.given_answer = ""
                }
            }

            // For non-media questions, an attached audio recording's name is rewritten in the
            // stored answer to a local name or a remote path.
            when (actualQuestion.dataType) {
                "images", "sketch", "audio", "image", "video" -> {
                    // media questions keep the recorded audio file name as it is
                } else ->{
                    if(myAnswers.audio_file_name != null){
                        myAnswers.audio_file_name = getUrl(myAnswers.audio_file_name!!, "audio", actualQuestion._id)
                    }
                }
            }

            // Every question must have a non-null image value here, or the !! throws; an empty one
            // adds no image. While the submission is offline or being conducted the image is read
            // from the local app folder as question id plus _img.jpg; otherwise a remote path is
            // used.
            if(actualQuestion.image!!.isNotEmpty()) {
                summaryResult.questionImage =  if(isSubmittingSurvey()) {
                    "file://" + AppUtil.getTalvoNixDir() + File.separator + actualQuestion._id + "_img.jpg"
                } else getPathUrl(surveyID, actualQuestion.image, "question_image")
            }

            summaryResult.summaryType = mySurvey.status
            // The row keeps the question and answer objects themselves, so later edits to them
            // show up in the row.
            summaryResult.question = actualQuestion
            summaryResult.surveyAnswer = myAnswers
            summaryResult.questionText = summaryResult.question?.text!!

            // Section info rows get no number. A set answer reuses the last number given out:
            // after Q.3 the counter is 4, so an answer with set_id 2 and sequence_number 1 is
            // labelled Q.3.2.1.
            if(actualQuestion.dataType != "section info") {
                if (myAnswers.set_id == null)
                    summaryResult.questionNo = "Q." + numberingIndex++
                else
                    summaryResult.questionNo =
                        "Q." + (numberingIndex - 1) + "." + myAnswers.set_id + "." + myAnswers.sequence_number
            }

            // Stored for every row, even when the answer is blank.
            placeHolderValues[myAnswers.repeatable_id] = summaryResult.given_answer

            // A question text with a token like [Q2] shows an earlier answer. Outside a set the
            // key is Q2; inside set 3 it is Q2_2, since the iteration is set_id minus one. Tokens
            // that cannot be resolved stay as written.
            val placeHolder = getPlaceHolder(actualQuestion)
            if(placeHolder.isNotEmpty()){
                if (myAnswers.set_id != null)
                    questionMapKey = placeHolder.substring(1, placeHolder.length - 1) + "_" +
                            (myAnswers.set_id!!.toInt()-1)
                else
                    questionMapKey = placeHolder.substring(1, placeHolder.length - 1)
                val placeHolderValue = placeHolderValues[questionMapKey]
                if (placeHolderValue != null)
                    summaryResult.questionText = summaryResult.questionText.replace(placeHolder, placeHolderValue)
            }else if(isCardinal(summaryResult.questionText) && myAnswers.set_id != null){
                summaryResult.questionText = summaryResult.questionText.replace("""\[N\]""".toRegex(), convert(myAnswers.set_id!!.toInt(), true))
            }else if(isOrdinal(summaryResult.questionText) && myAnswers.set_id != null){
                summaryResult.questionText = summaryResult.questionText.replace("""\[Nth\]""".toRegex(), convert(myAnswers.set_id!!.toInt(), false))
            }

            arrayList.add(summaryResult)
		}
        // Stats are sent before the rows, so a listener of both sees the counts for the list that
        // follows.
        triggerStatsCount.onNext(stats)
        summaryResult.onNext(arrayList)
	}

    /**
     * Orders answers by question number, then reorders each consecutive run of repeated-set
     * answers by set_id so that one whole iteration comes before the next. Both sorts are stable,
     * so within one set the question order is kept. For example, Q5 set 1, Q5 set 2, Q6 set 1, Q6
     * set 2 becomes Q5 set 1, Q6 set 1, Q5 set 2, Q6 set 2. set_id values are compared as strings.
     */
    private fun sortMySurveyAnswers(mySurvey: MySurvey){
        mySurvey.answers = mySurvey.answers!!.sortedBy { it.repeatable_id.split("_")[0].replace("Q","").toInt() }
        val sortedAnswers = ArrayList<MySurveyAnswer>()
        var i = 0
        while (i <  mySurvey.answers!!.size){
            if (mySurvey.answers!![i].set_id != null) {
                // answers of one repeated set are collected and ordered by their set id
                val innerList = ArrayList<MySurveyAnswer>()
                var ans = mySurvey.answers!![i]
                // The inner loop reads the first non-set answer that ends the run without keeping
                // it; stepping i back one lets the outer loop add that answer. When the run
                // reaches the end of the list, no step back happens.
                while (ans.set_id != null && i < mySurvey.answers!!.size){
                    ans = mySurvey.answers!![i]
                    if (ans.set_id != null){
                        innerList.add(ans)
                    }
                    i++
                }
                if (i < mySurvey.answers!!.size)
                    i--
                sortedAnswers.addAll(innerList.sortedWith(Comparator { o1, o2 -> o1!!.set_id!!.compareTo(o2!!.set_id!!) }))
            }else{
                // The contains check keeps an answer from being added twice.
                if (!sortedAnswers.contains(mySurvey.answers!![i])){
                    sortedAnswers.add(mySurvey.answers!![i])
                }
                i++
            }
        }
        // Covers a list ending in a non-set answer that the inner loop read but never added.
        mySurvey.answers?.lastOrNull()?.run {
            if (!sortedAnswers.contains(this))
                sortedAnswers.add(this)
        }
        mySurvey.answers = sortedAnswers
    }

	/**
	 * Returns the first [Q followed by digits] token in the question text, brackets included, or
	 * an empty string when there is none.
	 */
	private fun getPlaceHolder(actualQuestion: Question): String {
		val matchResult = "\\[Q[0-9]*\\]".toRegex().find(actualQuestion.text)
		if(matchResult != null)
			return matchResult.value
		return ""
	}

	/**
	 * 0 outside a repeated set, else the answer's sequence_number.
	 */
	private fun getSequenceNumber(answer: MySurveyAnswer?) = if (answer?.set_id == null) 0 else answer.sequence_number

    /**
     * 0 outside a set, else set_id minus one, so set 1 is iteration 0.
     */
    private fun getIteration(answer: MySurveyAnswer?) = if (answer?.set_id == null) 0 else answer.set_id!!.toInt()-1

	/**
	 * Joins a map key and an option code, with an underscore only when the key already has one:
	 * Q4_1 and A2 give Q4_1_A2, while Q4 and A2 give Q4A2.
	 */
	private fun getAnswerValue(questionMapKey: String, questionValue: String) = if(questionMapKey.contains("_")){
		"""${questionMapKey}_$questionValue"""
	}else{
		"""$questionMapKey$questionValue"""
	}

    /**
     * Finds the sub-question by its position in the question's answers and returns the given id
     * when it is among that sub-question's options, otherwise an empty string.
     */
    private fun getOptionId(actualQuestion: Question, answer: Answer, answerOptionId: String): String {
        val options = actualQuestion.answers?.get(actualQuestion.answers?.indexOf(answer)!!)?.options
        if(options != null){
            for(a in options){
                if(a._id == answerOptionId){
                    return a._id
                }
            }
        }
        return ""
    }

    /**
     * Collects the ids of the sub-question's options that appear in the selected list and joins
     * them with commas in option order: options o1, o2, o3 with selection o3, o1 give o1,o3.
     */
    private fun getOptionIdForCheckbox(actualQuestion: Question, answer: Answer, answerOptionId: ArrayList<String>): String {
        val list = ArrayList<String>()
        val options = actualQuestion.answers?.get(actualQuestion.answers?.indexOf(answer)!!)?.options
        if(options != null){
            for(a in options){
                if(answerOptionId.contains(a._id)){
                    list.add(a._id)
                }
            }
        }
        return list.joinToString(",")
    }

    /**
     * While the submission is offline or being conducted, or when the file is present in local
     * storage, the file name is returned as is. Otherwise a remote path is built from the survey
     * id, file name, media type, submission id and question id. An empty name always goes to the
     * remote path.
     */
    private fun getUrl(file_name: String, media_type: String, q_id: String) : String{
        return if(file_name.isNotEmpty() && (isSubmittingSurvey() || isMediaExistsInStorage(file_name))) {
            file_name
        } else{
            getPathUrl(surveyID, file_name, media_type, submitID, q_id)
        }
    }

    /**
     * Same rule as getUrl, applied to the consent file and without a question id.
     */
    private fun getConsent(file_name: String) : String{
        return if(file_name.isNotEmpty() && (isSubmittingSurvey() || isMediaExistsInStorage(file_name))) {
            file_name
        } else{
            getPathUrl(surveyID, file_name, "consent_file", submitID)
        }
    }

    /**
     * Adds one answer's media to the totals. Audio is counted on its own. Of sketch, single image,
     * video and image list, only the first present is counted, because each branch returns. Sketch
     * and image names are cut at the first # before the upload check.
     */
    private fun prepareMultimediaCount(stats: Stats, item: MySurveyAnswer){
        if(item.audio_file_name != null){
            stats.audiosAllCount +=1
            if(isUploaded(item.audio_file_name)){
                stats.audiosUploadedCount +=1
            }
        }
        if(item.sketch_answer != null){
            stats.mediaAllCount = stats.mediaAllCount+1
            // A sketch without a file name still adds to the total but never to the uploaded
            // count; the image branch below behaves the same way.
            if(item.sketch_answer?.sketch_file_name == null){
                return
            }
            if(isUploaded(item.sketch_answer?.sketch_file_name?.split("#")?.get(0))){
                stats.mediaUploadedCount = stats.mediaUploadedCount+1
            }
            return
        }
        if(item.image_answer != null){
            stats.mediaAllCount = stats.mediaAllCount+1
            if(item.image_answer?.image_file_name == null){
                return
            }
            if(isUploaded(item.image_answer?.image_file_name?.split("#")?.get(0))){
                stats.mediaUploadedCount = stats.mediaUploadedCount+1
            }
            return
        }
        if (item.video_answer != null) {
            stats.videosAllCount = stats.videosAllCount+1
            // Video names are checked whole, without cutting at #.
            if (isUploaded(item.video_answer?.video_file_name)) {
                stats.videosUploadedCount = stats.videosUploadedCount+1
            }
            return
        }
        item.images_answer?.let { imagesAnswer ->
            if (imagesAnswer.isNotEmpty()) {
                // Every entry of the list adds to the total, but only entries with a non-empty
                // name can count as uploaded.
                stats.mediaAllCount = stats.mediaAllCount + (item.images_answer?.size ?: 0)
                for (file in imagesAnswer) {
                    file.image_file_name?.let { imageFileName ->
                        if (imageFileName.isNotEmpty()) {
                            if (isUploaded(imageFileName.split("#")[0])) {
                                stats.mediaUploadedCount = stats.mediaUploadedCount+1
                            }
                        }
                    }
                }
            }
        }
    }

    // a media file counts as uploaded once it no longer exists locally
    private fun isUploaded(fileName: String?) = fileName != null && !AppUtil.isFileExists(fileName)

    /**
     * Works like the multiple-radios branch, storing each answered sub-question id under its
     * position code. It also keeps a non-empty text answer in mapLikertQuestionsAnswer under the
     * same key.
     */
    private fun processLikertChart(myAnswers: MySurveyAnswer, placeHolderMapRadioComplex: HashMap<String, Answer>, actualQuestion: Question, questionMapKey: String){
        if (myAnswers.likert_chart_answer != null) {
            for (a in actualQuestion.answers!!) {
                placeHolderMapRadioComplex[a._id] = a
            }
            val list = ArrayList<String>()
            for (item in myAnswers.likert_chart_answer!!) {
                if (placeHolderMapRadioComplex.containsKey(item.sub_question_id)) {

                    val answer = placeHolderMapRadioComplex[item.sub_question_id]!!

                    val i = actualQuestion.answers!!.indexOf(answer)
                    val s = "A" + (i + 1)
                    list.add(s)
                    mapQuestionAnswer[getAnswerValue(questionMapKey, s)] = item.sub_question_id
                    item.text_answer?.takeIf { it.isNotEmpty() }?.run {
                        mapLikertQuestionsAnswer[getAnswerValue(questionMapKey, s)] = item.text_answer.toString()
                    }
                }
            }
            if (list.isNotEmpty())
                mapQuestions[questionMapKey] = list.joinToString()
        }
    }

    /**
     * Any dash marks a value as a server date to be reformatted; values without one are shown
     * unchanged.
     */
    private fun isServerDate(date: String): Boolean {
        if (date.contains("-")) {
            return true
        }
        return false
    }

    /**
     * Records a single-value answer as option A1 of the question, so a key like Q3 maps to A1 and
     * Q3A1 maps to the answer text.
     */
    private fun prepareQuestionMap(questionMapKey: String, givenAnswer: String) {
        mapQuestions["$questionMapKey"] = "A1"
        mapQuestionAnswer[getAnswerValue("$questionMapKey", "A1")] = givenAnswer
    }

    /**
     * Rebuilds the rows after answers change: it replaces the answer list, re-sorts it and reruns
     * prepareSummaryList against the questions already loaded. mySurveyAnswers must be set, or the
     * !! throws.
     */
    fun notifyAdapter(surveyAnswer: List<MySurveyAnswer>){
        mySurveyAnswers?.answers = surveyAnswer
        sortMySurveyAnswers(mySurveyAnswers!!)
        prepareSummaryList(mySurveyAnswers!!)
    }

    /**
     * True while the submission is offline or being conducted; then media names and question
     * images are used as local files instead of remote paths.
     */
    fun isSubmittingSurvey(): Boolean{
        return mySurveyAnswers?.status == MySurveyStatus.OFFLINE || mySurveyAnswers?.status == MySurveyStatus.CONDUCTING
    }

    /**
     * True only when a submission is set and its answers list is non-empty.
     */
    fun isSurveyAnswersLoaded(): Boolean{
        mySurveyAnswers?.let {
            if(!it.answers.isNullOrEmpty()){
                return true
            }
        }
        return false
    }

    /**
     * Sets the inherited q_no and, for a set answer, setIteration (set_id minus one), so both are
     * current when isLimitedOnSatisfied runs. Options with a null or empty limitedOn are always
     * kept. Any exception is printed, and the options collected up to that point are returned.
     */
    fun getLimitedOnAnswers(index: Int, summaryResult: SummaryResult): ArrayList<Answer> {
        val answers = ArrayList<Answer>()
        try {
            q_no = index
            summaryResult.surveyAnswer?.set_id?.let {
                setIteration = it.toInt() - 1
            }
            for (option in summaryResult.question?.answers ?: listOf()) {
                if (option.limitedOn == null || option.limitedOn!!.isEmpty() || isLimitedOnSatisfied(option.limitedOn!!))
                    answers.add(option)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return answers
    }

    /**
     * Public wrapper over isLimitedOnSatisfiedOption for a single option.
     */
    fun isLimitedOnSatisfied(option: AnswerOptions): Boolean {
        return isLimitedOnSatisfiedOption(option)
    }

    /**
     * Copies the submission's ids and status, keeping the earlier value when a field is null. It
     * then loads questions directly if answers are present, or downloads them otherwise. The
     * loading code is emitted here when answers are missing, and again inside
     * downloadSubmissionAnswers.
     */
    fun setSurvey(mySurvey: MySurvey){
        mySurvey.survey._id?.run {
            surveyID = this
        }
        mySurvey.conducted_at?.run {
            surveyCondutedAt = this
        }
        mySurvey.created_at?.run {
            surveyCreatedAt = this
        }
        mySurvey._id?.run {
            submitID = this
        }
        surveyStatus = mySurvey.status
        ready_status = mySurvey.ready_status
        isAllStatsUploaded = mySurvey.isAllStatsUploaded
        ready_status_flags = mySurvey.ready_status_flag
        // A missing enumerator gives the string null, because toString is called on a nullable
        // value.
        enumeratorId = mySurvey.enumerator?._id.toString()
        mySurveyAnswers = mySurvey
        if(mySurvey.answers.isNullOrEmpty())
            triggerAnswerLoading.onNext(surveyAnswersLoading)
        mySurveyAnswers?.answers?.run {
            showTimberLogs("Survey answers are -> ${Gson().toJson(this)}")
            // The return skips the download when the answers are already in hand.
            if(this.isNotEmpty()){
                getQuestionBySurvey()
                return
            }
        }
        downloadSubmissionAnswers()
    }

}
