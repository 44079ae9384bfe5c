/*
 * Gives MissionDisplayActivity a static entry to the global login action, returning whatever
 * NavDirections MainAppNavGraphDirections supplies; the private constructor blocks instantiation.
 */
package com.lorriza.android.ui.gamification;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class MissionDisplayActivityDirections {
  private MissionDisplayActivityDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
