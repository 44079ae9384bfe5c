/*
 * Offers this activity the graph-wide login action by returning
 * MainAppNavGraphDirections.actionGlobalLoginFragment unchanged.
 */
package com.lorriza.android.ui.library.offlineRead.html5;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class Html5OfflineActivityDirections {
  private Html5OfflineActivityDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
