/*
 * Offers the avatar editor only a global action back to the login screen, taken from the main app
 * graph's directions.
 */
package com.lorriza.android.ui.gamification;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

@SuppressWarnings("all")
public class EditAvatarFragmentDirections {
  private EditAvatarFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
