/*
 * Sets up process-wide services at startup and hands out repositories and view models through
 * static inject functions. The lazy properties build one Retrofit, one Room database and one Fetch
 * download manager, each on first use. The companion reaches them through the instance stored in
 * init, so every inject function works only after the App object exists. attachBaseContext applies
 * the saved locale before the framework uses the context. onCreate then installs the crash screen,
 * both Universal Image Loader instances and the two receivers. Coil gets a separate loader from
 * newImageLoader.
 */
package com.talvonix.talvonix

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import coil.ImageLoaderFactory
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.talvonix.talvonix.di.AppModule
import com.talvonix.talvonix.receivers.NetworkChangeReceiver
import com.talvonix.talvonix.repository.ActivityRepository
import com.talvonix.talvonix.repository.AnswerRepository
import com.talvonix.talvonix.repository.AuthTokenRepository
import com.talvonix.talvonix.repository.LoginRepository
import com.talvonix.talvonix.repository.MultimediaRepository
import com.talvonix.talvonix.repository.MySurveyAnswerRepository
import com.talvonix.talvonix.repository.MySurveyEditingRepository
import com.talvonix.talvonix.repository.MySurveyReadyForQcRepository
import com.talvonix.talvonix.repository.MySurveyRepository
import com.talvonix.talvonix.repository.OfflineRepository
import com.talvonix.talvonix.repository.POIRepository
import com.talvonix.talvonix.repository.PoiCategoryRepository
import com.talvonix.talvonix.repository.ProfileRepository
import com.talvonix.talvonix.repository.QuestionRepository
import com.talvonix.talvonix.repository.RatingRepository
import com.talvonix.talvonix.repository.SavedSurveyRepository
import com.talvonix.talvonix.repository.SchedulersRepository
import com.talvonix.talvonix.repository.SupervisorActivityRepository
import com.talvonix.talvonix.repository.SupervisorRepository
import com.talvonix.talvonix.repository.SurveyRepository
import com.talvonix.talvonix.repository.SurveyTaskRepository
import com.talvonix.talvonix.repository.VersionRepository
import com.talvonix.talvonix.repository.api.ActivityApi
import com.talvonix.talvonix.repository.api.RatingApi
import com.talvonix.talvonix.repository.api.SchedulerApi
import com.talvonix.talvonix.repository.api.SupervisorApi
import com.talvonix.talvonix.repository.api.SurveyTaskApi
import com.talvonix.talvonix.repository.api.TokenApi
import com.talvonix.talvonix.repository.api.VersionApi
import com.talvonix.talvonix.repository.database.TalvoNixDB
import com.talvonix.talvonix.utils.AppUtil
import com.talvonix.talvonix.utils.CacheImageLoader
import com.talvonix.talvonix.utils.CustomOKHttpDownloader
import com.talvonix.talvonix.utils.ImageLoadingType
import com.talvonix.talvonix.utils.LocaleManager
import com.talvonix.talvonix.utils.setUpDateChangeReceiver
import com.talvonix.talvonix.view.activities.CustomCrashActivity
import com.talvonix.talvonix.view.activities.HomeActivity
import com.talvonix.talvonix.view.widgets.CoilImageDownloader
import com.talvonix.talvonix.view.widgets.CustomImageDownloader
import com.talvonix.talvonix.viewmodel.AnswerViewModel
import com.talvonix.talvonix.viewmodel.DashboardViewModel
import com.talvonix.talvonix.viewmodel.MultiMediaViewModel
import com.talvonix.talvonix.viewmodel.MySurveyViewModel
import com.talvonix.talvonix.viewmodel.OfflineViewModel
import com.talvonix.talvonix.viewmodel.PoiCategoryViewModel
import com.talvonix.talvonix.viewmodel.PoiViewModel
import com.talvonix.talvonix.viewmodel.ProfileViewModel
import com.talvonix.talvonix.viewmodel.QuestionViewModel
import com.talvonix.talvonix.viewmodel.SavedSurveyViewModel
import com.talvonix.talvonix.viewmodel.SurveyViewModel
import com.talvonix.talvonix.viewmodel.scheduler.SchedulerViewModel
import com.tonyodev.fetch2.Fetch
import dagger.hilt.android.HiltAndroidApp
import okhttp3.OkHttpClient

/**
 * The Application. Hilt builds its singleton component in Hilt_App; the inject functions below
 * are the service locator that the rest of the code uses for the repositories and view models
 * that are not in that component. They are built from di/AppModule's providers, over one
 * Retrofit, one database and one download manager for the whole process.
 */
@HiltAndroidApp
class App : Hilt_App(), ImageLoaderFactory {

    /** The Authorization header value, "JWT <token>", kept by CurrentUserRole. */
    var authToken: String = ""

