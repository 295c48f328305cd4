/*
 * Exposes a FrameLayout as the root view of a ViewBinding; getRoot returns the rootView field as
 * stored.
 */
package com.milara.bmfclubapp.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMvipPointsRuleBinding implements ViewBinding {

    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
