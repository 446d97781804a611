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

import unnamed.at3;
import unnamed.bf;
import unnamed.cs3;
import unnamed.ds3;
import unnamed.es3;
import unnamed.et3;
import unnamed.ff;
import unnamed.fs3;
import unnamed.gs3;
import unnamed.hs3;
import unnamed.is3;
import unnamed.js3;
import unnamed.ls3;
import unnamed.ms3;
import unnamed.ns3;
import unnamed.os3;
import unnamed.ps3;
import unnamed.qs3;
import unnamed.rs3;
import unnamed.ss3;
import unnamed.ty3;
import unnamed.us3;
import unnamed.vs3;
import unnamed.ws3;

/**
 * Hilt component hierarchy: each nested abstract class is one scope, and its Builder is how a
 * parent scope creates it.
 */
public final class App_HiltComponents {
  /**
   * Binds ServiceC.Builder to os3, the type that SingletonC.serviceComponentBuilder returns.
   */
  public interface ServiceCBuilderModule {
    os3 bind(ServiceC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    qs3 bind(ViewModelC.Builder builder);
  }

  /**
   * Binds ActivityRetainedC.Builder to ms3, the type that SingletonC.retainedComponentBuilder
   * returns.
   */
  public interface ActivityRetainedCBuilderModule {
    ms3 bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Binds ActivityC.Builder to ls3, the type that ActivityRetainedC.activityComponentBuilder
   * returns.
   */
  public interface ActivityCBuilderModule {
    ls3 bind(ActivityC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ps3 bind(ViewC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    ns3 bind(FragmentC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    rs3 bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Built for one Service instance, which is passed through service(...) before build().
   */
  public abstract static class ServiceC implements gs3, 
      et3 {
    public interface Builder extends os3 {
      gs3 build();

      os3 service(Service service);
    }
  }

  public abstract static class ViewWithFragmentC implements js3, 
      et3 {
    public interface Builder extends rs3 {
      js3 build();

      rs3 view(View view);
    }
  }

  public abstract static class ViewC implements hs3, et3 {
    public interface Builder extends ps3 {
      hs3 build();

      ps3 view(View view);
    }
  }

  /**
   * Every injector interface listed here is injected from the fragment scope, so a new injected
   * fragment or dialog needs its interface added.
   */
  public abstract static class FragmentC implements LoginActivity_GeneratedInjector, 
      ProfilePictureFragment_GeneratedInjector, SurveyListNewFragment_GeneratedInjector, 
      SurveyGridListFragment_GeneratedInjector, EnumeratorProfileFragment_GeneratedInjector, 
      UpdatePhoneDialog_GeneratedInjector, fs3, 
      ss3.b, et3 {
    @Override
    public abstract ss3.c getHiltInternalFactoryFactory();

    /**
     * Views inside a fragment get their component through this builder, which gives them access to
     * fragment-scope bindings.
     */
    public abstract rs3 viewWithFragmentComponentBuilder();

    public interface Builder extends ns3 {
      @Override
      fs3 build();

      @Override
      ns3 fragment(Fragment fragment);
    }
  }

  /**
   * Built from the bf handle passed to savedStateHandle(...) before build().
   */
  public abstract static class ViewModelC implements is3, 
      us3.b, et3 {
    @Override
    public abstract Map<String, ty3<ff>> getHiltViewModelMap();

    public interface Builder extends qs3 {
      @Override
      is3 build();

      @Override
      qs3 savedStateHandle(bf handle);
    }
  }

  /**
   * Sits between SingletonC and ActivityC: its builder comes from
   * SingletonC.retainedComponentBuilder, and it hands out ActivityC builders.
   */
  public abstract static class ActivityRetainedC implements es3, 
      vs3.a, 
      ws3.d, et3 {
    @Override
    public abstract ls3 activityComponentBuilder();

    @Override
    public abstract cs3 getActivityRetainedLifecycle();

    public interface Builder extends ms3 {
      @Override
      es3 build();
    }
  }

  /**
   * Every activity whose injector interface is listed here is injected from this scope. It also
   * creates the FragmentC, ViewModelC and ViewC builders.
   */
  public abstract static class ActivityC implements ChangePhoneActivity_GeneratedInjector, 
      EnumeratorDashBoardActivity_GeneratedInjector, HomeActivity_GeneratedInjector, 
      ProfileActivity_GeneratedInjector, SurveyGridsActivity_GeneratedInjector, 
      SurveyListActivity_GeneratedInjector, BaseDashBoardActivity_GeneratedInjector, 
      SupervisorDashBoardActivity_GeneratedInjector, EditEnumeratorProfile_GeneratedInjector, 
      ds3, ss3.a, 
      at3.a, et3 {
    @Override
    public abstract ns3 fragmentComponentBuilder();

    @Override
    public abstract ss3.c getHiltInternalFactoryFactory();

    public abstract qs3 getViewModelComponentBuilder();

    public abstract Set<String> getViewModelKeys();

    public abstract ps3 viewComponentBuilder();

    /**
     * Pass the Activity through activity(...) before calling build().
     */
    public interface Builder extends ls3 {
      @Override
      ls3 activity(Activity activity);

      @Override
      ds3 build();
    }
  }

  /**
   * Root component. Because it implements App_GeneratedInjector, Hilt_App can cast it to that
   * interface to inject App.
   */
  public abstract static class SingletonC implements App_GeneratedInjector, 
      ws3.b, et3 {
    @Override
    public abstract ms3 retainedComponentBuilder();

    public abstract os3 serviceComponentBuilder();
  }
}
