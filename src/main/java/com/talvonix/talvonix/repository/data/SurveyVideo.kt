/*
 * Open serializable media type that adds only a video-updated flag, false by default.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

open class SurveyVideo (
        var video_updated: Boolean = false,
) : AbstractMedia(), Serializable
