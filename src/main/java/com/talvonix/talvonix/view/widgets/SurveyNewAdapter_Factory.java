/*
 * Provider that builds a SurveyNewAdapter from eight injected values. It holds one Provider per
 * constructor argument; get pulls a value from each, in constructor order, and passes them to
 * newInstance, so every get call builds a new adapter. create only wraps the eight providers in a
 * factory, and newInstance calls the adapter's constructor directly. The order of providers here
 * must match the constructor's parameter order.
 */
package com.talvonix.talvonix.view.widgets;

import android.app.Activity;

import com.talvonix.talvonix.repository.data.Survey;
import com.talvonix.talvonix.utils.ACTIVITY_TYPES;
import com.talvonix.talvonix.view.listeners.IClickListener;
import com.talvonix.talvonix.view.model.BaseItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import javax.inject.Provider;

public final class SurveyNewAdapter_Factory implements Provider {
  /**
   * Supplies the list of BaseItem rows the adapter shows.
   */
  public final Provider<ArrayList<BaseItem>> surveysProvider;

  public final Provider<Activity> contextProvider;

  public final Provider<IClickListener> listenerProvider;

  /**
   * Callback taking an ACTIVITY_TYPES value and an Integer, returning Unit.
   */
  public final Provider<Function2<? super ACTIVITY_TYPES, ? super Integer, Unit>> onDayActivityProvider;

  /**
   * Callback given one Survey, returning Unit.
   */
  public final Provider<Function1<? super Survey, Unit>> previewQuestionnairProvider;

  /**
   * A second Survey callback, passed as the adapter's sixth argument.
   */
  public final Provider<Function1<? super Survey, Unit>> showLocationsProvider;

  /**
   * Callback given an Activity and two Strings, returning Unit.
   */
  public final Provider<Function3<? super Activity, ? super String, ? super String, Unit>> showSurveyToDoTasksProvider;

  /**
   * Callback with no arguments, passed last to the adapter.
   */
  public final Provider<Function0<Unit>> mCompleteProvider;

  public SurveyNewAdapter_Factory(Provider<ArrayList<BaseItem>> surveysProvider,
      Provider<Activity> contextProvider, Provider<IClickListener> listenerProvider,
      Provider<Function2<? super ACTIVITY_TYPES, ? super Integer, Unit>> onDayActivityProvider,
      Provider<Function1<? super Survey, Unit>> previewQuestionnairProvider,
      Provider<Function1<? super Survey, Unit>> showLocationsProvider,
      Provider<Function3<? super Activity, ? super String, ? super String, Unit>> showSurveyToDoTasksProvider,
      Provider<Function0<Unit>> mCompleteProvider) {
    this.surveysProvider = surveysProvider;
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.onDayActivityProvider = onDayActivityProvider;
    this.previewQuestionnairProvider = previewQuestionnairProvider;
    this.showLocationsProvider = showLocationsProvider;
    this.showSurveyToDoTasksProvider = showSurveyToDoTasksProvider;
    this.mCompleteProvider = mCompleteProvider;
  }

  @Override
  public SurveyNewAdapter get() {
    // Each provider's get runs once per call, and an exception from any of them propagates out.
    return newInstance(surveysProvider.get(), contextProvider.get(), listenerProvider.get(), onDayActivityProvider.get(), previewQuestionnairProvider.get(), showLocationsProvider.get(), showSurveyToDoTasksProvider.get(), mCompleteProvider.get());
  }

  public static SurveyNewAdapter_Factory create(
      Provider<ArrayList<BaseItem>> surveysProvider, Provider<Activity> contextProvider,
      Provider<IClickListener> listenerProvider,
      Provider<Function2<? super ACTIVITY_TYPES, ? super Integer, Unit>> onDayActivityProvider,
      Provider<Function1<? super Survey, Unit>> previewQuestionnairProvider,
      Provider<Function1<? super Survey, Unit>> showLocationsProvider,
      Provider<Function3<? super Activity, ? super String, ? super String, Unit>> showSurveyToDoTasksProvider,
      Provider<Function0<Unit>> mCompleteProvider) {
    // Stores the providers only; nothing is built until get is called.
    return new SurveyNewAdapter_Factory(surveysProvider, contextProvider, listenerProvider, onDayActivityProvider, previewQuestionnairProvider, showLocationsProvider, showSurveyToDoTasksProvider, mCompleteProvider);
  }

  public static SurveyNewAdapter newInstance(ArrayList<BaseItem> surveys, Activity context,
      IClickListener listener,
      Function2<? super ACTIVITY_TYPES, ? super Integer, Unit> onDayActivity,
      Function1<? super Survey, Unit> previewQuestionnair, Function1<? super Survey, Unit> showLocations,
      Function3<? super Activity, ? super String, ? super String, Unit> showSurveyToDoTasks, Function0<Unit> mComplete) {
    // Passes the arguments through in the same order the adapter's constructor declares them.
    return new SurveyNewAdapter(surveys, context, listener, onDayActivity, previewQuestionnair, showLocations, showSurveyToDoTasks, mComplete);
  }
}
