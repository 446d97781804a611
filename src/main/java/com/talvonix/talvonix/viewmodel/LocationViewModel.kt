/*
 * Holds the latest device location in a MutableLiveData so that observers get each update pushed
 * by setLocation.
 */
package com.talvonix.talvonix.viewmodel

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LocationViewModel : ViewModel() {
    var locationLiveData: MutableLiveData<Location> = MutableLiveData()

   fun getLocationValue(): MutableLiveData<Location> {
        return locationLiveData
    }

    fun setLocation(location:Location) {
        // LiveData's setValue must be called on the main thread.
        locationLiveData.value = location
    }
}
