/*
 * Gives this screen the global action to the login destination, taken from the main graph's
 * directions; the private constructor blocks instantiation.
 */
package com.lorriza.android.ui.personalInformation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class PersonalHostFragmentDirections {
  private PersonalHostFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
