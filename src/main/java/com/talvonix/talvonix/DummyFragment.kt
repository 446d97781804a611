/*
 * Fills the base dashboard by inflating the supervisor dashboard layout into its dashboard
 * container, then sets the average rating text to a fixed "Rating 1".
 */
package com.talvonix.talvonix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class DummyFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val linear: LinearLayout = view.findViewById(R.id.dashboard)
        // With attachToRoot true, inflate adds the layout to linear and returns linear itself, so
        // the lookup below searches the whole container.
        val inflatedView : View = this.getLayoutInflater().inflate(R.layout.activity_supervisor_dashboard, linear, true)
        val tvAverageRating : TextView = inflatedView.findViewById<TextView>(R.id.tvAverageRating)
        tvAverageRating.setText("Rating 1")
        return view
    }
}
