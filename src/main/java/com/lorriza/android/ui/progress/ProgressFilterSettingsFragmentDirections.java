/*
 * Gives this screen its navigation actions; the only one forwards to the graph-wide global action
 * leading to the login fragment.
 */
package com.lorriza.android.ui.progress;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class ProgressFilterSettingsFragmentDirections {
  private ProgressFilterSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
