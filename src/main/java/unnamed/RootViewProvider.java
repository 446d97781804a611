package unnamed;

import android.view.View;

/**
 * Exposes a single root View through a no-argument getter.
 */
public interface RootViewProvider extends androidx.viewbinding.ViewBinding {

  View getRoot();
}
