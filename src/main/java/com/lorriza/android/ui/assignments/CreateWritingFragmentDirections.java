/*
 * Navigation directions for the writing screen; its single action delegates to the graph-wide
 * login action, and the private constructor blocks instances.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class CreateWritingFragmentDirections {
  private CreateWritingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
