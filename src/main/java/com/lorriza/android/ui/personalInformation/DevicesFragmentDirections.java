/*
 * Exposes the app-wide login navigation action for this screen by delegating to the main graph's
 * generated directions; it has no instances.
 */
package com.lorriza.android.ui.personalInformation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class DevicesFragmentDirections {
  private DevicesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
