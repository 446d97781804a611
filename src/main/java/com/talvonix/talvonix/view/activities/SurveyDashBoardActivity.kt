/*
 * Shows the dashboard for one survey. onCreate builds the menu entries from resource arrays, takes
 * the survey id from the intent, and loads the survey through getSurveysById. If that fails it
 * falls back to an API download; either path sets the toolbar title. Selecting the LOCATIONS entry
 * first runs a question download through the hosted SurveyDashboardFragment, then opens
 * SurveyGridsActivity once the survey is loaded. The base dashboard class pulls items, surveyId,
 * hint texts and the stop index through the overrides, and a tutorial is prepared when
 * isCurrentPageTutorialRequired allows it.
 */
package com.talvonix.talvonix.view.activities

import android.content.Intent
import android.os.Bundle
import com.talvonix.talvonix.App
import com.talvonix.talvonix.R
import com.talvonix.talvonix.repository.data.Survey
import com.talvonix.talvonix.utils.Connectivity
import com.talvonix.talvonix.utils.DashBoardType
import com.talvonix.talvonix.utils.isCurrentPageTutorialRequired
import com.talvonix.talvonix.utils.saveSurveyDetails
import com.talvonix.talvonix.utils.SurveyMenuItem
import com.talvonix.talvonix.utils.updateTutorialState
import com.talvonix.talvonix.view.activities.dashboard.BaseDashBoardActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.fragments.SurveyDashboardFragment
import com.talvonix.talvonix.view.model.DashboardModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SurveyDashBoardActivity : BaseDashBoardActivity() {
    /**
     * Filled asynchronously by getSurveyInfo or downloadSurvey, so onItemClick checks
     * isInitialized before using it.
     */
    lateinit var survey: Survey
    var surId : String = ""
    /**
     * downloadSurvey asks App for a separate model instance rather than using this one.
     */
    private var surveyViewModel = App.injectSurveyListModel()

    companion object{

        val SURVEY_ID = "surveyId"
    }

    /**
     * Does nothing when offline, and its error callback is empty, so a failed download leaves
     * survey unset and the title unchanged.
     */
    private fun downloadSurvey(){
        if(Connectivity.isConnected(this)){
            val model = App.injectSurveyListModel()
            model.getSurveyFromApiById(surveyId, { surveyResp ->
                val surveys = ArrayList<Survey>()
                surveys.add(surveyResp.survey)
                this.survey = surveyResp.survey
                // The title is set through runOnUiThread so it runs on the main thread whatever
                // thread the callback runs on.
                runOnUiThread {
                    setToolbarTitle(survey.name)
                }
                model.saveSurveys(surveys, false)

            }, {
            })
        }
    }

    private fun getSurveyInfo(){

        // The lookup runs on the IO scheduler and delivers on the main thread; any error falls
        // back to downloadSurvey.
        surveyViewModel.getSurveysById(surveyId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response->
                this.survey = response
                setToolbarTitle(survey.name)
            },{
                downloadSurvey()
            })
    }

    var itemList = ArrayList<DashboardModel>()
    private fun initList(){

        // Icons are matched to titles by index, so the title array may hold at most four entries
        // and the description array at least as many as titles, or indexing throws. Each icon is
        // passed twice to DashboardModel.
        val listOfIcons = arrayOf(R.drawable.ic_locations,
            R.drawable.ic_tasks_icon,R.drawable.ic_drafts,R.drawable.ic_submittions)
        val titleList =  resources.getStringArray(R.array.survey_dashboard_option)
        val descList =  resources.getStringArray(R.array.survey_dashboard_desc)
        // Appends to itemList without clearing it, so each call adds another full set of entries.
        for( i in titleList.indices){
            itemList.add(DashboardModel(titleList[i],listOfIcons[i],listOfIcons[i],
                DashBoardType.SURVEY.name,descList[i]))
        }
    }

    override fun closeHintView() {
        resetAllCLickListener()
        updateTutorialState(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initList()
        // Falls back to an empty string when the extra is absent.
        surId = intent.getStringExtra(SURVEY_ID)?.run {
            this
        } ?: ""
        setContentView(R.layout.activity_survey_dash_board)
        getSurveyInfo()
        if (isCurrentPageTutorialRequired(this)) {
            TextToSpeechManager.getInstance().initTts()
            prepareHintItems()
        }

    }

    override fun onItemClick(pos: Int) {
        super.onItemClick(pos)
        // The click position is mapped to SurveyMenuItem by ordinal, so the resource title order
        // must follow the enum's declaration order; a position beyond the enum's size throws.
        when(SurveyMenuItem.values()[pos]){
            SurveyMenuItem.LOCATIONS->{

                startDownloadingQuestions {
                    val intent = Intent(this,SurveyGridsActivity::class.java)
                    // If the survey has not loaded by the time the download finishes, the click
                    // silently does nothing.
                    if(::survey.isInitialized){
                        saveSurveyDetails(survey)
                        startActivityForResult(intent,1111)
                    }
                }
            }

            else->{

            }
        }
    }

    private fun startDownloadingQuestions(onDownload : ()->Unit){
        // The cast throws if the view with id fragment is missing or is not a
        // SurveyDashboardFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment) as SurveyDashboardFragment
        fragment.startQuestionDownload(surveyId){
             onDownload()
        }
    }



    override fun getDashboardType(): DashBoardType {

        return DashBoardType.SURVEY;
    }

    override fun getHintDesArray(): Array<String> {

        return resources.getStringArray(R.array.survey_tutorial_message)
    }

    override fun getHintTitleArray(): Array<String> {

        return resources.getStringArray(R.array.survey_tutorial_title)
    }

    override val items: ArrayList<DashboardModel> get() {

        return itemList
    }

    override fun getStopIndex(): Int {

        return 3
    }

    override val surveyId: String get() {
        return surId
    }

    override fun onPause() {
        super.onPause()
        // Stops any tutorial speech when the screen leaves the foreground.
        TextToSpeechManager.getInstance().stopSpeech()
    }

    override fun  onTutorialSkip(){
        resetAllCLickListener()
    }

    override fun onBackPressed() {

        // When this screen is alone in its task, back opens the enumerator dashboard instead of
        // leaving the app.
        if(isTaskRoot){
            startActivity(Intent(this, EnumeratorDashBoardActivity::class.java))
            finish()
        }else
            super.onBackPressed()
    }
}
