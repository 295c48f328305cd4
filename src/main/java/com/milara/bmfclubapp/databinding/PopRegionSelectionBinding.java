/*
 * Exposes a ConstraintLayout as the root view of a ViewBinding; getRoot returns the rootView field
 * exactly as stored.
 */
package com.milara.bmfclubapp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopRegionSelectionBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
