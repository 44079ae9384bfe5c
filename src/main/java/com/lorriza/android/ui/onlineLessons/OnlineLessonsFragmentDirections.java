/*
 * Builds navigation directions for the three actions leaving the online lessons screen, plus the
 * global login action, which it forwards to the main graph's directions. None of these actions
 * carries arguments, so data for a destination has to travel separately, as the fragment does with
 * a bundle.
 */
package com.lorriza.android.ui.onlineLessons;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

public class OnlineLessonsFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private OnlineLessonsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOnlineLessonsFragmentToOnlineLessonDescriptionFragment() {
    return new ActionOnlyNavDirections(R.id.action_onlineLessonsFragment_to_onlineLessonDescriptionFragment);
  }

  @NonNull
  public static NavDirections actionOnlineLessonsFragmentToOnlineLessonEditFragment() {
    return new ActionOnlyNavDirections(R.id.action_onlineLessonsFragment_to_onlineLessonEditFragment);
  }

  @NonNull
  public static NavDirections actionOnlineLessonsFragmentToCreateOnlineLessonFragment() {
    return new ActionOnlyNavDirections(R.id.action_onlineLessonsFragment_to_createOnlineLessonFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
