/*
 * Supplies the global login navigation action for the camera screen by delegating to
 * MainAppNavGraphDirections.
 */
package com.lorriza.android.ui.activation.camera;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class CameraFragmentDirections {
  private CameraFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
