/*
 * Passes profile reads and updates straight to ProfileRepository. getProfileFromDbSync and
 * deleteSynchronous run on the caller's thread, while the tutorial sync returns the repository's
 * nullable Maybe.
 */
package com.talvonix.talvonix.viewmodel

import androidx.lifecycle.ViewModel
import com.talvonix.talvonix.repository.ProfileRepository
import com.talvonix.talvonix.repository.data.Enumerator
import io.reactivex.Maybe

class ProfileViewModel(private val profileRepository: ProfileRepository): ViewModel() {

    /**
     * Fixed string keys held as instance fields rather than constants.
     */
    val ACTION = "action"
    val DEVICE_TOKEN = "device_token"

    fun getProfileFromDbSync(): Enumerator? {
        return profileRepository.getProfileSync()
    }

    fun updateTutorial() {
        profileRepository.updateTutorial()
    }

    fun deleteSynchronous() {
        profileRepository.deleteAllSynchronous()
    }

    fun updateSyncFromApi(tutorialWatchPages:String): Maybe<String>?{
        return profileRepository.updateTutorialFromApi(tutorialWatchPages)
    }
}
