/*
 * Exposes a LinearLayout as the root view of a ViewBinding; getRoot returns the rootView field as
 * stored.
 */
package com.milara.bmfclubapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSimpleListBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
