package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.SurveyApi;

import retrofit2.Retrofit;

import unnamed.InstanceProvider;
import unnamed.NullChecks;

/**
 * Supplies SurveyApi from AppModule with a Retrofit from retrofitProvider. Nothing is cached, so
 * every get() resolves Retrofit and calls AppModule again.
 */
public final class AppModule_ProvideSurveyApiFactory implements InstanceProvider {
  public final InstanceProvider<Retrofit> retrofitProvider;

  public AppModule_ProvideSurveyApiFactory(InstanceProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {
    return provideSurveyApi(retrofitProvider.get());
  }

  public static AppModule_ProvideSurveyApiFactory create(InstanceProvider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideSurveyApiFactory(retrofitProvider);
  }

  public static SurveyApi provideSurveyApi(Retrofit retrofit) {
    SurveyApi api = AppModule.INSTANCE.provideSurveyApi(retrofit);
    NullChecks.checkNotNull(api);
    return api;
  }
}
