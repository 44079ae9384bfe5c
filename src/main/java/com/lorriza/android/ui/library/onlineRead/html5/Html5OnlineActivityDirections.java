/*
 * Gives this activity the global navigation action to the login fragment by delegating to the main
 * graph's generated directions.
 */
package com.lorriza.android.ui.library.onlineRead.html5;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class Html5OnlineActivityDirections {
  private Html5OnlineActivityDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
