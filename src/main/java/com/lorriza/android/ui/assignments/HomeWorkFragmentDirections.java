/*
 * Static NavDirections factories for the homework list screen; the private constructor blocks
 * instantiation. Each local action wraps a generated action id in ActionOnlyNavDirections, which
 * carries no arguments. Destinations needing "id" or "note" therefore get them from a separate
 * Bundle, as HomeWorkFragment does when it navigates by destination id.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

public class HomeWorkFragmentDirections {
  private HomeWorkFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeworkFragmentToCreateHomeworkFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeworkFragment_to_createHomeworkFragment);
  }

  @NonNull
  public static NavDirections actionHomeworkFragmentToHomeWorkEditFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeworkFragment_to_homeWorkEditFragment);
  }

  @NonNull
  public static NavDirections actionHomeworkFragmentToHomeWorkDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeworkFragment_to_homeWorkDetailsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    // The global login action is delegated to the main graph's directions.
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
