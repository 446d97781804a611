/*
 * Singleton no-argument callback that only writes a Timber debug line when invoked.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import timber.log.Timber

object SaveUserTrackAction : Function0<Unit> {
    override fun invoke() {
        Timber.d("saveUserTrack: Saving user track")
    }
}
