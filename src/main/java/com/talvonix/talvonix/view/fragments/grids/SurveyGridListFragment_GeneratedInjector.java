/*
 * Entry point that Hilt_SurveyGridListFragment.inject calls to fill SurveyGridListFragment's
 * injected fields.
 */
package com.talvonix.talvonix.view.fragments.grids;

public interface SurveyGridListFragment_GeneratedInjector {
  void injectSurveyGridListFragment(SurveyGridListFragment surveyGridListFragment);
}
