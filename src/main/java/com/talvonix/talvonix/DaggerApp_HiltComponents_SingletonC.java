/*
 * Builds and hands out the app's shared objects through a tree of component classes: one root,
 * with children for services, retained activity state, activities, fragments, views and
 * ViewModels. The root creates its objects lazily: an OkHttp client, a Retrofit instance built on
 * it, the Retrofit API interfaces, the database object and its DAOs, and the repositories that
 * pair an API with a DAO. Most of these are cached in volatile fields behind a double-checked
 * lock. Each child component keeps references to all of its ancestors, so deep code such as
 * SwitchingProvider or the login members injection calls back into the root getters. A caller must
 * give the Builder an ApplicationContextModule before build(), because the database and the
 * authentication repository take their Context from it.
 */
package com.talvonix.talvonix;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvonix.talvonix.di.AppModule;
import com.talvonix.talvonix.di.AppModule_ProvideApiFactory;
import com.talvonix.talvonix.di.AppModule_ProvideAuthenticateRepositoryFactory;
import com.talvonix.talvonix.di.AppModule_ProvideDataBaseFactory;
import com.talvonix.talvonix.di.AppModule_ProvideEnumeratorDaoFactory;
import com.talvonix.talvonix.di.AppModule_ProvideOkhttpClientFactory;
import com.talvonix.talvonix.di.AppModule_ProvidePoiApiFactory;
import com.talvonix.talvonix.di.AppModule_ProvideProfileApiFactory;
import com.talvonix.talvonix.di.AppModule_ProvideRetrofitFactory;
import com.talvonix.talvonix.di.AppModule_ProvideSupervisorTrackDaoFactory;
import com.talvonix.talvonix.di.AppModule_ProvideSupervisorTrackRepoFactory;
import com.talvonix.talvonix.di.AppModule_ProvideSurveyApiFactory;
import com.talvonix.talvonix.di.AppModule_ProvideSurveysNewRepositoryFactory;
import com.talvonix.talvonix.di.AppModule_ProvideUserProfileRepositoryFactory;
import com.talvonix.talvonix.di.AppModule_ProvideUserTrackApiFactory;
import com.talvonix.talvonix.di.AppModule_ProvideUserTrackDaoFactory;
import com.talvonix.talvonix.di.AppModule_ProvideUserTrackRepositoryFactory;
import com.talvonix.talvonix.repository.AuthenticateRepository;
import com.talvonix.talvonix.repository.SupervisorTrackRepository;
import com.talvonix.talvonix.repository.UserProfileRepository;
import com.talvonix.talvonix.repository.UserTrackRepository;
import com.talvonix.talvonix.repository.api.LoginApi;
import com.talvonix.talvonix.repository.api.POIApi;
import com.talvonix.talvonix.repository.api.ProfileApi;
import com.talvonix.talvonix.repository.api.SurveyApi;
import com.talvonix.talvonix.repository.api.UserTrackApi;
import com.talvonix.talvonix.repository.database.EnumeratorDAO;
import com.talvonix.talvonix.repository.database.SupervisorTrackDAO;
import com.talvonix.talvonix.repository.database.TalvoNixDB;
import com.talvonix.talvonix.repository.database.SurveysNewRepository;
import com.talvonix.talvonix.repository.database.UserTrackDAO;
import com.talvonix.talvonix.view.activities.ChangePhoneActivity;
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity;
import com.talvonix.talvonix.view.activities.HomeActivity;
import com.talvonix.talvonix.view.activities.ProfileActivity;
import com.talvonix.talvonix.view.activities.SurveyGridsActivity;
import com.talvonix.talvonix.view.activities.SurveyListActivity;
import com.talvonix.talvonix.view.activities.dashboard.BaseDashBoardActivity;
import com.talvonix.talvonix.view.activities.login.LoginActivity;
import com.talvonix.talvonix.view.activities.login.LoginActivity_MembersInjector;
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity;
import com.talvonix.talvonix.view.fragments.ProfilePictureFragment;
import com.talvonix.talvonix.view.fragments.SurveyListNewFragment;
import com.talvonix.talvonix.view.fragments.grids.SurveyGridListFragment;
import com.talvonix.talvonix.view.fragments.profile.EditEnumeratorProfile;
import com.talvonix.talvonix.view.fragments.profile.EnumeratorProfileFragment;
import com.talvonix.talvonix.view.widgets.UpdatePhoneDialog;
import com.talvonix.talvonix.viewmodel.AuthenticateViewModel;
import com.talvonix.talvonix.viewmodel.AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvonix.talvonix.viewmodel.SurveyNewViewModel;
import com.talvonix.talvonix.viewmodel.SurveyNewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvonix.talvonix.viewmodel.UserProfileViewModel;
import com.talvonix.talvonix.viewmodel.UserProfileViewModel_HiltModules_KeyModule_ProvideFactory;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

