/*
 * Backs the dashboard with survey, rating and stats calls across three repositories. Rating
 * methods build a JSONObject and hand it to RatingRepository with a callback. One survey loader
 * fetches the survey on IO threads and passes its questions to processQuestions, together with the
 * question and answer view models that the App injector supplies when this view model is created.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.App
import com.talvonix.talvonix.repository.MySurveyRepository
import com.talvonix.talvonix.repository.RatingRepository
import com.talvonix.talvonix.repository.SurveyRepository
import com.talvonix.talvonix.repository.data.MySurveyStatsResponse
import com.talvonix.talvonix.repository.data.Rating
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.processQuestions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class DashboardViewModel (  var mySurveyRepository: MySurveyRepository, var ratingRepository: RatingRepository,
    var surveyRepository: SurveyRepository): ViewModel() {
   var mySurveysDisposable:Disposable?=null
   val questionViewModel: QuestionViewModel = App.injectQuestionListModel()
   val answerViewModel: AnswerViewModel = App.injectAnswerListModel()

    /**
     * Builds a body with the keys surveyId, enumeratorId, rating and comments. If d is omitted, a
     * rating of 0.0 is sent.
     */
    fun addRating(d: Double = 0.0, comment:String="", enumeratorId:String="", surveyId:String, callback:(rating:Rating?)->Unit)  {
        val jsonObject = JSONObject()
        jsonObject.put("surveyId", surveyId)
        jsonObject.put("enumeratorId", enumeratorId)
        jsonObject.put("rating", d)
        jsonObject.put("comments", comment)

        ratingRepository.addRating(jsonObject,callback)

    }

    /**
     * Adds supervisorId from the logged-in user, so the check is scoped to whoever is signed in.
     */
    fun checkRatingStatus(enumeratorId:String="", surveyId:String, callback:((rating:Rating?)->Unit)){
              val jsonObject = JSONObject()
              jsonObject.put("supervisorId", AppUtil.getLoggedInUserId())
              jsonObject.put("enumeratorId", enumeratorId)
              jsonObject.put("surveyId", surveyId)
        ratingRepository.checkRatingStatus(jsonObject,callback)
    }

   fun getSurveyById(surveyId:String):Single<Survey>{
       return surveyRepository.getSurveyById(surveyId)
   }
    /**
     * Both subscribeOn and observeOn use Schedulers.io, so processQuestions and the callback run
     * off the main thread. On failure, the callback gets null.
     */
    fun getSurveyById(surveyId:String,callback:(survey: Survey?) -> Unit){
        surveyRepository.getSurvey(surveyId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({
            processQuestions(it.survey.questions!!,surveyId,questionViewModel,answerViewModel,it.survey,callback)
        },{
            callback(null)
        })
    }
    /**
     * Observes on the main thread, and the callback fires only after a successful fetch. The
     * fetched survey is not passed to it.
     */
    fun getSurveyByIdFromServerAndNotify(surveyId:String,callback:()->Unit){
        surveyRepository.getSurvey(surveyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            callback()
        },{

        })
    }

    fun getSurveyStatsData(surveyId:String): Single<MySurveyStatsResponse> {
        return mySurveyRepository.getSurveyStatsData(surveyId)
    }

}
