/*
 * Provides this screen's navigation actions, which consist only of the global action to the login
 * screen.
 */
package com.lorriza.android.ui.onlineLessons;

import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class OnlineLessonDescriptionFragmentDirections {
  private OnlineLessonDescriptionFragmentDirections() {
  }

  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
