/*
 * Exposes this screen's one navigation action, the global move to the login fragment, by
 * delegating to the app-wide graph's directions.
 */
package com.lorriza.android.ui.library.onlineRead.ePub;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class EpubOnlineActivityDirections {
  private EpubOnlineActivityDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