    /**
     * Built on first access. Every DAO handed out by the inject functions comes from this one
     * database, reached through the companion's db getter.
     */
    val talvoNixDB: TalvoNixDB by lazy { AppModule.provideDataBase(this) }

    /**
     * The download manager uses CustomOKHttpDownloader and the configuration from AppUtil. The
     * Fetch instance is created the first time this property is read, not at startup.
     */
    val fetchInstance: Fetch by lazy {
        Fetch.getInstance(AppUtil.getFetchConfiguration(CustomOKHttpDownloader(), this))
    }

    /**
     * A single OkHttpClient and Retrofit serve every API in this class. This covers the api()
     * helper and the AppModule providers called with app.retrofit.
     */
    private val retrofit by lazy { AppModule.provideRetrofit(AppModule.provideOkhttpClient()) }
    /**
     * surveyApi and poiApi are created once and shared by every repository that takes them. api()
     * instead makes a new service object on each call.
     */
    private val surveyApi by lazy { AppModule.provideSurveyApi(retrofit) }
    private val poiApi by lazy { AppModule.providePoiApi(retrofit) }
    /**
     * Because this is lazy, injectUserTracksRepository returns the same repository object on every
     * call. The same holds for the supervisor one below. Every other inject function constructs a
     * new repository each time.
     */
    private val userTrackRepository by lazy {
        AppModule.provideUserTrackRepository(AppModule.provideUserTrackApi(retrofit), talvoNixDB.userTrackDao())
    }
    private val supervisorTrackRepository by lazy {
        AppModule.provideSupervisorTrackRepo(AppModule.provideUserTrackApi(retrofit), talvoNixDB.supervisorTrackDao())
    }

    /**
     * The instance is stored before attachBaseContext and onCreate run. Reading instance or
     * getInstance() before this point throws UninitializedPropertyAccessException, because app is
     * lateinit.
     */
    init {
        app = this
    }

    /**
     * localeManager is assigned before super.attachBaseContext. The context handed to the
     * framework is therefore the one LocaleManager.setLocale returns for the saved language.
     */
    override fun attachBaseContext(base: Context) {
        localeManager = LocaleManager(base)
        super.attachBaseContext(localeManager.setLocale(base))
    }

    override fun onCreate() {
        super.onCreate()
        // The config is applied before install, so a crash opens CustomCrashActivity and its
        // restart goes to HomeActivity.
        CaocConfig.Builder.create()
            .errorActivity(CustomCrashActivity::class.java)
            .restartActivity(HomeActivity::class.java)
            .apply()
        CustomActivityOnCrash.install(this)
        // Two Universal Image Loader instances are set up, both downloading through
        // CustomImageDownloader. The global singleton has no disk cache size set here.
        // CacheImageLoader gets DISK_CACHE_SIZE. getImageLoader chooses between them.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.Builder(this)
            .imageDownloader(CustomImageDownloader(this)).build())
        CacheImageLoader.init(ImageLoaderConfiguration.Builder(this)
            .imageDownloader(CustomImageDownloader(this)).diskCacheSize(DISK_CACHE_SIZE).build())
        // Manifest-declared receivers no longer get CONNECTIVITY_ACTION, so it is registered here.
        @Suppress("DEPRECATION")
        registerReceiver(NetworkChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Ends a working day left running at midnight (DateChangeReceiver).
        setUpDateChangeReceiver(this)
    }

    /** Coil's loader: CoilImageDownloader turns the avatar's helper headers into its POST. */
    override fun newImageLoader(): coil.ImageLoader = coil.ImageLoader.Builder(this)
        .okHttpClient { OkHttpClient.Builder().addInterceptor(CoilImageDownloader()).build() }.build()

    /**
     * Only ImageLoadingType.CACHE selects the loader with the 50 MiB disk cache. Every other type
     * gets the global singleton.
     */
    fun getImageLoader(type: ImageLoadingType): ImageLoader =
        if (type == ImageLoadingType.CACHE) CacheImageLoader else ImageLoader.getInstance()

    /** Starts the background sync of everything stored while offline. */
    fun initComponent() {
        AppUtil.sendData()
    }

    /**
     * Each call creates a new service object from the shared Retrofit. Two repositories built from
     * this helper therefore never share an API instance.
     */
    private fun <T> api(service: Class<T>): T = retrofit.create(service)

