/*
 * Forwards the global navigation to the login screen by returning the nav-graph's shared action,
 * so code using this class can reach that destination.
 */
package com.lorriza.android.ui.library;

import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class LibraryFragmentFilterDirections {
  private LibraryFragmentFilterDirections() {
  }

  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
