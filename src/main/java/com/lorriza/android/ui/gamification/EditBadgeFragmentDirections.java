/*
 * Exposes the graph-wide action to the login screen from the badge editing screen by delegating to
 * MainAppNavGraphDirections.
 */
package com.lorriza.android.ui.gamification;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class EditBadgeFragmentDirections {
  private EditBadgeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
