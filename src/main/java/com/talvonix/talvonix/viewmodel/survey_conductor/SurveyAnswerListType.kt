package com.talvonix.talvonix.viewmodel.survey_conductor

import com.talvonix.talvonix.repository.data.MySurveyAnswer

import unnamed.bd2

/**
 * Subclassing records List<MySurveyAnswer> in the generic superclass signature, which survives
 * erasure.
 */
class SurveyAnswerListType : bd2<List<MySurveyAnswer>>()
