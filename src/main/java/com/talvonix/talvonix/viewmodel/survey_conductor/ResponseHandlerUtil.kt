/*
 * Extension functions on the survey view models and the conduct fragment that record, read back
 * and clear a respondent's answers while a survey is conducted. The shared state sits in the view
 * model's maps. mapQuestions maps a question key to a comma list of chosen answer keys such as
 * "A1,A3". mapQuestionAnswer maps an answer key (question key, an underscore for repeatable
 * questions, "A" and a 1-based index) to the entered value, and mapAnswerOption maps an answer key
 * to the chosen option ids. handleAnswerClick dispatches on the action string in a view's tag and
 * sends value answers to updateAnswer. updateAnswer writes these maps and then re-checks skip
 * rules and the later questions that depend on the change.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Answer
import com.talvonix.talvonix.repository.data.AnswerOptions
import com.talvonix.talvonix.repository.data.MySurveyAnswer
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.ImageLoadingStatus
import com.talvonix.talvonix.utils.MediaHandler
import com.talvonix.talvonix.utils.PermissionType
import com.talvonix.talvonix.utils.ViewType
import com.talvonix.talvonix.utils.getPathUrl
import com.talvonix.talvonix.utils.getQuestionIndex
import com.talvonix.talvonix.utils.getSkippingQuestionIndex
import com.talvonix.talvonix.utils.getValue
import com.talvonix.talvonix.utils.isCheckboxTypeValidation
import com.talvonix.talvonix.utils.isDateValidation
import com.talvonix.talvonix.utils.isDisplayTypeDropdown
import com.talvonix.talvonix.utils.isLikertOther
import com.talvonix.talvonix.utils.isLikertQuestionWithCheckBoxValidation
import com.talvonix.talvonix.utils.isLimitedErrorType
import com.talvonix.talvonix.utils.isNumberTypeValidation
import com.talvonix.talvonix.utils.isRadioTypeValidation
import com.talvonix.talvonix.utils.rootpath
import com.talvonix.talvonix.utils.showDatePicker
import com.talvonix.talvonix.utils.showMessage
import com.talvonix.talvonix.utils.showTimePicker
import com.talvonix.talvonix.utils.showTimberLogs
import com.talvonix.talvonix.view.activities.QRScanningActivity
import com.talvonix.talvonix.view.activities.survey_conductor.clearOldAnswers
import com.talvonix.talvonix.view.fragments.surveyconductor.ConductSurveyFragment
import com.talvonix.talvonix.view.listeners.IAudioListener
import com.talvonix.talvonix.view.listeners.ILocationManager
import com.talvonix.talvonix.view.listeners.IQRCodeResultListener
import com.talvonix.talvonix.view.listeners.IVideoListener
import com.talvonix.talvonix.view.listeners.ImageListener
import com.talvonix.talvonix.view.model.MultipleImageData
import com.talvonix.talvonix.view.widgets.AnswerViewHolder
import com.tonyodev.fetch2.Request
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Appends "A<index>" to the current question's comma list unless it is already there, so selecting
 * the same answer twice adds no duplicate.
 */
fun ConductSurveyViewModel.addValueInMapQuestion(index: Int) {
    val qNoStr = getQString()
    val answerList = getValue(mapQuestions, qNoStr).split(",")
    // The match is on whole list entries, so "A1" is not found inside "A10".
    if (!answerList.contains("A" + index)) {
        val newAnswerStr = if (answerList.isEmpty()) {
            StringBuilder().append("A").append(index).toString()
        } else {
            StringBuilder().append(answerList.joinToString(",")).append(",A").append(index).toString()
        }
        mapQuestions[qNoStr] = newAnswerStr
    }
}

/**
 * Walks later answered questions and drops any answer or option whose limitedOn rule no longer
 * holds after the current change. It also clears answers whose radio range points at the current
 * question.
 */
fun ConductSurveyViewModel.adjustQuestionResponses(traverseList: ArrayList<Question>) {
    for (question in traverseList) {
        val index = getQuestionIndex(question)
        // Questions that can't be resolved to an index, or whose own dependency fails, are left as
        // they are.
        if (index < 0 || !isDependableOnSatisfied(index))
            continue
        val answers = question.answers ?: continue
        for (answer in answers) {
            // An unsatisfied limitedOn hides the whole answer, so its answer key is dropped from
            // the question's list and its stored value and option ids are removed.
            val isLimitedOnSatisfied = isLimitedOnSatisfied(answer.limitedOn)
            if (!isLimitedOnSatisfied) {
                val nextQuesStr = getQString(index)
                // The answer key is 1-based: the second answer in the list becomes "A2".
                val nextAnsStr = if (answers.indexOf(answer) < 0) "" else "A" + (answers.indexOf(answer) + 1)
                removeResponseKeysForThisOption(nextQuesStr, nextAnsStr)
                // The option map key uses the same layout as the response key, with an underscore
                // before "A" only for repeatable questions.
                mapAnswerOption.remove(nextQuesStr + (if (isCurrentQuestionRepeatable(index)) "_" else "") + nextAnsStr)
            } else {
                //check options not limited on responses
                val options = answer.options
                if (options != null) {
                    for (option in options) {
                        // The answer itself is still shown here, but each option whose own
                        // limitedOn fails is removed from the stored option ids for that answer.
                        if (!isLimitedOnSatisfiedOption(option)) {
                            removeOptionIdFromMap(index, option._id, answers.indexOf(answer) + 1)
                        }
                    }
                }
            }

            //case: for radio range on question satisfy and then again question is adjusted to false
            val radioRangeOptions = answer.radioRange
            // Radio range entries name questions. When one of them names the current question (its
            // key without any "_" repeat suffix), the previously stored response for this answer
            // is cleared, because it was based on a choice that may have changed.
            if (radioRangeOptions != null) {
                val rangeExceptExclusions = radioRangeOptions.map {
                    val qIndex = AppUtil.getQIndex(it.option)
                    "Q$qIndex"
                }.toList()
                if (rangeExceptExclusions.contains(getQString().split("_").component1())) {
                    val nextQuesStr = getQString(index)
                    val nextAnsStr = if (answers.indexOf(answer) < 0) "" else "A" + (answers.indexOf(answer) + 1)
                    removeResponseKeysForThisOption(nextQuesStr, nextAnsStr)
                }
            }
        }
    }
}

/**
 * Fills traverseList with the questions that have an entry in mapQuestions at or after
 * traverseStartIndex, in ascending question order, so that later adjustments are applied front to
 * back.
 */
