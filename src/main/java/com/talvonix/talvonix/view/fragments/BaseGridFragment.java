package com.talvonix.talvonix.view.fragments;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvonix.talvonix.utils.ILocationInteractor;

/**
 * Base of the grid list and map fragments: it keeps the host activity as the source of the
 * user's location.
 */
public class BaseGridFragment extends MvvmFragment {

    private ILocationInteractor iGridInteractor;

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
}
