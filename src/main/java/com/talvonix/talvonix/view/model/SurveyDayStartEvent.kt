/*
 * Carries one mutable flag that tells whether the survey day started.
 */
package com.talvonix.talvonix.view.model

data class SurveyDayStartEvent(var isStarted: Boolean)
