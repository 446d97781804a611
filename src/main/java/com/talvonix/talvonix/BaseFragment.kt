/*
 * Inflates the shared base_dashboard layout, keeps it in baseView so subclasses can reach it, and
 * returns it as the fragment's content view.
 */
package com.talvonix.talvonix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    lateinit var baseView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        baseView = inflater.inflate(R.layout.base_dashboard, container, false)
        return baseView.rootView
    }
}
