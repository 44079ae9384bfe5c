/*
 * Builds navigation directions with no arguments for the actions leaving the progress screen. Each
 * method wraps one action id, and the login action is delegated to the graph-wide directions.
 */
package com.lorriza.android.ui.progress;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

public class ProgressFragmentDirections {
  /**
   * Holds only static factories, so it cannot be instantiated.
   */
  private ProgressFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProgressFragmentToProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_progressFragment_to_profileFragment);
  }

  @NonNull
  public static NavDirections actionProgressFragmentToNotificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_progressFragment_to_notificationFragment);
  }

  @NonNull
  public static NavDirections actionProgressFragmentToFilterSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_progressFragment_to_filterSettingsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    // Reuses the graph-level global action, so the login action id is defined once at graph level.
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
