/*
 * Adds an integer audio marker, defaulting to 0, to AbstractMedia, and makes it Serializable.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

open class SurveyAudio(
    var audio_marker: Int = 0
) : AbstractMedia(), Serializable
