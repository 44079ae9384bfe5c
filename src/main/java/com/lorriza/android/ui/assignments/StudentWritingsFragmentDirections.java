/*
 * Navigation directions for the student writings screen, with only the global login action,
 * delegated to the main graph's directions.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class StudentWritingsFragmentDirections {
  private StudentWritingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
