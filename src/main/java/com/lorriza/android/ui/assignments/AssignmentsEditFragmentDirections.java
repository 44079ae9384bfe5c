/*
 * Exposes the app-wide login navigation action for this screen by delegating to
 * MainAppNavGraphDirections, and its private constructor prevents instances.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class AssignmentsEditFragmentDirections {
  private AssignmentsEditFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