import com.google.common.collect.ImmutableMap;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import okhttp3.OkHttpClient;
import androidx.lifecycle.ViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import javax.inject.Provider;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;

/**
 * Root of the component tree. It owns the only cached copies of the network, database and
 * repository objects, and every child component reaches them through its singletonC reference.
 */
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  /**
   * Source of the application Context and Application. talvoNixDB() and authenticateRepository()
   * read it, and so does ActivityCImpl, through singletonC, when it builds the ViewModel factory.
   */
  public final ApplicationContextModule applicationContextModule;

  /**
   * Self reference handed to every child builder so that all children share this one root; it
   * names the same object as this.
   */
  public final DaggerApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Each cached binding field starts out holding its own MemoizedSentinel instance. That instance marks the
   * value as not yet built and is also the lock its getter takes, so every binding has a separate
   * lock. The fields are volatile, so a thread that reads a built value also sees it fully
   * constructed.
   */
  public volatile Object okHttpClient = new MemoizedSentinel();

  public volatile Object retrofit = new MemoizedSentinel();

  public volatile Object userTrackApi = new MemoizedSentinel();

  public volatile Object talvoNixDB = new MemoizedSentinel();

  public volatile Object userTrackDAO = new MemoizedSentinel();

  public volatile Object userTrackRepository = new MemoizedSentinel();

  public volatile Object supervisorTrackDAO = new MemoizedSentinel();

  public volatile Object supervisorTrackRepository = new MemoizedSentinel();

  public volatile Object loginApi = new MemoizedSentinel();

  public volatile Object enumeratorDAO = new MemoizedSentinel();

  public volatile Object authenticateRepository = new MemoizedSentinel();

  public volatile Object surveysNewRepository = new MemoizedSentinel();

  public volatile Object profileApi = new MemoizedSentinel();

  public volatile Object userProfileRepository = new MemoizedSentinel();

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * module is present.
   */
  private DaggerApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;

  }

  /**
   * Entry point: set the context module on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The body is empty, so the App instance gets no members set by this component.
   */
  @Override
  public void injectApp(App app) {
  }

  /**
   * Each call returns a new builder, and each build() on it makes a new ActivityRetainedCImpl with
   * its own lifecycle object. All of them share this root's cached objects.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Returns a new builder on each call; a Service must be set on it before build().
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Lazily creates the single OkHttpClient. Every cached getter below follows the same pattern. It
   * reads the volatile field once, and if the field still holds the sentinel it locks on that
   * sentinel, rereads the field, and only then calls the provider. Concurrent first calls
   * therefore build the value once, and later calls return without taking any lock.
   */
  private OkHttpClient okHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        // Reread inside the lock, because another thread may have stored the client while this one
        // waited; skipping this would build a second client.
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideOkhttpClientFactory.provideOkhttpClient();
          // Throws if the provider call re-entered this getter on the same thread and already
          // stored a different value. Java locks are reentrant, so the synchronized block alone
          // would not stop such a recursive second build.
          DoubleCheck.reentrantCheck(okHttpClient, local);
          // Storing the real value replaces the sentinel, so later readers fail the instanceof
          // test and skip the lock.
          okHttpClient = local;
        }
      }
    }
    return (OkHttpClient) local;
  }

  /**
   * Retrofit is built on the shared client, so a first call nests the okHttpClient sentinel lock
   * inside this getter's lock. Locks are always taken from the dependent object to its dependency,
   * for example the retrofit sentinel first, then the okHttpClient sentinel.
   */
  private Retrofit retrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideRetrofitFactory.provideRetrofit(okHttpClient());
          DoubleCheck.reentrantCheck(retrofit, local);
          retrofit = local;
        }
      }
    }
    return (Retrofit) local;
  }

  /**
   * Every API getter in this class goes through retrofit(), so all API interfaces share one
   * Retrofit instance and one OkHttpClient.
   */
  private UserTrackApi userTrackApi() {
    Object local = userTrackApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userTrackApi;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideUserTrackApiFactory.provideUserTrackApi(retrofit());
          DoubleCheck.reentrantCheck(userTrackApi, local);
          userTrackApi = local;
        }
      }
    }
    return (UserTrackApi) local;
  }

  /**
   * The database needs an Android Context, which comes from the application context module. It is
   * built on the first request for a DAO or for the survey repository.
   */
  private TalvoNixDB talvoNixDB() {
    Object local = talvoNixDB;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = talvoNixDB;
        if (local instanceof MemoizedSentinel) {
          // All three DAO getters call this getter, so every DAO comes from the same TalvoNixDB
          // instance.
          local = AppModule_ProvideDataBaseFactory.provideDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(talvoNixDB, local);
          talvoNixDB = local;
        }
      }
    }
    return (TalvoNixDB) local;
  }

  /**
   * Cached in its own field: the DAO is taken once from the shared database and then reused by
   * both callers that need it.
   */
  private UserTrackDAO userTrackDAO() {
    Object local = userTrackDAO;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userTrackDAO;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideUserTrackDaoFactory.provideUserTrackDao(talvoNixDB());
          DoubleCheck.reentrantCheck(userTrackDAO, local);
          userTrackDAO = local;
        }
      }
    }
    return (UserTrackDAO) local;
  }

  /**
   * A first call traces userTrackApi() → retrofit() → okHttpClient(), then userTrackDAO() →
   * talvoNixDB(). Up to six objects are created under nested locks, counting the repository
   * itself. Any of them already built is returned without locking.
   */
  private UserTrackRepository userTrackRepository() {
    Object local = userTrackRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userTrackRepository;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideUserTrackRepositoryFactory.provideUserTrackRepository(userTrackApi(), userTrackDAO());
          DoubleCheck.reentrantCheck(userTrackRepository, local);
          userTrackRepository = local;
        }
      }
    }
    return (UserTrackRepository) local;
  }

  /**
   * Taken from the same database instance as the other DAOs and cached on its own.
   */
  private SupervisorTrackDAO supervisorTrackDAO() {
    Object local = supervisorTrackDAO;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = supervisorTrackDAO;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideSupervisorTrackDaoFactory.provideSupervisorTrackDao(talvoNixDB());
          DoubleCheck.reentrantCheck(supervisorTrackDAO, local);
          supervisorTrackDAO = local;
        }
      }
    }
    return (SupervisorTrackDAO) local;
  }

  /**
   * Uses the same cached UserTrackApi as userTrackRepository(), so the user and supervisor
   * repositories share one API object; only their DAOs differ.
   */
  private SupervisorTrackRepository supervisorTrackRepository() {
    Object local = supervisorTrackRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = supervisorTrackRepository;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideSupervisorTrackRepoFactory.provideSupervisorTrackRepo(userTrackApi(), supervisorTrackDAO());
          DoubleCheck.reentrantCheck(supervisorTrackRepository, local);
          supervisorTrackRepository = local;
        }
      }
    }
    return (SupervisorTrackRepository) local;
  }

  /**
   * Built with provideApi on the shared Retrofit; in this class its only caller is
   * authenticateRepository().
   */
  private LoginApi loginApi() {
    Object local = loginApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = loginApi;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideApiFactory.provideApi(retrofit());
          DoubleCheck.reentrantCheck(loginApi, local);
          loginApi = local;
        }
      }
    }
    return (LoginApi) local;
  }

  /**
   * One EnumeratorDAO, shared by the authentication repository and the user profile repository.
   */
  private EnumeratorDAO enumeratorDAO() {
    Object local = enumeratorDAO;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = enumeratorDAO;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideEnumeratorDaoFactory.provideEnumeratorDao(talvoNixDB());
          DoubleCheck.reentrantCheck(enumeratorDAO, local);
          enumeratorDAO = local;
        }
      }
    }
    return (EnumeratorDAO) local;
  }

  /**
   * Combines the login API, the enumerator DAO and the application Context. A first call may also
   * create the client, Retrofit, the database and the DAO on the way.
   */
  private AuthenticateRepository authenticateRepository() {
    Object local = authenticateRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authenticateRepository;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideAuthenticateRepositoryFactory.provideAuthenticateRepository(loginApi(), enumeratorDAO(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(authenticateRepository, local);
          authenticateRepository = local;
        }
      }
    }
    return (AuthenticateRepository) local;
  }

  /**
   * Not cached: each call builds a new SurveyApi from the shared Retrofit. Its only caller is the
   * first-build path of surveysNewRepository(), which runs once unless that build throws.
   */
  private SurveyApi surveyApi() {
    return AppModule_ProvideSurveyApiFactory.provideSurveyApi(retrofit());
  }

  /**
   * Also not cached; like surveyApi(), it is reached only while surveysNewRepository() is first
   * being built.
   */
  private POIApi pOIApi() {
    return AppModule_ProvidePoiApiFactory.providePoiApi(retrofit());
  }

  /**
   * Takes the database object itself rather than a DAO, together with the survey and POI APIs.
   */
  private SurveysNewRepository surveysNewRepository() {
    Object local = surveysNewRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = surveysNewRepository;
        if (local instanceof MemoizedSentinel) {
          // The arguments are evaluated left to right, so the survey API is created first, then
          // the POI API, then the database is fetched or built.
          local = AppModule_ProvideSurveysNewRepositoryFactory.provideSurveysNewRepository(surveyApi(), pOIApi(), talvoNixDB());
          DoubleCheck.reentrantCheck(surveysNewRepository, local);
          surveysNewRepository = local;
        }
      }
    }
    return (SurveysNewRepository) local;
  }

  /**
   * Cached profile API on the shared Retrofit; userProfileRepository() is its only caller here.
   */
  private ProfileApi profileApi() {
    Object local = profileApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = profileApi;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideProfileApiFactory.provideProfileApi(retrofit());
          DoubleCheck.reentrantCheck(profileApi, local);
          profileApi = local;
        }
      }
    }
    return (ProfileApi) local;
  }

  /**
   * Pairs the profile API with the same EnumeratorDAO that authenticateRepository() uses, so both
   * repositories see one DAO instance.
   */
  private UserProfileRepository userProfileRepository() {
    Object local = userProfileRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userProfileRepository;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideUserProfileRepositoryFactory.provideUserProfileRepository(profileApi(), enumeratorDAO());
          DoubleCheck.reentrantCheck(userProfileRepository, local);
          userProfileRepository = local;
        }
      }
    }
    return (UserProfileRepository) local;
  }

  /**
   * Collects the module instances the root needs; only the context module is kept.
   */
  public static final class Builder {
    /**
     * Null until applicationContextModule(...) is called, and build() will not proceed while it is
     * null.
     */
    public ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // The argument is checked and then dropped. No AppModule reference is kept because every
      // AppModule provider is reached through a static factory call.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Rejects null at once, so a missing Context source shows up at this call and not later inside
     * a getter.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public App_HiltComponents.SingletonC build() {
      // Throws if the context module was never supplied, so a root never exists without a Context
      // source.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * Collects the Service for a service component; build() fails unless service(...) was called
   * first.
   */
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    public final DaggerApp_HiltComponents_SingletonC singletonC;

    /**
     * Null until service(...) is called; build() checks it.
     */
    public Service service;

    private ServiceCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      Preconditions.checkNotNull(service);
      this.service = service;
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Service-level component. It holds only the root reference and adds no objects of its own.
   */
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    public final DaggerApp_HiltComponents_SingletonC singletonC;

    public final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }
  }

  /**
   * Needs no input beyond the root, so build() can be called at once.
   */
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    public final DaggerApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Each build() returns a new retained component, and nothing here caches it. The caller
      // decides how long one lives.
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Middle layer between the root and activity or ViewModel components. Its only cached object is
   * the lifecycle.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    public final DaggerApp_HiltComponents_SingletonC singletonC;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Holds its own sentinel until the lifecycle is first requested, then holds the single
     * lifecycle object for this retained component.
     */
    public volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;


    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder gets this retained component, so the activities built from it share
      // its lifecycle object.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because lifecycle() returns Object.
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * Same double-checked pattern as the root getters, scoped to this instance. Every caller of
     * one retained component gets the same lifecycle object, and different retained components get
     * different ones.
     */
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(lifecycle, local);
            lifecycle = local;
          }
        }
      }
      return (Object) local;
    }

    /**
     * Carries the root and the retained component; the Activity must be set before build().
     */
    public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
      public final DaggerApp_HiltComponents_SingletonC singletonC;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public Activity activity;

      private ActivityCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        Preconditions.checkNotNull(activity);
        this.activity = activity;
        return this;
      }

      /**
       * Fails if activity(...) was not called, so an ActivityCImpl always has its ancestors and an
       * activity.
       */
      @Override
      public App_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
      }
    }

    /**
     * Activity-level component. It gives access to fragment, view and ViewModel building, and it
     * keeps references to its two ancestors.
     */
    public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
      public final DaggerApp_HiltComponents_SingletonC singletonC;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl = this;

      private ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;


      }

      /**
       * This and the other activity inject methods below have empty bodies, so these activities
       * get no fields set by this component.
       */
      @Override
      public void injectEnumeratorDashBoardActivity(EnumeratorDashBoardActivity enumeratorDashBoardActivity) {
      }

      @Override
      public void injectBaseDashBoardActivity(BaseDashBoardActivity baseDashBoardActivity) {
      }

      @Override
      public void injectSurveyListActivity(SurveyListActivity surveyListActivity) {
      }

      @Override
      public void injectSurveyGridsActivity(SurveyGridsActivity surveyGridsActivity) {
      }

      @Override
      public void injectProfileActivity(ProfileActivity profileActivity) {
      }

      @Override
      public void injectChangePhoneActivity(ChangePhoneActivity changePhoneActivity) {
      }

      @Override
      public void injectHomeActivity(HomeActivity homeActivity) {
      }

      @Override
      public void injectSupervisorDashBoardActivity(SupervisorDashBoardActivity supervisorDashBoardActivity) {
      }

      @Override
      public void injectEditEnumeratorProfile(EditEnumeratorProfile editEnumeratorProfile) {
      }

      /**
       * The fragment builder gets this activity component, so each fragment component shares this
       * activity's retained component and root.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
      }

      /**
       * Builds the ViewModel factory from three parts: the Application, the ViewModel key set, and
       * a new ViewModelCBuilder tied to this activity's retained component. Each call creates a
       * new factory object.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
      }

      /**
       * Builds a new set on each call from three key providers, matching the three ViewModel
       * classes that ViewModelCImpl's map supplies.
       */
      @Override
      public Set<String> getViewModelKeys() {
        return ImmutableSet.of(AuthenticateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SurveyNewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder; a SavedStateHandle must be set on it before build().
        return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
      }

      /**
       * Builds a view component under this activity; build() fails if no View was set.
       */
      public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
        public final DaggerApp_HiltComponents_SingletonC singletonC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public View view;

        private ViewCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
          Preconditions.checkNotNull(view);
          this.view = view;
          return this;
        }

        @Override
        public App_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCI(singletonC, activityRetainedCImpl, activityCImpl, view);
        }
      }

      /**
       * View-level component under an activity; it holds references to its three ancestors.
       */
      public static final class ViewCI extends App_HiltComponents.ViewC {
        public final DaggerApp_HiltComponents_SingletonC singletonC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final ViewCI viewCI = this;

        private ViewCI(DaggerApp_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            View viewParam) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;


        }
      }

      /**
       * Builds a fragment component under this activity; build() fails if no Fragment was set.
       */
      public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
        public final DaggerApp_HiltComponents_SingletonC singletonC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public Fragment fragment;

        private FragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          Preconditions.checkNotNull(fragment);
          this.fragment = fragment;
          return this;
        }

        @Override
        public App_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCI(singletonC, activityRetainedCImpl, activityCImpl, fragment);
        }
      }

      /**
       * Fragment-level component holding references to the root, the retained component and the
       * activity component.
       */
      public static final class FragmentCI extends App_HiltComponents.FragmentC {
        public final DaggerApp_HiltComponents_SingletonC singletonC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ActivityCImpl activityCImpl;

        public final FragmentCI fragmentCI = this;

        private FragmentCI(DaggerApp_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            Fragment fragmentParam) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;


        }

        /**
         * Empty body, like the activity inject methods, so this fragment gets no fields from the
         * component.
         */
        @Override
        public void injectEnumeratorProfileFragment(EnumeratorProfileFragment enumeratorProfileFragment) {
        }

        /**
         * Delegates to injectLoginActivity2, which sets the two tracking repositories on the
         * instance.
         */
        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
          injectLoginActivity2(loginActivity);
        }

        @Override
        public void injectProfilePictureFragment(ProfilePictureFragment profilePictureFragment) {
        }

        @Override
        public void injectSurveyGridListFragment(SurveyGridListFragment surveyGridListFragment) {
        }

        @Override
        public void injectSurveyListNewFragment(SurveyListNewFragment surveyListNewFragment) {
        }

        @Override
        public void injectUpdatePhoneDialog(UpdatePhoneDialog updatePhoneDialog) {
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCI);
        }

        /**
         * Fragments reuse the activity's factory logic, so a fragment and its activity resolve
         * ViewModels from the same key set and the same retained component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Sets the fields through LoginActivity_MembersInjector and returns the same instance.
         * Both repositories come from the root's cached getters and are shared with every other
         * user of them.
         */
        private LoginActivity injectLoginActivity2(LoginActivity instance) {
          // A first call may build the client, Retrofit, UserTrackApi, the database and the user
          // track DAO. The next line then reuses the API and database, adding only the supervisor
          // DAO and its repository.
          LoginActivity_MembersInjector.injectUserTrackRepository(instance, singletonC.userTrackRepository());
          LoginActivity_MembersInjector.injectSupervisorTrackRepository(instance, singletonC.supervisorTrackRepository());
          return instance;
        }

        /**
         * Builds a view component under a fragment; build() fails if no View was set.
         */
        public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
          public final DaggerApp_HiltComponents_SingletonC singletonC;

          public final ActivityRetainedCImpl activityRetainedCImpl;

          public final ActivityCImpl activityCImpl;

          public final FragmentCI fragmentCI;

          public View view;

          private ViewWithFragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              FragmentCI fragmentCI) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCI = fragmentCI;
          }

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            Preconditions.checkNotNull(view);
            this.view = view;
            return this;
          }

          @Override
          public App_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCI(singletonC, activityRetainedCImpl, activityCImpl, fragmentCI, view);
          }
        }

        /**
         * View-level component under a fragment, holding references to all four ancestors.
         */
        public static final class ViewWithFragmentCI extends App_HiltComponents.ViewWithFragmentC {
          public final DaggerApp_HiltComponents_SingletonC singletonC;

          public final ActivityRetainedCImpl activityRetainedCImpl;

          public final ActivityCImpl activityCImpl;

          public final FragmentCI fragmentCI;

          public final ViewWithFragmentCI viewWithFragmentCI = this;

          private ViewWithFragmentCI(DaggerApp_HiltComponents_SingletonC singletonC,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              FragmentCI fragmentCI, View viewParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCI = fragmentCI;


          }
        }
      }
    }

    /**
     * Collects the SavedStateHandle for one ViewModel component.
     */
    public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
      public final DaggerApp_HiltComponents_SingletonC singletonC;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public SavedStateHandle savedStateHandle;

      private ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        Preconditions.checkNotNull(handle);
        this.savedStateHandle = handle;
        return this;
      }

      /**
       * Fails if savedStateHandle(...) was not called; the handle is then passed to the new
       * component.
       */
      @Override
      public App_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
      }
    }

    /**
     * ViewModel-level component. Its three provider fields start null and are filled on first use.
     */
    public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
      public final DaggerApp_HiltComponents_SingletonC singletonC;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl = this;

      /**
       * Null until authenticateViewModelProvider() first runs; after that it holds the provider
       * with id 0.
       */
      public volatile Provider<AuthenticateViewModel> authenticateViewModelProvider;

      public volatile Provider<SurveyNewViewModel> surveyNewViewModelProvider;

      public volatile Provider<UserProfileViewModel> userProfileViewModelProvider;

      private ViewModelCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;


      }

      /**
       * Lazy without a lock: two racing threads may each make a SwitchingProvider, and the last
       * write wins. Each such provider holds only component references and the id 0, so both build
       * the same kind of ViewModel.
       */
      private Provider<AuthenticateViewModel> authenticateViewModelProvider() {
        Provider<AuthenticateViewModel> local = authenticateViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
          authenticateViewModelProvider = local;
        }
        return local;
      }

      /**
       * Same lazy pattern as above, with id 1.
       */
      private Provider<SurveyNewViewModel> surveyNewViewModelProvider() {
        Provider<SurveyNewViewModel> local = surveyNewViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
          surveyNewViewModelProvider = local;
        }
        return local;
      }

      /**
       * Same lazy pattern as above, with id 2.
       */
      private Provider<UserProfileViewModel> userProfileViewModelProvider() {
        Provider<UserProfileViewModel> local = userProfileViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
          userProfileViewModelProvider = local;
        }
        return local;
      }

      /**
       * Maps each ViewModel class name to its provider. Each entry's get() builds a new ViewModel,
       * while the repository passed to it is the root's shared instance.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The raw Provider casts let Provider<AuthenticateViewModel> and the other two sit in a
        // map typed Provider<ViewModel>. Java allows this unchecked conversion because generic
        // types are erased at runtime.
        return ImmutableMap.<String, Provider<ViewModel>>of("com.talvonix.talvonix.viewmodel.AuthenticateViewModel", ((Provider) authenticateViewModelProvider()), "com.talvonix.talvonix.viewmodel.SurveyNewViewModel", ((Provider) surveyNewViewModelProvider()), "com.talvonix.talvonix.viewmodel.UserProfileViewModel", ((Provider) userProfileViewModelProvider()));
      }

      /**
       * One Provider class serves all three ViewModels; the id picks which one get() builds.
       */
      public static final class SwitchingProvider<T> implements Provider<T> {
        public final DaggerApp_HiltComponents_SingletonC singletonC;

        public final ActivityRetainedCImpl activityRetainedCImpl;

        public final ViewModelCImpl viewModelCImpl;

        /**
         * Set to 0, 1 or 2 by the provider getters above; get() has a case only for those values.
         */
        public final int id;

        public SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        /**
         * No caching: every call constructs a new ViewModel. For example, a provider made with id
         * 1 returns new SurveyNewViewModel(surveysNewRepository()), and the first such call may
         * also build the survey and POI APIs and the database.
         */
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          switch (id) {
            case 0: // com.talvonix.talvonix.viewmodel.AuthenticateViewModel
            return (T) new AuthenticateViewModel(singletonC.authenticateRepository());

            case 1: // com.talvonix.talvonix.viewmodel.SurveyNewViewModel
            return (T) new SurveyNewViewModel(singletonC.surveysNewRepository());

            case 2: // com.talvonix.talvonix.viewmodel.UserProfileViewModel
            return (T) new UserProfileViewModel(singletonC.userProfileRepository());

            // Reached only if a SwitchingProvider is made with an id outside 0 to 2, which no
            // getter in this class does. The AssertionError carries the unexpected id.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }
}
