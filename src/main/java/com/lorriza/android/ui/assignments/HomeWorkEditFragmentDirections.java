/*
 * Navigation directions for the edit screen, with only the global login action, delegated to the
 * main graph's directions.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class HomeWorkEditFragmentDirections {
  private HomeWorkEditFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
