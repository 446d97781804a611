/*
 * Reuses the drafts screen for the tutorial. getDraftFragment ignores the survey id and returns a
 * new TutorialDraftFragment on each call. Back is ignored, speech stops on pause, and a tutorial
 * skip finishes the activity.
 */
package com.talvonix.talvonix.view.activities.tutorial

import com.talvonix.talvonix.view.activities.DraftsActivity
import com.talvonix.talvonix.view.activities.speech.TextToSpeechManager
import com.talvonix.talvonix.view.fragments.tutorial.TutorialDraftFragment

class TutorialDraftActivity : DraftsActivity() {
    override fun getDraftFragment(surveyId: String): TutorialDraftFragment {
        return TutorialDraftFragment()
    }

    override fun onBackPressed() {
        // back navigation is disabled during the tutorial
    }

    public override fun onPause() {
        super.onPause()
        TextToSpeechManager.getInstance().stopSpeech()
    }

    override fun onTutorialSkip() {
        finish()
    }
}
