/*
 * Exposes a TextView as the binding's root view; getRoot returns the rootView field exactly as
 * stored.
 */
package com.milara.bmfclubapp.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyNothingTextBinding implements ViewBinding {

    @NonNull
    private TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
