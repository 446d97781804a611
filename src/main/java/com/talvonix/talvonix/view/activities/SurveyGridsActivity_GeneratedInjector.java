/*
 * Hilt_SurveyGridsActivity casts its generated component to this type to inject the activity.
 */
package com.talvonix.talvonix.view.activities;

public interface SurveyGridsActivity_GeneratedInjector {
  void injectSurveyGridsActivity(SurveyGridsActivity surveyGridsActivity);
}
