/*
 * Plain factory functions that build the app's object graph by hand, with no state kept between
 * calls. The caller threads each result into the next: provideOkhttpClient feeds provideRetrofit,
 * the Retrofit instance feeds the provide*Api functions, and those APIs go into the repositories.
 * On the storage side, provideDataBase yields the TalvoNixDB from which the DAO functions read,
 * and the DAOs then go into the repositories too. Every call to the client, Retrofit, API and
 * repository functions makes a new instance, so sharing one instance is up to the caller.
 */
package com.talvonix.talvonix.di

import android.content.Context
import com.talvonix.talvonix.network_core.AccessTokenInterceptor
import com.talvonix.talvonix.repository.AuthenticateRepository
import com.talvonix.talvonix.repository.SupervisorTrackRepository
import com.talvonix.talvonix.repository.UserProfileRepository
import com.talvonix.talvonix.repository.UserTrackRepository
import com.talvonix.talvonix.repository.api.LoginApi
import com.talvonix.talvonix.repository.api.POIApi
import com.talvonix.talvonix.repository.api.ProfileApi
import com.talvonix.talvonix.repository.api.SurveyApi
import com.talvonix.talvonix.repository.api.UserTrackApi
import com.talvonix.talvonix.repository.database.EnumeratorDAO
import com.talvonix.talvonix.repository.database.SupervisorTrackDAO
import com.talvonix.talvonix.repository.database.TalvoNixDB
import com.talvonix.talvonix.repository.database.SurveysNewRepository
import com.talvonix.talvonix.repository.database.UserTrackDAO
import com.talvonix.talvonix.utils.BASE_URL
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import com.talvonix.talvonix.utils.DEFAULT_CONNECT_TIMEOUT
import com.talvonix.talvonix.utils.DEFAULT_READ_TIMEOUT
import com.talvonix.talvonix.utils.DEFAULT_WRITE_TIMEOUT

object AppModule {

    fun provideOkhttpClient(): OkHttpClient {

        val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees each request after AccessTokenInterceptor has handled it.
        clientBuilder.addInterceptor(AccessTokenInterceptor())

        val loggingInterceptor = HttpLoggingInterceptor()
        clientBuilder.addInterceptor(loggingInterceptor)
        // All three timeouts come from the shared constants in seconds, and
        // retryOnConnectionFailure(true) lets OkHttp retry a request silently when the connection
        // fails.
        clientBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS).readTimeout(
            DEFAULT_READ_TIMEOUT,
            TimeUnit.SECONDS
        ).writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS).retryOnConnectionFailure(true)

        return clientBuilder.build()
    }


    fun provideRetrofit(client: OkHttpClient): Retrofit {
        // Retrofit uses the first converter that accepts a type, so String and primitive bodies go
        // through the scalars converter as plain text and all other bodies go through Gson. The
        // RxJava2 adapter lets API methods return Rx types.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(BASE_URL)
            .client(client)
            .build()
    }

    /**
     * Each provide*Api function returns a Retrofit-generated implementation of the interface,
     * bound to the base URL and client given to provideRetrofit.
     */
    fun provideApi(retrofit: Retrofit): LoginApi = retrofit.create(LoginApi::class.java)

    fun provideAuthenticateRepository(
        loginApi: LoginApi,
        enumeratorDAO: EnumeratorDAO,
        appContext: Context
    ): AuthenticateRepository {
        return AuthenticateRepository(loginApi, enumeratorDAO, appContext)
    }

    fun provideDataBase(appContext: Context): TalvoNixDB {
        // The !! turns a null result from getInstance into a NullPointerException at wiring time.
        return TalvoNixDB.getInstance(appContext)!!
    }

    fun provideEnumeratorDao(db: TalvoNixDB) = db.enumeratorDAO()

    fun provideUserProfileRepository(
        profileApi: ProfileApi,
        enumeratorDAO: EnumeratorDAO
    ): UserProfileRepository {
        return UserProfileRepository(profileApi, enumeratorDAO)
    }

    fun provideProfileApi(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)

    fun providePoiApi(retrofit: Retrofit): POIApi = retrofit.create(POIApi::class.java)

    fun provideSurveyApi(retrofit: Retrofit): SurveyApi =
        retrofit.create(SurveyApi::class.java)

    /**
     * Unlike the other repositories, this one gets the whole database rather than a single DAO,
     * plus two separate APIs.
     */
    fun provideSurveysNewRepository(
        surveyApi: SurveyApi,
        poiApi: POIApi,
        db: TalvoNixDB
    ): SurveysNewRepository {
        return SurveysNewRepository(surveyApi, poiApi, db)
    }

    fun provideUserTrackApi(retrofit: Retrofit): UserTrackApi =
        retrofit.create(UserTrackApi::class.java)

    fun provideUserTrackDao(db: TalvoNixDB): UserTrackDAO = db.userTrackDao()

    fun provideUserTrackRepository(
        trackApi: UserTrackApi,
        trackDAO: UserTrackDAO
    ): UserTrackRepository {
        return UserTrackRepository(trackApi, trackDAO)
    }

    fun provideSupervisorTrackDao(db: TalvoNixDB): SupervisorTrackDAO =
        db.supervisorTrackDao()

    /**
     * The supervisor repository reuses UserTrackApi for its network calls and pairs it with its
     * own DAO.
     */
    fun provideSupervisorTrackRepo(
        userTrackApi: UserTrackApi,
        supervisorTrackDAO: SupervisorTrackDAO
    ): SupervisorTrackRepository {
        return SupervisorTrackRepository(userTrackApi, supervisorTrackDAO)
    }

}