fun ConductSurveyViewModel.buildQuestionTraverseList(traverseList: ArrayList<Question>, traverseStartIndex: Int) {
    val nextQuestionsInMaps = ArrayList<Pair<Int, Question>>()
    mapQuestions.keys.forEach {
        val quesIndex = getQuestionIndex(it)
        // Keys below the start index belong to the current or earlier questions, and those are not
        // re-checked.
        if (quesIndex >= traverseStartIndex) {
            nextQuestionsInMaps.add(Pair(quesIndex, getQuestion(quesIndex)))
        }
    }

    //sort the array list
    if (nextQuestionsInMaps.size > 1) {
        // mapQuestions key order doesn't follow question order, so the pairs are sorted by index
        // before only the questions are kept.
        nextQuestionsInMaps.sortBy { it.first }
    }

    traverseList.addAll(nextQuestionsInMaps.map { it.second })
}

/**
 * Removes the key from the first of the image, audio and video maps that holds it, checked in that
 * order; a key found in none of them leaves all three maps unchanged.
 */
fun BaseSurveyViewModel.clearMultimediaAnswer(key: String) {
    val map = when {
        mapImageList.containsKey(key) -> mapImageList
        mapQuestionAudios.containsKey(key) -> mapQuestionAudios
        mapVideoList.containsKey(key) -> mapVideoList
        else -> return
    }
    map.remove(key)
}

/**
 * Clears one answer of the current question: its value is removed, then either just "A<index>" is
 * taken out of the question's list or the question's entry is dropped.
 */
fun ConductSurveyViewModel.clearQuestionAnswerMaps(key: String, index: Int) {
    val qString = getQString()
    removeKeyFromMapQuestionAnswers(key)
    // These two types keep several selected answers per question, so only the given answer is
    // removed from the list. For every other type the whole question entry goes.
    if (getCurrentQuestion().dataType == "multiple questions" || getCurrentQuestion().dataType == "likert chart") {
        val oldQuesValues = getValue(mapQuestions, qString).trim().toString().split(",").toMutableList()
        // Example: "A1,A3" with index 3 becomes "A1". A single "A3" with index 3 removes the key
        // instead, so no empty list is stored.
        if (oldQuesValues.size > 1) {
            oldQuesValues.remove("A$index")
            mapQuestions[qString] = oldQuesValues.joinToString(",")
        } else if (oldQuesValues[0] == "A$index") {
            removeKeyFromMapQuestion(qString)
        }
    } else {
        removeKeyFromMapQuestion(qString)
    }
}

/**
 * note: for clearing the entry user has to pass empty value and no answerOptions
 * note: for clearing the entry user has to pass false in value and answerOptions
 * note: for adding entry simply pass value
 */
fun ConductSurveyViewModel.fillAnswerMapWithUserInputValue(
    question: Question,
    value: String,
    key: String,
    index: Int,
    answerOptions: AnswerOptions?,
    isLikertOtherAnswer: Boolean = false
) {
    // Some data types have clear or ignore rules that return early, before any value is written.
    when (question.dataType) {
        "multiple questions" -> {
            //clear entry for user response cleared
            if (answerOptions == null && value.isEmpty()) {
                clearQuestionAnswerMaps(key, index)
                return
            }
            //clear entry for single option checkbox when unchecked
            if (answerOptions != null && value == "false" && getValue(mapAnswerOption, key).split(",").size == 1) {
                updateAnswerOptionsMap(answerOptions._id, question, index, key, value)
                clearQuestionAnswerMaps(key, index)
                return
            }
        }
        "text" -> {
            //clear entry for user response cleared
            if (value.isEmpty()) {
                removeKeyFromMapQuestion(getQString())
                return
            }
        }
        "checkbox" -> {
            //ignore empty or false user response
            if (value.isEmpty() || value == "false") {
                return
            }
        }
        "likert chart" -> {
            // Likert charts with checkbox validation keep a comma list of values per answer, which
            // handleLikertCheckBoxMaps toggles, so the plain write below is skipped.
            if (question.isLikertQuestionWithCheckBoxValidation()) {
                handleLikertCheckBoxMaps(key, value, index)
                return
            }
        }
    }

    //handle likert other option
    if (isLikertOtherAnswer) {
        mapLikertQuestionsAnswer[key] = value
    } else {
        // An answer without an option gets an empty option id, and updateAnswerOptionsMap then
        // leaves the option map alone.
        mapQuestionAnswer[key] = value
        //get option id
        val answerOptionId = answerOptions?._id.orEmpty()
        //update map with option id
        updateAnswerOptionsMap(answerOptionId, question, index, key, value)
    }
}

/**
 * Returns the value to show in a view for one answer of the current question. Media types read the
 * media maps, and everything else is read from the response maps and falls back to auto-fill data
 * when nothing is stored.
 */
fun ConductSurveyFragment.getAnswerValue(answer: Answer, view: View, optionId: String = ""): String? {
    // An answer that is not in the fragment's current answers list gives an empty string.
    if (answers.indexOf(answer) < 0)
        return ""
    return when (conductSurveyViewModel.getCurrentQuestion().dataType) {
        "image", "sketch",
        "images" -> {
            getImageData(answer, view)
        }
        "video" -> getVideoData(answer, view)
        else -> conductSurveyViewModel.getData(view, answer, answers.indexOf(answer) + 1, q_no, optionId).let {
            // The auto-fill fallback is used only when no value is stored for the answer and the
            // auto-fill or default rule for it is satisfied.
            return if (it.isEmpty() && isAutoFillOrDefaultAnswerSatisfied(answer)) {
                getAutoFillData(answers.indexOf(answer), view, optionId)
            } else it
        }
    }
}

/**
 * Reads the stored value for one answer of question q_no. Before reading, it refreshes setCount,
 * which decides whether the repeatable "_A" key form is used.
 */
fun ConductSurveyViewModel.getData(view: View, answer: Answer, index: Int, q_no: Int, optionId: String): String {
    return getQString(q_no).let {
        // setCount becomes the number of comma entries stored for the question in
        // mapRepeatableQuestion, e.g. "Q5,Q6" gives 2, or 0 when that map has no entry. It changes
        // only when the question is repeatable and already answered.
        if (isCurrentQuestionRepeatable(q_no) && mapQuestions.containsKey(getRepeatableStr(q_no))) {
            setCount = if (mapRepeatableQuestion.containsKey(getRepeatableStr(q_no)))
                getValue(mapRepeatableQuestion, getRepeatableStr(q_no)).split(",").size else 0
        }
        // The likert "other" text box reads from the likert-other map. Every other view reads the
        // main response maps.
        if (isLikertOther(answer) && view is EditText) {
            getLikertData(it, index)
        } else {
            getData(it, index, setCount, optionId)
        }
    }
}

