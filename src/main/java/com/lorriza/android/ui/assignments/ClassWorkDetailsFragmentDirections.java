/*
 * Lets the class work details screen reach login through the global action defined on the shared
 * app graph.
 */
package com.lorriza.android.ui.assignments;

import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class ClassWorkDetailsFragmentDirections {
  private ClassWorkDetailsFragmentDirections() {
  }

  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
