/*
 * Lists seven view kinds: image, audio and video, plus choose and temp variants.
 */
package com.talvonix.talvonix.utils

enum class ViewType {
    IMAGE,
    AUDIO,
    VIDEO,
    CHOOSE_AUDIO,
    VIDEO_CHOOSE,
    CHOOSE_AUDIO_TEMP,
    VIDEO_CHOOSE_TEMP
}