/**
 * Returns "" unless "A<index>" is listed as chosen for qString, so answers that were deselected or
 * never chosen show nothing.
 */
fun ConductSurveyViewModel.getData(qString: String, index: Int, setCount: Int, optionId: String = "") =
    if (isQuestionOptionGiven(qString, index)) {
        // With setCount 0 and index 2 on key "Q3" the key is "Q3A2". With setCount above 0 it is
        // "Q3_A2".
        val ansString = qString + (if (setCount > 0) "_A" else "A") + index
        // index is 1-based, so answer 1 is element 0 of the current question's answers.
        val answer = getCurrentQuestion().answers!![index - 1]
        getValueFromMapQuestionAnswer(ansString, answer, optionId)
    } else {
        ""
    }

/**
 * Returns the stored image list for the current question when there is one. Otherwise it may
 * rebuild the list from supervisor summary results, download auto-filled images, or copy offline
 * media. Those paths fill the maps and listener as side effects and return "".
 */
fun ConductSurveyFragment.getImageData(answerValue: Answer, view: View): String? {
    // The view tag is expected to hold ((answer, image listener), action). The answer and listener
    // are kept on the fragment so that later image callbacks know where to deliver.
    val tagAnswerValue = view.tag as Pair<Pair<Answer, ImageListener>, String>
    answer = tagAnswerValue.first.first
    imageListener = tagAnswerValue.first.second
    // For a normal (non-supervisor) edit, a stored list is returned only if its files still exist
    // in storage.
    if (conductSurveyViewModel.getImageList().isNotEmpty() && !conductSurveyViewModel.isEditBySupervisor) {
        if (isMediaExistsInStorage(conductSurveyViewModel.getImageList())) {
            return conductSurveyViewModel.getImageList()
        } else {
            // When stored files are missing only this question's entry is removed from
            // mapImageList.
            conductSurveyViewModel.mapImageList.remove(conductSurveyViewModel.getQString())
        }
    } else if (conductSurveyViewModel.isEditBySupervisor) {
        if (conductSurveyViewModel.getImageList().isNotEmpty()) {
            return conductSurveyViewModel.getImageList()
        } else {
            val summaryResults =
                conductSurveyViewModel.summaryResultList.filter { it.surveyAnswer?.repeatable_id == conductSurveyViewModel.getQString() }
            if (summaryResults.isNotEmpty()) {
                val result = summaryResults[0]
                val sketchList = result.imageList
                val imageList = ArrayList(sketchList.map { MultipleImageData(ImageLoadingStatus.IMAGE_LOADED, it) })
                imageListener.showLoading(imageList)
                // The rebuilt list is stored comma-joined under the question key, and the answer
                // is marked as an image answer so the question counts as answered.
                conductSurveyViewModel.mapImageList[conductSurveyViewModel.getQString()] = sketchList.joinToString(",")
                conductSurveyViewModel.updateAnswer(answers.indexOf(answerValue) + 1, "image")
            }
        }
    } else {
        if (isAutoFillOrDefaultAnswerSatisfied(answerValue)) {
            // With an online auto-fill source, each image of the earlier answer is downloaded
            // under a new local name and shown as loading until its download finishes.
            if (isAutoFillAndPreFillQuestionFound()) {
                //Check for internet then download the images
                if (Connectivity.isConnectedFast(activity!!)) {
                    //getting image name list from answer
                    getSurveyAnswer(answers.indexOf(answerValue))?.let { mySurveyAnswer ->
                        val imageNameList: ArrayList<String> = getImageNameList(mySurveyAnswer)

                        //List of request [Fetch]
                        val requestList = ArrayList<Request>()

                        //image loading list
                        val imagesList = ArrayList<MultipleImageData>()

                        //iterating images list
                        for (imageName in imageNameList) {
                            val downloadPath = getPathUrl(
                                conductSurveyViewModel.survey._id,
                                imageName,
                                "image",
                                conductSurveyViewModel.autoFillSubmissionId,
                                mySurveyAnswer.question_id
                            )

                            // The local name comes from the view model for each image, so several
                            // images of one answer don't overwrite each other.
                            val downloadFileName = "${conductSurveyViewModel.getMediaFileName()}.jpg"

                            //creating request
                            val request = AppUtil.createRequest(downloadPath, downloadFileName)

                            //Path of the downloaded file , adding hash symbol for touch points image
                            val filePath = rootpath + downloadFileName + "#"

                            //tagging the request with the question number so the callback can match it
                            request?.groupId = conductSurveyViewModel.q_no

                            //for showing image layout loading
                            val multipleImageData =
                                MultipleImageData(ImageLoadingStatus.IMAGE_LOADING, filePath)
                            // The entry starts in the loading state with the path it will have
                            // once downloaded, and the same path is recorded in the media map
                            // straight away.
                            imagesList.add(multipleImageData)

                            //updating map for the download path
                            conductSurveyViewModel.updateMediaMap(
                                filePath,
                                answers.indexOf(answer) + 1
                            )


                            request?.let { requestList.add(it) }
                        }

                        //this method show image layout
                        imageListener.showLoading(imagesList)

                        //Calling download method
                        AppUtil.requestImageDownloading(requestList, { request ->
                            showTimberLogs("Download path first ${request.file}")
                            if (activity != null) {
                                // Each request carries the question number it was made for in
                                // groupId. A finished download is added only if the user is still
                                // on that question and the fragment is still attached.
                                if (request.groupId == conductSurveyViewModel.getQNo()) {
                                    imageListener.onImageAdded(request.file + "#")
                                }
                            }
                        }, {
                            // A failed download only shows a message; the loading entries and
                            // media map paths set earlier stay in place.
                            showMessage(getString(R.string.unable_to_download_image))
                        })
                    }

                } else {
                    // Without a fast connection nothing is downloaded and the user is asked to
                    // connect.
                    showMessage(getString(R.string.please_connect_with_internet))
                }
            } else if (isOfflineAutoFillSubmissionExists()) {
                // An offline auto-fill source is read from local media of the earlier submission
                // on an IO thread, and the result is handled on the main thread.
                getSurveyAnswer(answers.indexOf(answerValue))?.let { mySurveyAnswer ->
                    conductSurveyViewModel.multimediaViewModel.getMediasBySubmissionId(
                        mySurveyAnswer.mySurveySubmissionId,
                        conductSurveyViewModel.getQString()
                    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it != null && it.isNotEmpty()) {
                                for (media in it) {
                                    // Media whose file no longer exists is skipped without a
                                    // message.
                                    if (File(media.file_name).exists()) {
                                        val clonedFile = File(AppUtil.getRootDirectory().path + File.separator
                                                + "${conductSurveyViewModel.getMediaFileName()}.jpg")

                                        // The file is copied to a new name so that the new answer
                                        // owns its own file. The copy keeps the saved touch point
                                        // after the "#".
                                        File(media.file_name).copyTo(clonedFile)

                                        imageSelected(
                                            clonedFile.absolutePath + "#" + media.image_touch_point, ""
                                        )
                                    }
                                }
                            }
                        }, { showTimberLogs("offline issue") })
                }
            }
        }
    }
    // Every path that doesn't return a stored list returns "". Images that arrive later come in
    // through the listener callbacks.
    return ""
}

