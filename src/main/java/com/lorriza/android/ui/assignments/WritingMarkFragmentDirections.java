/*
 * Navigation helper for the mark screen that exposes the graph-wide action to the login fragment
 * by delegating to MainAppNavGraphDirections; it cannot be instantiated.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

@SuppressWarnings({"unchecked", "deprecation"})
public class WritingMarkFragmentDirections {
  private WritingMarkFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
