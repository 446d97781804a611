/*
 * Walks the user through the survey-screen buttons as a chain of hints. After a 100 ms delay the
 * end-survey button shows a hint. Each tap then hides the current hint, stops speech and shows the
 * next hint: save, then summary, then submit. A broadcast matching BaseActivity.INTENT_FILTER
 * closes the screen. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.talvonix.talvonix.view.activities.tutorial

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import com.google.android.material.button.MaterialButton
import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.TutorialShapeType
import com.talvonix.talvonix.utils.initializeHint
import com.talvonix.talvonix.utils.showCurrentStepOnly
import com.talvonix.talvonix.view.activities.BaseActivity
import com.talvonix.talvonix.view.activities.BaseAppCompatActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager

class TutorialConductSurveyActivity : BaseAppCompatActivity() {

    /**
     * Finishes this activity whenever the matching broadcast arrives and ignores the intent's
     * contents.
     */
    var tutorialSkipReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }

    }

    override fun onBackPressed() {
        // back navigation is disabled during the tutorial
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val typedValue = this.layoutInflater.inflate(R.layout.activity_tutorial_conduct_survey, null)
        ScalingView(this).scaleRootView(typedValue)
        setContentView(typedValue)
        registerReceiver(tutorialSkipReceiver, IntentFilter(BaseActivity.INTENT_FILTER))
        val endSurveyBtn = findViewById<MaterialButton>(R.id.BtnEndSurvey)
        val btnSaveQuestion = findViewById<MaterialButton>(R.id.btnSave)
        val btnShowSummary = findViewById<MaterialButton>(R.id.btn_show_summary)
        val btnSubmit = findViewById<MaterialButton>(R.id.btn_submit)

        // The first hint and all four click listeners are set up only after this 100 ms delay.
        endSurveyBtn.postDelayed({
            // One var holds whichever hint is on screen. All listeners are active together, so
            // taps can skip ahead: tapping save first hides the end-survey hint and shows the
            // summary hint.
            var endSurveyHint = endSurveyBtn.initializeHint(getString(R.string.tutorial_abort_title), getString(R.string.tutorial_abort_content), TutorialShapeType.RECTANGLE)
            endSurveyBtn.setOnClickListener {
                endSurveyHint.hide()
                TextToSpeechManager.getInstance().stopSpeech()
                endSurveyHint = btnSaveQuestion.initializeHint(getString(R.string.tutorial_draft_title), getString(R.string.tutorial_draft_content), TutorialShapeType.RECTANGLE)
            }

            btnSaveQuestion.setOnClickListener {
                endSurveyHint.hide()
                TextToSpeechManager.getInstance().stopSpeech()
                endSurveyHint = btnShowSummary.initializeHint(getString(R.string.tutorial_show_summary_title), getString(R.string.tutorial_summary_content), TutorialShapeType.RECTANGLE)
            }

            btnShowSummary.setOnClickListener {
                endSurveyHint.hide()
                TextToSpeechManager.getInstance().stopSpeech()
                endSurveyHint = btnSubmit.initializeHint(getString(R.string.tutorial_submit_title), getString(R.string.tutorial_submit_content), TutorialShapeType.RECTANGLE)
            }

            btnSubmit.setOnClickListener {
                endSurveyHint.hide()
                // Unlike the earlier steps, this step calls the speech manager's onDestroy rather
                // than stopSpeech.
                TextToSpeechManager.getInstance().onDestroy()
                // FinishTutorialActivity opens only when showCurrentStepOnly returns false, and
                // this screen finishes in either case.
                if (!showCurrentStepOnly(this)) {
                    startActivity(Intent(this, FinishTutorialActivity::class.java))
                }
                finish()
            }
        }, 100)
    }

    public override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(tutorialSkipReceiver)
    }

    public override fun onPause() {
        super.onPause()
        TextToSpeechManager.getInstance().stopSpeech()
    }
}