/**
 * Gathers the stored image file names from an earlier answer. A sketch or single image gives at
 * most one name and the multi-image type gives one per image, and missing parts give an empty
 * list.
 */
fun ConductSurveyFragment.getImageNameList(mySurveyAnswer: MySurveyAnswer): ArrayList<String> {
    val imageNameList: ArrayList<String> = ArrayList()
    when (conductSurveyViewModel.getCurrentQuestion().dataType) {
        "sketch" -> {
            mySurveyAnswer.sketch_answer?.let { sketchAnswer ->
                sketchAnswer.sketch_file_name?.let { sketchFileName ->
                    imageNameList.add(sketchFileName)
                }
            }
        }
        "images" -> {
            mySurveyAnswer.images_answer?.let { imagesAnswerList ->
                imagesAnswerList.forEach {
                    imageNameList.add(it.image_file_name)
                }
            }
        }
        else -> {
            mySurveyAnswer.image_answer?.let { sketchAnswer ->
                sketchAnswer.image_file_name?.let { sketchFileName ->
                    imageNameList.add(sketchFileName)
                }
            }
        }
    }

    return imageNameList
}

/**
 * Reads the likert "other" text for one answer, using the same key rule as getData. It returns ""
 * when the answer isn't selected for the question.
 */
fun ConductSurveyViewModel.getLikertData(qString: String, index: Int): String {
    return when (isQuestionOptionGiven(qString, index)) {
        true -> {
            val ansString = qString + (if (setCount > 0) "_A" else "A") + index
            getValue(mapLikertQuestionsAnswer, ansString)
        }
        false -> ""
    }
}

/**
 * For multiple-question answers that have options and a given option id, it returns the selection
 * state from the option map. Otherwise it returns the plain stored value.
 */
fun ConductSurveyViewModel.getValueFromMapQuestionAnswer(key: String, answer: Answer, optionId: String = ""): String {
    if (getCurrentQuestion().dataType == "multiple questions" && !answer.options.isNullOrEmpty() && optionId.isNotEmpty()) {
        showTimberLogs("map answer options -> ${getValue(mapAnswerOption, key) == optionId}")
        return when {
            // A dropdown needs the chosen option id itself. A plain radio option needs "true" or
            // "false" for whether it is the chosen one.
            isRadioTypeValidation(answer) -> when (isDisplayTypeDropdown(answer)) {
                true -> getValue(mapAnswerOption, key)
                false -> (getValue(mapAnswerOption, key) == optionId).toString()
            }
            // Checkbox options are checked by membership: stored "o1,o3" with optionId "o3" gives
            // "true".
            isCheckboxTypeValidation(answer) -> getValue(mapAnswerOption, key).split(",").contains(optionId).toString()
            else -> ""
        }
    } else if (mapQuestionAnswer.containsKey(key))
        // A key that is missing returns "", the same as an unanswered answer.
        return getValue(mapQuestionAnswer, key)
    return ""
}

/**
 * Returns the video list only when it is not empty and is either a valid URL or points at files
 * that exist in storage. Otherwise it returns "", so a stale local path shows as no answer.
 */
fun ConductSurveyFragment.getVideoData(answerValue: Answer, view: View): String? =
    conductSurveyViewModel.getVideoList().let {
        if (!it.isNullOrEmpty() &&
            (AppUtil.isValidUrl(conductSurveyViewModel.getVideoList()) || isMediaExistsInStorage(conductSurveyViewModel.getVideoList()))
        ) conductSurveyViewModel.getVideoList()
        else ""
    }


/**
 * Main handler for a user or programmatic action on an answer view. isUpdatedByUser false means
 * the app replays stored values, which skips pickers and dependency checks.
 */
