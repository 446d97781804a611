package com.talvonix.talvonix.viewmodel;

/**
 * The Hilt view-model key of SurveyNewViewModel: its class name, which getViewModelKeys lists so
 * HiltViewModelFactory may build it.
 */
public final class SurveyNewViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return "com.talvonix.talvonix.viewmodel.SurveyNewViewModel";
  }
}
