package com.talvonix.talvonix.viewmodel.survey_conductor

import unnamed.nm5

/**
 * Holds no state, so one shared object serves every caller.
 */
object SaveUserTrackAction : Function0<Unit> {
    override fun invoke() {
        nm5.a("saveUserTrack: Saving user track")
    }
}