fun ConductSurveyFragment.handleAnswerClick(view: View, value: String = "", isUpdatedByUser: Boolean = true, answerOptions: AnswerOptions? = null) {
    // The edit flag is set before any early return, so even a blocked click counts as an edit
    // attempt.
    conductSurveyViewModel.isTryingToEditAnswer = true
    // The tag's second item is the action string used for dispatch. For media actions the first
    // item is itself an (answer, listener) pair, cast in each branch.
    val tagAnswerValue = view.tag as Pair<Answer, String>

    //Checking the dependency satisfied or not
    if (isUpdatedByUser && isCurrentQuestionDependencyNotSatisfied(tagAnswerValue, answerOptions)) {
        //to prevent update and process next
        conductSurveyViewModel.iConductSurvey.setUpdateButtonVisibility(false)
        // A user change that breaks the current question's dependency is dropped and the update
        // button is hidden.
        return
    }

    // Media branches store the answer and its listener on the fragment before launching capture,
    // recording or playback, because the results come back through those fields.
    when (tagAnswerValue.second) {
        "video:choosevideo", "video:playvideo", "video:startvideo" -> {
            var permissionType = PermissionType.STORAGE
            // Recording needs video permission, while choosing or playing needs only storage
            // permission.
            if (tagAnswerValue.second == "video:startvideo") permissionType = PermissionType.VIDEO
            askPermissions({
                (tagAnswerValue.first as Pair<Answer, IVideoListener>).let { answerValue ->
                    answer = answerValue.first
                    iVideoListener = answerValue.second
                }
                if (tagAnswerValue.second == "video:startvideo") startVideoRecording()
                else if (tagAnswerValue.second == "video:choosevideo") startVideoChoosing()
                else starVideoPlaying()
            }, permissionType)

        }
        "images", "image" -> {
            (tagAnswerValue.first as Pair<Answer, ImageListener>).let { answerValue ->
                answer = answerValue.first
                imageListener = answerValue.second
            }
            MediaHandler(requireActivity(), requireActivity().activityResultRegistry).apply {
                // If the question allows gallery images the user picks camera or gallery from a
                // dialog, and otherwise the camera opens at once.
                if (conductSurveyViewModel.getCurrentQuestion().allowFromGallery) {
                    showAddImageDialog(
                        activity!!,
                        {
                            askPermissions({ startImageCapture() }, PermissionType.CAMERA)
                        }, {
                            askPermissions(HandleAnswerClickChoosePicture(this@handleAnswerClick), PermissionType.STORAGE)
                        })
                } else {
                    askPermissions({ startImageCapture() }, PermissionType.CAMERA)

                }
            }
        }
        "sketch" -> {
            askPermissions({
                (tagAnswerValue.first as Pair<Answer, ImageListener>).let { answerValue ->
                    answer = answerValue.first
                    imageListener = answerValue.second
                }
                startImageSketcher(value, conductSurveyViewModel.getCurrentQuestion().dataType)
            }, PermissionType.STORAGE)
        }
        "audio:choose" -> {
            handleAudioChoosing(tagAnswerValue)
        }

        "audio:play" -> {
            askPermissions({
                (tagAnswerValue.first as Pair<Answer, IAudioListener>).let { answerValue ->
                    answer = answerValue.first
                    iAudioListener = answerValue.second
                }
                conductSurveyViewModel.playRecording()

            }, PermissionType.STORAGE)
        }

        "audio:start" // start recording audio
        -> {
            askPermissions({
                // The answer is bound and marked as recording only if recording actually started.
                if (conductSurveyViewModel.startRecording(false)) {
                    (tagAnswerValue.first as Pair<Answer, IAudioListener>).let { answerValue ->
                        answer = answerValue.first
                        iAudioListener = answerValue.second
                    }
                    iAudioListener.onRecordingStart()
                    conductSurveyViewModel.updateAnswer(
                        answers.indexOf(answer) + 1,
                        "audio_recording"
                    )
                }
            }, PermissionType.AUDIO)

        }
        "audio:stop" -> {
            // The progress dialog is hidden right after stopRecording returns, and the audio view
            // is then added to the answer list.
            showProgressDialog(
                getString(R.string.processingAudio),
                getString(R.string.pleaseWait)
            )
            conductSurveyViewModel.stopRecording()
            hideProgressDialog()
            conductSurveyViewModel.hideSpectrum()
            conductSurveyViewModel.addViewToAnsList(
                question,
                view,
                ViewType.AUDIO
            )
        }


        "location" -> {
            // During supervisor edits a stored location is not refreshed by a replay, only by a
            // user action.
            if (!conductSurveyViewModel.isEditBySupervisor || isUpdatedByUser) {
                handleLocation(tagAnswerValue)
            }
        }
        "date" -> {
            openDatePickerDialog(isUpdatedByUser, view, tagAnswerValue)
        }
        "time" -> {
            if (isUpdatedByUser) {
                showTimePicker(activity!!, view) {
                    conductSurveyViewModel.updateAnswer(
                        answers.indexOf(tagAnswerValue.first) + 1, it)
                }
            }
        }
        "complex radio", "radio" -> {
            // Radio buttons report "false" when deselected by another choice. Ignoring that keeps
            // the new selection, which updateAnswer already made the only one.
            if (value != "false") {
                conductSurveyViewModel.updateAnswer(
                    answers.indexOf(tagAnswerValue.first) + 1,
                    value.trim().toString(), answerOptions
                )
            }
        }

        "checkbox" -> {
            //multiple user response adding in the map
            conductSurveyViewModel.updateAnswer(
                answers.indexOf(tagAnswerValue.first) + 1,
                value.trim().toString(), answerOptions
            )
        }
        "qr code" -> {
            if (isUpdatedByUser) {
                askPermissions({
                    (tagAnswerValue.first as Pair<Answer, IQRCodeResultListener>).let { answerValue ->
                        answer = answerValue.first
                        iQRCodeListener = answerValue.second
                    }
                    val intent = Intent(context, QRScanningActivity::class.java)
                    qrCodeLauncher.launch(intent)
                }, PermissionType.CAMERA)
            }
        }
        "multiple questions" -> {
            // Date-validated answers open a picker, and the picked value is saved through the
            // picker's callback, not from the click value.
            if (isDateValidation(tagAnswerValue.first)) {
                openDatePickerDialog(isUpdatedByUser, view, tagAnswerValue)
            } else {
                conductSurveyViewModel.updateAnswer(
                    answers.indexOf(tagAnswerValue.first) + 1,
                    value.trim().toString(), answerOptions
                )
            }
        }
        else -> //multiple user response adding in the map
            conductSurveyViewModel.updateAnswer(
                answers.indexOf(tagAnswerValue.first) + 1,
                value.trim().toString(), answerOptions
            )
    }
    //updating multiple question view after the user response
    if (isUpdatedByUser && conductSurveyViewModel.getCurrentQuestion().dataType == "multiple questions") {
        // After a user change to a multiple-question answer, the views are rebuilt when the view
        // model reports that visibility changed. A copy of the answers is passed in.
        val cloneAnswers = ArrayList(answers)
        val cloneAnswerOptions = answerOptions?._id ?: ""
        if (conductSurveyViewModel.updateMultipleQuestionViewIfRequired(
                cloneAnswers, cloneAnswerOptions, tagAnswerValue.first
            )
        ) {
            //clearing dependant question response which is dependant on dependent question
            val filtered = answers.filter {
                // An answer stays visible if it is a limited-error type, has no limitedOn rule, or
                // its rule holds. The hidden ones have their responses removed while the list is
                // filtered.
                val isSatisfied = it.isLimitedErrorType || it.limitedOn?.isNotEmpty() != true || conductSurveyViewModel.isLimitedOnSatisfied(it.limitedOn)
                if (!isSatisfied) {
                    //remove data if dependency not satisfied
                    conductSurveyViewModel.removeLimitedOnAnswer(question.answers?.indexOf(it))
                }
                isSatisfied
            }

            var answerValue: Answer? = null
            if (isNumberTypeValidation(tagAnswerValue.first)) {
                // For a number-validated answer only its own view is kept, so the field being
                // typed in is not recreated. Children are removed from the last to the first so
                // the indexes stay valid.
                answerValue = tagAnswerValue.first
                //removing all the views except the number validation one
                for (index in (mBinding.llAnswers.childCount - 1) downTo 0) {
                    if (mBinding.llAnswers.getChildAt(index).tag != tagAnswerValue.first) {
                        mBinding.llAnswers.removeViewAt(index)
                    }
                }
            }
            // Rebuilds the answer views from the visible answers. The full list and the kept
            // number answer are passed in too.
            createQuestionView(mBinding.llAnswers, ArrayList(filtered), ArrayList(answers), answerValue)
        }
        //clear the text of options whose radio range points at the selected answer
        answers.forEach {
            // Radio range entries containing "OP" refer to an option in the same question, and the
            // text before "OP" is compared. Other entries reduce to a question key.
            val exceptOptions = it.radioRange?.map { option ->
                if (option.option.contains("OP")) {
                    //for options in the same question
                    option.option.substring(0, option.option.indexOf("OP"))
                } else {
                    val qIndex = AppUtil.getQIndex(option.option)
                    "Q$qIndex"
                }
            }?.toList()
            val q_no = conductSurveyViewModel.getQString().split("_").component1()
            // When an answer's range names the current question plus the clicked answer (e.g.
            // "Q2A3"), that answer's stored response is removed and its text field is emptied.
            if (exceptOptions != null && exceptOptions.contains(q_no + "A" + (answers.indexOf(tagAnswerValue.first) + 1))) {
                val nextQuesStr = q_no
                val nextAnsStr = if (answers.indexOf(it) < 0) "" else "A" + (answers.indexOf(it) + 1)
                conductSurveyViewModel.removeResponseKeysForThisOption(nextQuesStr, nextAnsStr)
                // This lookup uses the holder registered by saveAnswerView and assumes its view is
                // a TextInputLayout.
                val foundView = (conductSurveyViewModel.mapAnswerView[it._id]?.view as TextInputLayout).editText
                foundView?.setText("")
            }
        }
    }
}

