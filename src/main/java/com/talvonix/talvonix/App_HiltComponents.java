/*
 * Declares the abstract component classes of a Hilt dependency tree and the modules that expose
 * each child component's builder under the generic builder type. SingletonC is the root: it hands
 * out builders for ActivityRetainedC and ServiceC. ActivityRetainedC hands out ActivityC builders;
 * ActivityC hands out builders for FragmentC, ViewC and ViewModelC; FragmentC hands out
 * ViewWithFragmentC builders. Each child builder takes the object it belongs to (service,
 * activity, fragment, view or SavedStateHandle) before build(), except ActivityRetainedC, whose
 * builder has only build(). Each component also implements the injector interfaces of the classes
 * it injects, so injection is reached by casting the component object, as Hilt_App does with
 * SingletonC.
 */
package com.talvonix.talvonix;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvonix.talvonix.view.activities.ChangePhoneActivity_GeneratedInjector;
import com.talvonix.talvonix.view.activities.EnumeratorDashBoardActivity_GeneratedInjector;
import com.talvonix.talvonix.view.activities.HomeActivity_GeneratedInjector;
import com.talvonix.talvonix.view.activities.ProfileActivity_GeneratedInjector;
import com.talvonix.talvonix.view.activities.SurveyGridsActivity_GeneratedInjector;
import com.talvonix.talvonix.view.activities.SurveyListActivity_GeneratedInjector;
import com.talvonix.talvonix.view.activities.dashboard.BaseDashBoardActivity_GeneratedInjector;
import com.talvonix.talvonix.view.activities.login.LoginActivity_GeneratedInjector;
import com.talvonix.talvonix.view.activities.supervisor.SupervisorDashBoardActivity_GeneratedInjector;
import com.talvonix.talvonix.view.fragments.ProfilePictureFragment_GeneratedInjector;
import com.talvonix.talvonix.view.fragments.SurveyListNewFragment_GeneratedInjector;
import com.talvonix.talvonix.view.fragments.grids.SurveyGridListFragment_GeneratedInjector;
import com.talvonix.talvonix.view.fragments.profile.EditEnumeratorProfile_GeneratedInjector;
import com.talvonix.talvonix.view.fragments.profile.EnumeratorProfileFragment_GeneratedInjector;
import com.talvonix.talvonix.view.widgets.UpdatePhoneDialog_GeneratedInjector;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import javax.inject.Provider;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * Serves only as a namespace for the nested component and module types; it declares no members of
 * its own.
 */
public final class App_HiltComponents {
  /**
   * Binds ServiceC.Builder to ServiceComponentBuilder, the type that SingletonC.serviceComponentBuilder returns.
   */
  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Binds ViewModelC.Builder to ViewModelComponentBuilder, the type that
   * ActivityC.getViewModelComponentBuilder returns.
   */
  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Binds ActivityRetainedC.Builder to ActivityRetainedComponentBuilder, the type that SingletonC.retainedComponentBuilder
   * returns.
   */
  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Binds ActivityC.Builder to ActivityComponentBuilder, the type that ActivityRetainedC.activityComponentBuilder
   * returns.
   */
  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Binds ViewC.Builder to ViewComponentBuilder, the type that ActivityC.viewComponentBuilder
   * returns.
   */
  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Binds FragmentC.Builder to FragmentComponentBuilder, the type that
   * ActivityC.fragmentComponentBuilder returns.
   */
  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Binds ViewWithFragmentC.Builder to ViewWithFragmentComponentBuilder, the type that
   * FragmentC.viewWithFragmentComponentBuilder returns.
   */
  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Child of SingletonC, built from the Service passed to service(...) before build(); it declares
   * no getters or injector interfaces of its own.
   */
  public abstract static class ServiceC implements ServiceComponent, 
      GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Child of FragmentC, seeded with the View passed to view(...); it differs from ViewC by hanging
   * under a fragment component rather than an activity component.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, 
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Child of ActivityC, reached through ActivityC.viewComponentBuilder and seeded with the View
   * passed to view(...).
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Child of ActivityC, reached through fragmentComponentBuilder; the injector interfaces in its
   * implements clause decide which classes a fragment-level component can inject.
   */
  public abstract static class FragmentC implements LoginActivity_GeneratedInjector, 
      ProfilePictureFragment_GeneratedInjector, SurveyListNewFragment_GeneratedInjector, 
      SurveyGridListFragment_GeneratedInjector, EnumeratorProfileFragment_GeneratedInjector, 
      UpdatePhoneDialog_GeneratedInjector, FragmentComponent, 
      DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    /**
     * Required by DefaultViewModelFactories.FragmentEntryPoint; supplies the factory used to
     * create Hilt ViewModels for a fragment.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    public interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Built from the SavedStateHandle handle passed to savedStateHandle(...) before build().
   */
  public abstract static class ViewModelC implements ViewModelComponent, 
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Each entry pairs a String key with the Provider that supplies that ViewModel, read through
     * the ViewModelFactoriesEntryPoint interface.
     */
    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);
    }
  }

  /**
   * Child of SingletonC whose builder takes no seed object; through the entry-point interfaces it
   * implements, it both builds ActivityC and exposes the ActivityRetainedLifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, 
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, 
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();
    }
  }

  public abstract static class ActivityC implements ChangePhoneActivity_GeneratedInjector, 
      EnumeratorDashBoardActivity_GeneratedInjector, HomeActivity_GeneratedInjector, 
      ProfileActivity_GeneratedInjector, SurveyGridsActivity_GeneratedInjector, 
      SurveyListActivity_GeneratedInjector, BaseDashBoardActivity_GeneratedInjector, 
      SupervisorDashBoardActivity_GeneratedInjector, EditEnumeratorProfile_GeneratedInjector, 
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, 
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Returns the builder for ViewModelC, bound by ViewModelCBuilderModule.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    public abstract Set<String> getViewModelKeys();

    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * activity(...) must be given the activity before build(); it returns the generic builder
     * type, so chaining continues through ActivityComponentBuilder.
     */
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * Root of the tree, created by Hilt_App through DaggerApp_HiltComponents_SingletonC with an
   * ApplicationContextModule; implementing App_GeneratedInjector is what lets Hilt_App cast it and
   * call injectApp.
   */
  public abstract static class SingletonC implements App_GeneratedInjector, 
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Returns the builder bound by ServiceCBuilderModule.
     */
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }
}
