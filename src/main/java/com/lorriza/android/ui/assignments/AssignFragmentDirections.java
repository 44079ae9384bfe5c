/*
 * Static factories for navigation from the assign screen: one delegates to the graph-wide login
 * action, the other wraps the back-to-list action id with no arguments.
 */
package com.lorriza.android.ui.assignments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

public class AssignFragmentDirections {
  private AssignFragmentDirections() {
  }

  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }

  public static NavDirections actionBackToAssignmentList() {
    return new ActionOnlyNavDirections(R.id.action_back_to_assignment_list);
  }
}
