/*
 * Chainable builder taking a saved state handle, then building a view model component.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.components.ViewModelComponent;

public interface StateViewModelBuilder {
  ViewModelComponent build();
  StateViewModelBuilder savedStateHandle(SavedStateHandle savedStateHandle);
}
