package com.talvonix.talvonix.view.fragments;

/**
 * Injects the dependencies of {@link SurveyListNewFragment}.
 */
public interface SurveyListNewFragment_GeneratedInjector {
  /**
   * Called once per instance by Hilt_SurveyListNewFragment.inject under its injected flag.
   */
  void injectSurveyListNewFragment(SurveyListNewFragment surveyListNewFragment);
}
