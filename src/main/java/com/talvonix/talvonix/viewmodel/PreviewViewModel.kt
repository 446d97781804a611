/*
 * Loads a survey's questions with their answers, turns them into numbered SummaryResult rows and
 * publishes the list through previewResult. getQuestionBySurvey fetches on the io scheduler,
 * copies each answer set onto its question, then calls preparePreview on the main thread.
 * previewResult is a PublishSubject, so observers must subscribe before the load finishes or they
 * miss the emission.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.data.MySurveyStatus
import com.talvonix.talvonix.repository.data.Question
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.viewmodel.data.SummaryResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import timber.log.Timber

class PreviewViewModel: ViewModel() {
    private val subscriptions = CompositeDisposable()
    var questionViewModel = App.injectQuestionListModel()

    var answerViewModel = App.injectAnswerListModel()
    private var questionList = ArrayList<Question>()
    /**
     * Emits an empty list, not an error, when loading fails.
     */
    val previewResult: PublishSubject<ArrayList<SummaryResult>?> = PublishSubject.create()
    private var surveyID = ""


    private fun preparePreview(){
        val summaryResults = ArrayList<SummaryResult>()
        var count = 0
        var repeatable = 1
        // Hidden questions get no row, and section info rows are shown without a number. A
        // question with an empty repeatableOnQuestion raises count and resets repeatable; any
        // other question is numbered under the current count. Example: normal, repeatable,
        // repeatable, normal gives Q.1, Q.1.1.1, Q.1.1.2, Q.2, and a repeatable question before
        // any normal one gets Q.0.1.1.
        for(question in questionList){
            if(question.dataType != "hidden question") {
                val summaryResult = SummaryResult()
                summaryResult.surveyId = surveyID
                summaryResult.summaryType = MySurveyStatus.PENDING
                summaryResult.question = question
                summaryResult.questionText = summaryResult.question?.text!!
                // The path is built from the question id, not from the image field's value; that
                // field only decides whether a path is set.
                if ((summaryResult.question?.image!=null) && (question.image!!.isNotEmpty())) {
                    summaryResult.questionImage = "file://" + AppUtil.getTalvoNixDir() + File.separator + question._id + "_img.jpg"
                }
                if(question.dataType != "section info"){
                    if(question.repeatableOnQuestion!!.isEmpty()) {
                        count++
                        repeatable = 1
                        summaryResult.questionNo = ("Q." + count)
                    } else {
                        summaryResult.questionNo = ("Q."+count+".1." + repeatable++)
                    }
                }
                summaryResult.questionText = question.text
                summaryResults.add(summaryResult)
            }
        }
        previewResult.onNext(summaryResults)
    }

    private fun subscribe(disposable: Disposable): Disposable {
        subscriptions.add(disposable)
        return disposable
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable, so later loads can
     * still be added.
     */
    fun clearSubscription(){
        subscriptions.clear()
    }

    fun getQuestionBySurvey(surveyId: String){
        surveyID = surveyId
        subscribe(questionViewModel.getQuestionWithAnswers(surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    Timber.d("list size is "+list.size)
                    for(questionandanswer in list){
                        val question = questionandanswer.question
                        question.answers = questionandanswer.answer
                        questionList.add(question)
                    }
                    preparePreview()
                },{
                    Timber.d("list error")
                    previewResult.onNext(ArrayList())
                }))
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
    }
}