    companion object {
        const val APP_TOKEN_EXPIRED = "APP_TOKEN_EXPIRED"
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        private const val DISK_CACHE_SIZE = 50 * 1024 * 1024

        private lateinit var app: App

        // Without this JVM name, the property getter would compile to getInstance() and clash with
        // the getInstance() function below. Java callers use instance() for the property and
        // getInstance() for the function.
        @get:JvmName("instance")
        val instance: App
            get() = app

        fun getInstance(): App = app

        // Set in attachBaseContext. Reading it earlier throws
        // UninitializedPropertyAccessException.
        lateinit var localeManager: LocaleManager

        /** The first splash of a process waits; later ones don't. */
        var isSplashLoaded = false

        // A getter, not a stored value. Each use reads app.talvoNixDB, and the first read anywhere
        // opens the database.
        private val db get() = app.talvoNixDB

        // Returns the shared survey API rather than a new proxy.
        fun injectUserApi() = app.surveyApi
        fun injectPoiApi() = app.poiApi
        // Unlike the shared track repositories, this and the other constructor calls give a new
        // repository on every call.
        fun injectTokenRepository() = AuthTokenRepository(app.api(TokenApi::class.java))
        fun injectLoginRepository() = LoginRepository(AppModule.provideApi(app.retrofit))
        fun injectVersionRepository() = VersionRepository(app.api(VersionApi::class.java))
        fun injectSurveyTaskRepository() = SurveyTaskRepository(app.api(SurveyTaskApi::class.java))
        fun injectUserTracksRepository() = app.userTrackRepository
        fun injectSupervisorTrackRepository() = app.supervisorTrackRepository
        // The user and supervisor activity repositories use the same ActivityApi type, each with
        // its own new instance. They write to separate DAOs.
        fun injectActivityRepository() =
            ActivityRepository(app.api(ActivityApi::class.java), db.userActivityDao())
        fun injectSupervisorActivityRepository() =
            SupervisorActivityRepository(app.api(ActivityApi::class.java), db.supervisorActivityDao())
        fun injectSurveyRepository() =
            SurveyRepository(app.surveyApi, db.surveyDAO(), db.surveyGridDAO(), db.PoiCategoryDAO())
        fun injectPoiRepository() = POIRepository(app.poiApi, db.POIDAO())
        fun injectSchedulerRepository() =
            SchedulersRepository(app.api(SchedulerApi::class.java), db.schedulersDao())
        fun injectRatingRepository() = RatingRepository(app.api(RatingApi::class.java), db.ratingDAO())
        fun injectOfflineRepository() = OfflineRepository(db.offlineDAO())
        fun injectMySurveyAnswerRepository() = MySurveyAnswerRepository(app.surveyApi, db.MySurveyAnswerDAO())
        fun injectMySurveyEditingRepository() = MySurveyEditingRepository(app.surveyApi, db.mySurveyEditingDao())
        fun injectMySurveyReadyForQcRepository() = MySurveyReadyForQcRepository(db.mySurveyReadyForQcDao(), app.surveyApi)
        fun injectSupervisorRepository() = SupervisorRepository(
            app.api(SupervisorApi::class.java), db.enumeratorDAO(), db.teamDAO(), db.schedulersDao(),
            db.supervisorLocationDao(), db.supervisoSurveysDao(), db.supervisorPoiDao()
        )

        // Private: only the view model inject functions below use it.
        private fun injectMySurveyRepository() = MySurveyRepository(app.surveyApi, db.MySurveyDAO(), db.customerCodeDao())

        // Each view model inject function builds a new view model over new repositories. Nothing
        // is cached between calls, so two callers never share state through these objects.
        fun injectSurveyListModel() = SurveyViewModel(injectSurveyRepository(), injectActivityRepository())
        fun injectMySurveyViewModel() = MySurveyViewModel(injectMySurveyRepository())
        fun injectQuestionListModel() = QuestionViewModel(QuestionRepository(db.questionDAO(), app.surveyApi))
        fun injectAnswerListModel() = AnswerViewModel(AnswerRepository(db.answerDAO()))
        fun injectPoiViewModel() = PoiViewModel(injectPoiRepository())
        fun injectPoiCategoryViewModel() = PoiCategoryViewModel(PoiCategoryRepository(db.PoiCategoryDAO()))
        fun injectSchedulerViewModel() = SchedulerViewModel(injectSchedulerRepository())
        fun injectSavedSurveyViewModel() = SavedSurveyViewModel(SavedSurveyRepository(app.surveyApi, db.SavedSurveyDAO()))
        fun injectOfflineModel() = OfflineViewModel(injectOfflineRepository())
        fun injectProfileViewModel() =
            ProfileViewModel(ProfileRepository(AppModule.provideProfileApi(app.retrofit), db.enumeratorDAO()))
        fun injectMultiMediaViewModel() =
            MultiMediaViewModel(MultimediaRepository(db.mediaDAO(), db.videoDAO(), db.audioDAO()))
        // Each call builds new MySurvey, Rating and Survey repositories for the dashboard.
        fun injectDashboardViewModel() =
            DashboardViewModel(injectMySurveyRepository(), injectRatingRepository(), injectSurveyRepository())
    }
}
