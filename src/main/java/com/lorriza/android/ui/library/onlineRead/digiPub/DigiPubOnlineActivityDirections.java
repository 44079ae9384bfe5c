/*
 * Exposes the reader's single navigation action, a global jump to the login screen, by delegating
 * to the app graph's directions.
 */
package com.lorriza.android.ui.library.onlineRead.digiPub;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class DigiPubOnlineActivityDirections {
  private DigiPubOnlineActivityDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
