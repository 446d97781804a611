/*
 * Joins both ends of the dependency graph, since two Retrofit-backed APIs and the database all
 * feed one repository. Each time it runs, get() resolves surveyApiProvider, then poiApiProvider,
 * then dbProvider, and passes the results unchanged to the static provideSurveysNewRepository.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.POIApi;
import com.talvonix.talvonix.repository.api.SurveyApi;
import com.talvonix.talvonix.repository.database.TalvoNixDB;
import com.talvonix.talvonix.repository.database.SurveysNewRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds SurveysNewRepository through AppModule from the survey API, the POI API and the database.
 * The repository gets the whole TalvoNixDB rather than one DAO.
 */
public final class AppModule_ProvideSurveysNewRepositoryFactory implements Factory<SurveysNewRepository> {
  public final Provider<SurveyApi> surveyApiProvider;

  public final Provider<POIApi> poiApiProvider;

  /**
   * Resolved last in get(), so the database is requested only after both API providers have
   * returned.
   */
  public final Provider<TalvoNixDB> dbProvider;

  public AppModule_ProvideSurveysNewRepositoryFactory(Provider<SurveyApi> surveyApiProvider,
      Provider<POIApi> poiApiProvider, Provider<TalvoNixDB> dbProvider) {
    this.surveyApiProvider = surveyApiProvider;
    this.poiApiProvider = poiApiProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SurveysNewRepository get() {
    return provideSurveysNewRepository(surveyApiProvider.get(), poiApiProvider.get(), dbProvider.get());
  }

  public static AppModule_ProvideSurveysNewRepositoryFactory create(
      Provider<SurveyApi> surveyApiProvider, Provider<POIApi> poiApiProvider,
      Provider<TalvoNixDB> dbProvider) {
    return new AppModule_ProvideSurveysNewRepositoryFactory(surveyApiProvider, poiApiProvider, dbProvider);
  }

  public static SurveysNewRepository provideSurveysNewRepository(SurveyApi surveyApi,
      POIApi poiApi, TalvoNixDB db) {
    SurveysNewRepository repository = AppModule.INSTANCE.provideSurveysNewRepository(surveyApi, poiApi, db);
    // A null result throws NullPointerException before Dagger can inject it.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
