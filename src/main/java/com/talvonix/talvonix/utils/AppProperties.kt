package com.talvonix.talvonix.utils

import com.talvonix.talvonix.repository.data.Survey

/*
 * The other forms in which callers read values declared elsewhere in utils. Each reads that one
 * declaration; they live in this file because a property beside its getter function would give
 * both the same JVM name.
 */
val userId: String get() = getUserId()

val rootpath: String get() = getRootpath()

val dayStartedSurveyId: String get() = getDayStartedSurveyId()

val surveyDetails: Survey get() = getSurveyDetails()

val activityStartedForSup: String get() = getActivityStartedForSup()

val jsonBody: String get() = getJsonBody()

fun isAppTokenExpired(): Boolean = isAppTokenExpired

fun String.getTimeinMili(): Long = getTimeinMili(this)