/**
 * Binds the answer and audio listener from the tag, then starts choosing an audio file once
 * storage permission is granted.
 */
fun ConductSurveyFragment.handleAudioChoosing(pair_tag: Pair<Answer, String>) {
    askPermissions({
        (pair_tag.first as Pair<Answer, IAudioListener>).let { answerValue ->
            answer = answerValue.first
            iAudioListener = answerValue.second
        }

        startAudioChoosing()

    }, PermissionType.STORAGE)
}

/**
 * Saves likert "other" text for the answer in the tag into the likert-other map through
 * updateAnswer.
 */
fun ConductSurveyFragment.handleLikertAnswer(view: View, value: String) {
    val tagAnswerValue = view.tag as Pair<Answer, String>

    conductSurveyViewModel.updateAnswer(
        answers.indexOf(tagAnswerValue.first) + 1,
        value.trim(),
        isLikertOtherAnswer = true
    )

    conductSurveyViewModel.isTryingToEditAnswer = true
}

/**
 * Toggles one value in an answer's comma list for likert checkbox questions: "a,b" with "b" gives
 * "a", and "a" with "c" gives "a,c".
 */
fun ConductSurveyViewModel.handleLikertCheckBoxMaps(key: String, value: String, index: Int) {
    val preResponse: String = if (mapQuestionAnswer.containsKey(key)) getValue(mapQuestionAnswer, key) else ""
    val responseList: ArrayList<String> = if (preResponse.isNotEmpty()) ArrayList(preResponse.trim().split(",")) else ArrayList()
    // Deselecting the only value clears the answer and its entry in the question list, and nothing
    // is written back.
    if (responseList.contains(value)) {
        if (responseList.size > 1) {
            //remove key from array list and join string
            responseList.remove(value)
        } else {
            //clear entry when the only response is deselected
            if (responseList[0] == value) {
                clearQuestionAnswerMaps(key, index)
            }
            return
        }
    } else {
        //checkbox selected add in array list
        responseList.add(value)
    }
    mapQuestionAnswer[key] = responseList.joinToString(",")
}

/**
 * Asks for a fresh location, then stores the last known one for the answer in the tag as
 * "latitude:longitude:accuracy".
 */
fun ConductSurveyFragment.handleLocation(pair_tag: Pair<Answer, String>) {
    val answerValue = pair_tag.first as Pair<Answer, ILocationManager>
    answer = answerValue.first
    conductSurveyViewModel.iConductSurvey.requestCurrentLocation()
    // The answer view's own listener gets every result, including null, before the value is
    // stored.
    conductSurveyViewModel.getLastLocation(object : ILocationManager {
        override fun onLocationChanged(location: Location?) {
            answerValue.second.onLocationChanged(location)
            if (location != null) {
                // A mock-provider location is not stored; the fake GPS dialog is shown instead.
                if (location.isFromMockProvider) {
                    conductSurveyViewModel.iConductSurvey.showFakeGpsDialog()
                } else {
                    if (view is MaterialButton) {
                        (view as MaterialButton).text = getString(R.string.improve_accuracy)
                    }
                    conductSurveyViewModel.updateAnswer(
                        answers.indexOf(answerValue.first) + 1,
                        "${location.latitude}:${location.longitude}:${location.accuracy}"
                    )
                }
            } else {
                // No location stores "0.0:0.0:0.0", so the answer still counts as given.
                conductSurveyViewModel.updateAnswer(
                    answers.indexOf(answerValue.first) + 1, "0.0:0.0:0.0"
                )
            }
        }
    })
}

/**
 * True when "A<index>" is an exact entry of the question's comma list. A question key with no
 * entry gives false.
 */
fun ConductSurveyViewModel.isQuestionOptionGiven(qString: String, index: Int): Boolean {
    return mapQuestions.containsKey(qString) && getValue(mapQuestions, qString).split(",").contains("A${index}")
}

/**
 * Shows the date picker only for user actions and saves the picked value for the tagged answer.
 */
private fun ConductSurveyFragment.openDatePickerDialog(
    isUpdatedByUser: Boolean,
    view: View, tagAnswerValue: Pair<Answer, String>
) {
    if (isUpdatedByUser) {
        showDatePicker(activity!!, view) {
            conductSurveyViewModel.updateAnswer(
                answers.indexOf(tagAnswerValue.first) + 1, it
            )
        }
    }
}

/**
 * Records or withdraws the current question's skip jump. mapSkippingQuestion maps the target index
 * to the index the skip was made from.
 */
