/*
 * ViewBinding for a layout whose root is a LinearLayout; getRoot hands back the stored rootView
 * field as is.
 */
package com.milara.bmfclubapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleListBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
