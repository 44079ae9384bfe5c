/*
 * Navigation directions from the homework details screen; its one action is the login action taken
 * from MainAppNavGraphDirections.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class HomeWorkDetailsFragmentDirections {
  private HomeWorkDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
