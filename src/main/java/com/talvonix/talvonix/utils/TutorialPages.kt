/*
 * Names the tutorial pages, with no values beyond their order.
 */
package com.talvonix.talvonix.utils

enum class TutorialPages {
    ENUMERATOR_DASHBOARD, SURVEY_LIST, SURVEY_DASHBOARD, DRAFT, LOCATION, POI, CONDUCT_SURVEY
}
