/*
 * Injection method that Hilt_SurveyListActivity.inject reaches through the generated component.
 */
package com.talvonix.talvonix.view.activities;

public interface SurveyListActivity_GeneratedInjector {
  void injectSurveyListActivity(SurveyListActivity surveyListActivity);
}
