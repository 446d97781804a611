/*
 * Open serializable media type adding a capture image id and an image-updated flag.
 */
package com.talvonix.talvonix.repository.data

import java.io.Serializable

open class SurveyMedia(
        var captureImageId: String = "",
        var image_updated: Boolean = false,
) : AbstractMedia(), Serializable
