/*
 * Static navigation directions out of the create-assignment screen: one action with no arguments
 * leads to the exercise picker, and the other is the login action taken from
 * MainAppNavGraphDirections.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

/**
 * Holds static factories only, and the private constructor blocks instances.
 */
public class CreateAssignmentFragmentDirections {
  private CreateAssignmentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCreateAssignmentFragmentToPickExerciseToAssignFragment() {
    return new ActionOnlyNavDirections(R.id.action_createAssignmentFragment_to_pickExerciseToAssignFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