fun ConductSurveyViewModel.processSkipping() {
    // Example: skipping from 2 to 6 stores 6→2 and clears the responses of questions 3, 4 and 5,
    // so skipped questions keep no answers.
    if (isSkipOnSatisfied(q_no)) {
        val skippingFrom = q_no
        val skippingTo = getSkippingQuestionIndex(getCurrentQuestion())
        mapSkippingQuestion[skippingTo] = skippingFrom

        //clearing responses of the skipped questions
        for (qIndex in skippingFrom + 1 until skippingTo) {
            removeQuestionResponses(qIndex)
        }

        //case when last que is skipping index is out of range, then remove key value pair and add previous question in skipping
        if (skippingTo == questions.size - 1) {
            mapSkippingQuestion.remove(skippingTo)
            mapSkippingQuestion[skippingTo - 1] = skippingFrom
        }
    } else {
        // If the current question has a skip rule that no longer holds, every jump made from it is
        // withdrawn.
        if (!getCurrentQuestion().skipOnQuestion.isNullOrEmpty()) {
            if (mapSkippingQuestion.containsValue(q_no)) {
                // Matching keys are collected first and removed after the loop, because removing
                // from the map during iteration would throw.
                val removeMap = LinkedHashMap<Int, Int>()
                for ((key, value) in mapSkippingQuestion) {
                    if (value == q_no) {
                        //do not remove while iterating
                        removeMap[key] = value
                    }
                }
                for (key in removeMap.keys) {
                    //removing skip on satisfied key value pairs
                    mapSkippingQuestion.remove(key)
                }
            }
        }
    }
}

/**
 * Removes "A<index>" from the current question's list, or drops the question key when that answer
 * was its only entry. Stored values are left untouched.
 */
fun ConductSurveyViewModel.removeCommasSeparatedValueFromMapQuestion(index: Int) {
    val qNo = getQString()
    //remove value from string of survey questions
    val numAnswers = getValue(mapQuestions, qNo).trim().toString().split(",").toMutableList()
    if (numAnswers.size > 1) {
        numAnswers.remove("A$index")
        mapQuestions[qNo] = numAnswers.joinToString(",")
    } else if (numAnswers[0] == "A$index") {
        removeKeyFromMapQuestion(qNo)
    }
}

/**
 * mapDependantQuestion lists, comma-separated, the question keys that depend on qString. Each of
 * them that has an entry loses all its answers and its mapQuestions entry.
 */
fun BaseSurveyViewModel.removeDependantQuestions(qString: String) {
    //removing dependant questions
    if (mapDependantQuestion.containsKey(qString)) {
        val dependentQuestions = mapDependantQuestion[qString]?.split(",") ?: listOf()
        //clearing question responses
        for (modQIndexStr: String in dependentQuestions) {
            if (mapQuestions.containsKey(modQIndexStr)) {
                removeAllAnswerOfQuestion(modQIndexStr)
                removeKeyFromMapQuestion(modQIndexStr, true)
            }
        }
    }
}

/**
 * Clears repeated copies of the questions listed for repstr, keyed "<id>_<n>", starting at copy
 * startingIndex.
 */
fun BaseSurveyViewModel.removeRepeatableQuestions(repstr: String, startingIndex: Int) {
    if (mapRepeatableQuestion.containsKey(repstr)) {
        val repetitiveQuestionId = mapRepeatableQuestion[repstr]?.split(",") ?: listOf()
        //clearing question responses
        for (reps in repetitiveQuestionId) {
            // The number of mapQuestions keys starting with the id gives the upper bound. Example:
            // keys Q4, Q4_1, Q4_2 give 3, and startingIndex 1 clears Q4_1 and Q4_2.
            val mockMap = mapQuestions.filterKeys { it.startsWith(reps) }
            for (index in startingIndex until mockMap.size) {
                val modQIndexStr = reps + "_" + index
                if (mapQuestions.containsKey(modQIndexStr)) {
                    removeAllAnswerOfQuestion(modQIndexStr)
                    removeKeyFromMapQuestion(modQIndexStr, true)
                    removeAutoFillKeyFromMap(modQIndexStr)
                }
                // Media answers for the copy are cleared even when the copy has no mapQuestions
                // entry.
                clearMultimediaAnswer(modQIndexStr)
            }
        }
    }
}

/**
 * Removes one answer key (e.g. "A2") from a question's list and deletes its stored value. A
 * question whose list doesn't contain the key is left unchanged.
 */
fun ConductSurveyViewModel.removeResponseKeysForThisOption(qString: String, answerKey: String) {
    //answer keys of the question e.g. A1,A2,A3
    val responses = getValue(mapQuestions, qString).trim().toString().split(",").toMutableList()
    if (responses.contains(answerKey)) {
        if (responses.size > 1) {
            responses.remove(answerKey)
            mapQuestions[qString] = responses.joinToString(",")
        } else {
            removeKeyFromMapQuestion(qString)
        }
        // The value key carries an underscore only for repeatable questions. The value is removed
        // only when qString resolves to an index inside the question list.
        val nextQuesIndex = getQuestionIndex(qString)
        if (nextQuesIndex in 0 until getQuestionsCount()) {
            //removing responses of this option
            removeKeyFromMapQuestionAnswers(qString + (if (isCurrentQuestionRepeatable(
                    nextQuesIndex
                )
            ) "_" else "") + answerKey)
        }
    }
}

/**
 * Registers the view holder under the answer id, so handleAnswerClick can later find and empty its
 * text field.
 */
fun ConductSurveyFragment.saveAnswerView(answer: Answer, answerViewHolder: AnswerViewHolder) {
    conductSurveyViewModel.mapAnswerView[answer._id] = answerViewHolder
}

/**
 * While a recording runs, it stores the current marker once per question key and stops the timer.
 * Supervisor edits and keys already marked are skipped.
 */
fun ConductSurveyViewModel.stopTimerIfRecording(qString: String) {
    if (!isEditBySupervisor && iConductSurvey.isRecording() && !mapAudioMarkers.containsKey(qString)) {
        mapAudioMarkers[qString] = marker
        stopTimer()
    }
}

/**
 * Handle maps entry of question and answers
 */
