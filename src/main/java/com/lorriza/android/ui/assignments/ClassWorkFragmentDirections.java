/*
 * Static factories for the navigation actions out of the class work screen. Three build directions
 * with no arguments from an action id, and one returns the login action taken from
 * MainAppNavGraphDirections. Callers pass the result to a NavController's navigate call.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

/**
 * Holds only static methods, and the private constructor keeps it from being instantiated.
 */
public class ClassWorkFragmentDirections {
  private ClassWorkFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionClassworkFragmentToClassWorkNotesFragment() {
    return new ActionOnlyNavDirections(R.id.action_classworkFragment_to_classWorkNotesFragment);
  }

  @NonNull
  public static NavDirections actionClassworkFragmentToClassWorkEditFragment() {
    return new ActionOnlyNavDirections(R.id.action_classworkFragment_to_classWorkEditFragment);
  }

  @NonNull
  public static NavDirections actionClassworkFragmentToClassWorkDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.action_classworkFragment_to_classWorkDetailsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
