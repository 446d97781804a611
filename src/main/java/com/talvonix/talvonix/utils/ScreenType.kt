/*
 * Three plain constants, CONDUCT, PREVIEW and SUMMARY, with no data or behaviour.
 */
package com.talvonix.talvonix.utils

enum class ScreenType {
    CONDUCT,
    PREVIEW,
    SUMMARY
}