fun ConductSurveyViewModel.updateAnswer(index: Int, value: String, answerOptions: AnswerOptions? = null, isLikertOtherAnswer: Boolean = false) {
    // ansOptionId is empty when no option was given. ansId is the question's answer list before
    // this change, e.g. "A2".
    val ansOptionId = answerOptions?._id.orEmpty()
    val qKey = getQString()
    val question = questions[q_no]
    val ansId = getValue(mapQuestions, qKey)
    //handling user response key value pairs
    val qAnswerKey = qKey + (if (isCurrentQuestionRepeatable()) "_" else "") + "A" + index
    when {
        // updating the questions maps
        //handling response maps according to question data type
        mapQuestions.containsKey(qKey) -> {
            when (question.dataType) {
                "multiple questions" -> {
                    // A multiple-question answer is listed when it has a value and no option, or
                    // when its option was checked. Unchecking leaves the list for
                    // fillAnswerMapWithUserInputValue to clean up.
                    if ((ansOptionId.isEmpty() && value.isNotEmpty()) || (ansOptionId.isNotEmpty() && value == "true")) {
                        addValueInMapQuestion(index)
                    }
                }
                "multiple radios", "likert chart" -> {
                    addValueInMapQuestion(index)
                }
                "radio", "complex radio" -> {
                    // A radio question keeps one answer, so the list is replaced and the value of
                    // the previously chosen answer is deleted.
                    mapQuestions[qKey] = "A$index"
                    removeKeyFromMapQuestionAnswers(qKey + (if (isCurrentQuestionRepeatable()) "_" else "") + ansId)
                }
                "checkbox" -> {
                    updateCheckBoxAnswer(qKey, ansId, index, value)
                }
                "number" -> {
                    // For a number question that drives repeats, the first stored response is
                    // saved once as the parent response before the old value is removed.
                    if (mapRepeatableQuestion.containsKey(qKey) && !mapParentQuestionResponse.containsKey(qKey)) {
                        val parentQuestionResponse = getValue(mapQuestionAnswer, qKey + ansId)
                        mapParentQuestionResponse[qKey] = parentQuestionResponse
                    }
                    removeKeyFromMapQuestionAnswers(qKey + (if (isCurrentQuestionRepeatable()) "_" else "") + ansId)
                }
                else -> {
                    removeKeyFromMapQuestionAnswers(qKey + (if (isCurrentQuestionRepeatable()) "_" else "") + ansId)
                }
            }
        }
        else -> {
            // The first response to a question starts its list with this answer, whatever the data
            // type.
            mapQuestions[qKey] = "A$index"
        }
    }
    // Values are written only after mapQuestions is updated, because the clear rules inside read
    // the new list.
    fillAnswerMapWithUserInputValue(question, value, qAnswerKey, index, answerOptions, isLikertOtherAnswer)

    //removing old answers when old question answer is changed
    if (mapQuestions.containsKey(qKey)) {
        // If the list matches one recorded in oldQuestionValue, earlier answers are cleared
        // through clearOldAnswers.
        if (oldQuestionValue.contains(getValue(mapQuestions, qKey)))
            clearOldAnswers()
    }
    //stopping timer if already recording
    stopTimerIfRecording(qKey)
    // Skip rules are applied before later questions are re-checked, so questions cleared by a skip
    // are already gone from mapQuestions.
    processSkipping()
    isNextQuestionEnable()
    updateQuestionResponsesIteratively()
    shouldShowUpdateButton()
}

/**
 * Keeps the option ids of radio or checkbox answers under the answer key. Calls without an option
 * id change nothing.
 */
private fun ConductSurveyViewModel.updateAnswerOptionsMap(
    optionAnswerId: String, currentQuestion: Question, ansId: Int, qString: String, value: String
) {
    if (optionAnswerId.isNotEmpty()) {
        // ansId is the 1-based answer index, so the answer definition is element ansId - 1.
        val ansOption = currentQuestion.answers!![ansId - 1]
        val ansOptIdKey = qString
        //handling radio buttons and check boxes ans option ids
        if (isRadioTypeValidation(ansOption)) {
            // A radio answer holds a single option id, and a new one replaces the old one.
            mapAnswerOption[ansOptIdKey] = optionAnswerId
        }
        if (isCheckboxTypeValidation(ansOption)) {
            // Checking a box appends its id: "o1" plus "o3" gives "o1,o3".
            if (value == "true") {
                mapAnswerOption[ansOptIdKey] = if (mapAnswerOption.containsKey(ansOptIdKey)) {
                    getValue(mapAnswerOption, ansOptIdKey) + "," + optionAnswerId
                } else optionAnswerId
            } else {
                val numAnswers =
                    getValue(mapAnswerOption, ansOptIdKey).trim().toString().split(",").toMutableList()
                // Unchecking removes the id from the list. When it was the last one, the entry is
                // deleted and the answer is also dropped from the question's list.
                if (numAnswers.size > 1) {
                    numAnswers.remove(optionAnswerId)
                    mapAnswerOption[ansOptIdKey] = numAnswers.joinToString(",")
                } else {
                    //clearing the entry when the last option is unchecked
                    if (mapAnswerOption.containsKey(ansOptIdKey)) {
                        mapAnswerOption.remove(ansOptIdKey)
                        removeResponseKeysForThisOption(getQString(), "A$ansId")
                    }
                }
            }
        }
    }
}

/**
 * Adds or removes a checkbox answer in the question's list. answer_no is the list before the
 * change, e.g. "A1" with index 3 checked gives "A1,A3".
 */
fun ConductSurveyViewModel.updateCheckBoxAnswer(qString: String, answer_no: String, index: Int, respondantValue: String) {
    val ansString = "A$index"
    when (respondantValue) {
        "true" -> {
            // Any value other than "true" is treated as an uncheck, which also deletes the stored
            // response.
            if (answer_no.isEmpty())
                mapQuestions[qString] = ansString
            else
                mapQuestions[qString] = "$answer_no,$ansString"
        }
        else -> {
            removeResponseKeysForThisOption(qString, ansString)
        }
    }
}

/**
 * updating the next question response maps
 */
fun ConductSurveyViewModel.updateQuestionResponsesIteratively() {
    // Re-checks every answered question after the current one, because the current change may
    // break their dependencies or limits.
    val nextQuestionIndex = getCurrentQuestionIndex() + 1
    //boundary check condition or question not selected case
    if (nextQuestionIndex >= getQuestionsCount()) {
        // The last question has no later questions to re-check.
        return
    }

    //get questions need to traverse
    val traverseList = arrayListOf<Question>()
    // The traverse list holds the answered later questions in question order, which
    // adjustQuestionResponses then walks.
    buildQuestionTraverseList(traverseList, nextQuestionIndex)

    //checking question still have dependancy or not?
    adjustQuestionResponses(traverseList)
}
