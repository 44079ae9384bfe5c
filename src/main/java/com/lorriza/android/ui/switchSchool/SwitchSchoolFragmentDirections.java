/*
 * Exposes the navigation graph's global login action for this screen by delegating to
 * MainAppNavGraphDirections; the private constructor prevents instances.
 */
package com.lorriza.android.ui.switchSchool;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class SwitchSchoolFragmentDirections {
  private SwitchSchoolFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
