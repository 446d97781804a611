/*
 * Shows the POI save screen by inflating fragment_save_poi without attaching it, leaving
 * attachment to the fragment framework.
 */
package com.talvonix.talvonix.view.fragments.pois

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvonix.talvonix.R
import com.talvonix.talvonix.view.fragments.MvvmFragment

class SavePOIFragment : MvvmFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_save_poi, container, false)
    }
}
