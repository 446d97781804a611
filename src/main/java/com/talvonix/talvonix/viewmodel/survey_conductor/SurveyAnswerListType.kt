/*
 * Keeps the generic type List<MySurveyAnswer> at runtime so Gson can deserialize lists.
 */
package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.repository.data.MySurveyAnswer

import com.google.gson.reflect.TypeToken

class SurveyAnswerListType : TypeToken<List<MySurveyAnswer>>()
