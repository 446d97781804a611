/*
 * Pairs a saved survey's _id with its saved_survey string value.
 */
package com.talvonix.talvonix.repository.data

data class SavedSurveyItem(var _id : String,
                      var saved_survey : String)
