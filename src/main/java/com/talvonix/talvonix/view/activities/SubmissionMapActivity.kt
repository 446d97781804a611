/*
 * Opens a map for one submission. onCreate reads the exact and point-of-interest coordinates, an
 * optional question location, a title and two accuracies from intent extras. It passes all of them
 * in a single newInstance call to a SubmissionMapFragment placed in submission_map. Missing
 * numeric extras default to 0.0 or 0f.
 */
package com.talvonix.talvonix.view.activities

import android.os.Bundle
import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.fragments.SubmissionMapFragment

class SubmissionMapActivity : BaseActivity() {

    /**
     * These keep their zero defaults unless both QUES_LAT and QUES_LNG extras are present.
     */
    var questionLat = 0.0
    var questionLng = 0.0
    var questionAccuracy = 0f

    companion object{
        val QUES_LAT = "QUES_LAT"
        val QUES_LNG = "QUES_LNG"
        val QUES_ACCURACY = "QUES_ACCURACY"
        val POI_LAT = "POI_LAT"
        val POI_LNG = "POI_LNG"
        val EXACT_LAT = "EXACT_LAT"
        val EXACT_LNG = "EXACT_LNG"
        val EXACT_ACCURACY = "EXACT_ACCURACY"
        val TITLE = "TITLE"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submission_map)
        val exactLat = intent.getDoubleExtra(EXACT_LAT,0.0)
        val exactLng = intent.getDoubleExtra(EXACT_LNG,0.0)
        val poiLat = intent.getDoubleExtra(POI_LAT,0.0)
        val poiLng = intent.getDoubleExtra(POI_LNG,0.0)
        // A missing title becomes an empty string, so the fragment never receives null.
        val title = intent.getStringExtra(TITLE).run {
          this ?: ""
        }
        val exactAccuracy = intent.getFloatExtra(EXACT_ACCURACY,0.0f)
        // QUES_ACCURACY is read only together with both question coordinates; sent alone it is
        // ignored.
        if(intent.hasExtra(QUES_LAT) && intent.hasExtra(QUES_LNG)){
            questionLat = intent.getDoubleExtra(QUES_LAT,0.0)
            questionLng = intent.getDoubleExtra(QUES_LNG,0.0)
            questionAccuracy = intent.getFloatExtra(QUES_ACCURACY,0.0f)
        }
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.submission_map,
                SubmissionMapFragment.newInstance(questionLat,questionLng,poiLat,poiLng,exactLat,exactLng,title,questionAccuracy,exactAccuracy)
            )
            commit()
        }
    }
}
