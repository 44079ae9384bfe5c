/*
 * Exposes this fragment's login navigation by delegating to the graph-wide global action; it
 * cannot be instantiated.
 */
package com.lorriza.android.ui.privacy;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class AboutFragmentDirections {
  private AboutFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
