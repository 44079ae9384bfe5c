/*
 * Navigation actions available from the profile screen: three actions that carry no arguments,
 * plus the graph-wide login action.
 */
package com.lorriza.android.ui.personalInformation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

public class ProfileFragmentDirections {
  /**
   * Private constructor; only the static factory methods are used.
   */
  private ProfileFragmentDirections() {
  }

  public static NavDirections actionProfileFragmentToNotificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_notificationFragment);
  }

  public static NavDirections actionProfileFragmentToLibraryFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_libraryFragment);
  }

  public static NavDirections actionProfileFragmentToProgressFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_progressFragment);
  }

  /**
   * Delegates to the graph-level directions so the global login action is shared.
   */
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
