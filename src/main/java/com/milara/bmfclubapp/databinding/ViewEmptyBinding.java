/*
 * ViewBinding whose root is a plain View; getRoot hands back the stored rootView field unchanged.
 */
package com.milara.bmfclubapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
