/*
 * Names the three dialog kinds: city, country and language.
 */
package com.talvonix.talvonix.utils

enum class DialogType {
    CITY,
    COUNTRY,
    LANGUAGE
}
