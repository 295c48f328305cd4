/*
 * ViewBinding for a layout whose root is a FrameLayout; getRoot hands back the stored rootView
 * field as is.
 */
package com.milara.bmfclubapp.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleListNoTitleBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
