/*
 * Shows the last tutorial screen. The layout is inflated by hand so ScalingView can rescale its
 * root before it becomes the content view. The finish button passes this activity to skipTutorial,
 * and the window is then made full screen.
 */
package com.talvonix.talvonix.view.activities.tutorial

import android.os.Bundle
import android.widget.Button

import com.talvonix.talvonix.R
import com.talvonix.talvonix.utils.ScalingView
import com.talvonix.talvonix.utils.skipTutorial
import com.talvonix.talvonix.view.activities.BaseAppCompatActivity

class FinishTutorialActivity : BaseAppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val typedValue = this.layoutInflater.inflate(R.layout.activity_finish_tutorial, null)
        ScalingView(this).scaleRootView(typedValue)
        setContentView(typedValue)
        findViewById<Button>(R.id.btnFinishTutorial).setOnClickListener {
            skipTutorial(
                this
            )
        }
        makeFullScreen()
    }
}
