/*
 * Builds navigation actions from the notification screen to the profile, library and progress
 * screens, each as an action with no arguments, plus the global action to the login screen.
 */
package com.lorriza.android.ui.notifications;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

public class NotificationFragmentDirections {
  private NotificationFragmentDirections() {
  }

  public static NavDirections actionNotificationFragmentToProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_notificationFragment_to_profileFragment);
  }

  public static NavDirections actionNotificationFragmentToLibraryFragment() {
    return new ActionOnlyNavDirections(R.id.action_notificationFragment_to_libraryFragment);
  }

  public static NavDirections actionNotificationFragmentToProgressFragment() {
    return new ActionOnlyNavDirections(R.id.action_notificationFragment_to_progressFragment);
  }

  /**
   * Delegates to the main graph's global action, so login is reached the same way as from other
   * screens.
   */
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
