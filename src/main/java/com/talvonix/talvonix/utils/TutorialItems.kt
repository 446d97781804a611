/*
 * Gives each tutorial item a fixed integer value, numbered in order from zero.
 */
package com.talvonix.talvonix.utils

enum class TutorialItems(val value:Int) {
    HINT(0),
    ALL_SCREENS(1),
    ENUMERATOR_DASHBOARD(2),
    DRAFT(3),
    SURVEY_LISTING(4),
    SURVEY_DASHBOARD(5),
    SURVEY_LOCATIONS(6),
    POI_IN_LOCATION(7),
    CONDUCT_SURVEY(8)
}
