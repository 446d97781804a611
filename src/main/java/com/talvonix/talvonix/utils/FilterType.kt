package com.talvonix.talvonix.utils

/**
 * What DeleteMediaService deletes by.
 */
enum class FilterType {
    LENGTH,
    DELETED_SUBMISSION
}
