/*
 * Navigation directions for the exercise picker. One argument-free action leads to the assign
 * screen, and one global login action is delegated to the main graph's directions.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

public class PickExerciseToAssignFragmentDirections {
  private PickExerciseToAssignFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPickExerciseToAssignFragmentToAssignFragment() {
    return new ActionOnlyNavDirections(R.id.action_pickExerciseToAssignFragment_to_assignFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
