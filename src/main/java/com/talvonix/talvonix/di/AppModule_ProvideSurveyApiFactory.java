/*
 * Supplies SurveyApi from a Retrofit via AppModule.provideSurveyApi; the SurveysNewRepository
 * factory in this package takes it as its first input. The factory stores nothing between get()
 * calls except the Retrofit provider.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.SurveyApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSurveyApiFactory implements Factory<SurveyApi> {
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideSurveyApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {
    return provideSurveyApi(retrofitProvider.get());
  }

  public static AppModule_ProvideSurveyApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideSurveyApiFactory(retrofitProvider);
  }

  public static SurveyApi provideSurveyApi(Retrofit retrofit) {
    SurveyApi api = AppModule.INSTANCE.provideSurveyApi(retrofit);
    // Throws NullPointerException if AppModule hands back null.
    Preconditions.checkNotNull(api);
    return api;
  }
}
