/*
 * Builds the NavDirections used to leave the activation screen: an argument-free action to the
 * camera screen, and the global login action taken from MainAppNavGraphDirections.
 */
package com.lorriza.android.ui.activation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

public class ActivatePackageFragmentDirections {
  /**
   * The private constructor means only the static factory methods are used.
   */
  private ActivatePackageFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionActivatePackageFragmentToCameraFragment() {
    return new ActionOnlyNavDirections(R.id.action_activatePackageFragment_to_cameraFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
