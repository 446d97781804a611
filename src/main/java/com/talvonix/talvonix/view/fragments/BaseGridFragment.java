package com.talvonix.talvonix.view.fragments;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonix.talvonix.utils.ILocationInteractor;

import io.reactivex.disposables.Disposable;

/**
 * Base of the grid list and map fragments: it keeps the host activity as the source of the
 * user's location.
 */
public class BaseGridFragment extends MvvmFragment {

    private ILocationInteractor iGridInteractor;

    /**
     * The current grid or POI query, disposed before the next one starts.
     */
    protected Disposable disposable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ILocationInteractor) {
            iGridInteractor = (ILocationInteractor) context;
        }
    }

    public ILocationInteractor getIGridInteractor() {
        return iGridInteractor;
    }

    /**
     * Reloads the grids; the list and map fragments override it.
     */
    public void updateGrids() {
    }

    /**
     * Updates the grids for the user's new location; the list fragment overrides it.
     */
    public void updateGrids(@Nullable Location location) {
    }
}
