/*
 * Names a closed set of three media categories as enum constants.
 */
package com.talvonix.talvonix.utils

enum class MediaType {

    AUDIO,
    VIDEO,
    MEDIA
}
