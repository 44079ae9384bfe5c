/*
 * Exposes one navigation action from this screen by delegating to the app-wide graph's global
 * action that leads to the login fragment.
 */
package com.lorriza.android.ui.library.offlineRead.ePub;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class EpubOfflineActivityDirections {
  private EpubOfflineActivityDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
