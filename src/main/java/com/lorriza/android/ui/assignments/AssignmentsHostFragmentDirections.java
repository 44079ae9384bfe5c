/*
 * Builds the navigation requests that leave the assignments host screen. Most actions carry no
 * arguments and are wrapped in ActionOnlyNavDirections with a fixed action id, while the login
 * action is delegated to the app-wide graph directions. The display-activity action is the only
 * one with arguments. Callers get a builder from its factory method and chain its setters, and
 * navigation then reads getArguments and getActionId from that builder.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

import java.util.HashMap;

/**
 * Holds only static factories, and the private constructor keeps it from being instantiated.
 */
public class AssignmentsHostFragmentDirections {
  private AssignmentsHostFragmentDirections() {
  }

  /**
   * Delegates to the shared graph directions, so this screen reaches login through the same global
   * action.
   */
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }

  public static NavDirections actionAssignmentsHostFragmentToNotificationFragment() {
    // These no-argument actions give an empty argument bundle, so only the action id tells them
    // apart.
    return new ActionOnlyNavDirections(R.id.action_assignmentsHostFragment_to_notificationFragment);
  }

  public static NavDirections actionAssignmentsHostFragmentToProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_assignmentsHostFragment_to_profileFragment);
  }

  public static NavDirections actionAssignmentsHostFragmentToFilterSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_assignmentsHostFragment_to_filterSettingsFragment);
  }

  public static NavDirections actionAssignmentsHostFragmentToAssignmentsClassResultsFragment() {
    return new ActionOnlyNavDirections(R.id.action_assignmentsHostFragment_to_assignmentsClassResultsFragment);
  }

  public static NavDirections actionAssignmentsHostFragmentToCreateAssignmentFragment() {
    return new ActionOnlyNavDirections(R.id.action_assignmentsHostFragment_to_createAssignmentFragment);
  }

  public static NavDirections actionAssignmentsHostFragmentToAssignmentsFilterFragment() {
    return new ActionOnlyNavDirections(R.id.action_assignmentsHostFragment_to_assignmentsFilterFragment);
  }

  public static NavDirections actionAssignmentsHostFragmentToGeneralFilterFragment() {
    return new ActionOnlyNavDirections(R.id.action_assignmentsHostFragment_to_generalFilterFragment);
  }

  public static NavDirections actionAssignmentsHostFragmentToAssignmentsEditFragment() {
    return new ActionOnlyNavDirections(R.id.action_assignmentsHostFragment_to_assignmentsEditFragment);
  }

  /**
   * Each call returns a new builder with its own empty map, so setters on one builder never affect
   * another.
   */
  public static ActionAssignmentsHostFragmentToAssignmentDisplayActivity actionAssignmentsHostFragmentToAssignmentDisplayActivity(
      ) {
    return new ActionAssignmentsHostFragmentToAssignmentDisplayActivity();
  }

  public static NavDirections actionAssignmentsHostFragmentToCreateEssayFragment() {
    return new ActionOnlyNavDirections(R.id.action_assignmentsHostFragment_to_createEssayFragment);
  }

  /**
   * A key is in the map only after its setter has run. getArguments fills in defaults for missing
   * keys, but equals and hashCode treat a missing key differently from one set to its default.
   */
  public static class ActionAssignmentsHostFragmentToAssignmentDisplayActivity implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAssignmentsHostFragmentToAssignmentDisplayActivity() {
    }

    @NonNull
    public ActionAssignmentsHostFragmentToAssignmentDisplayActivity setActivityId(int activityId) {
      this.arguments.put("activityId", activityId);
      return this;
    }

    @NonNull
    public ActionAssignmentsHostFragmentToAssignmentDisplayActivity setPackageId(int packageId) {
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public ActionAssignmentsHostFragmentToAssignmentDisplayActivity setPackageTitle(
        @NonNull String packageTitle) {
      // The null check enforces the annotation at runtime, since a Java caller can still pass
      // null.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @NonNull
    public ActionAssignmentsHostFragmentToAssignmentDisplayActivity setAnswers(
        @NonNull String answers) {
      if (answers == null) {
        throw new IllegalArgumentException("Argument \"answers\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answers", answers);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // All four keys are always written, with 0 for an unset id and an empty string for an unset
      // text field. After only setPackageId(7), the bundle holds activityId 0, packageId 7 and two
      // empty strings.
      Bundle __result = new Bundle();
      if (arguments.containsKey("activityId")) {
        int activityId = (int) arguments.get("activityId");
        __result.putInt("activityId", activityId);
      } else {
        __result.putInt("activityId", 0);
      }
      if (arguments.containsKey("packageId")) {
        int packageId = (int) arguments.get("packageId");
        __result.putInt("packageId", packageId);
      } else {
        __result.putInt("packageId", 0);
      }
      if (arguments.containsKey("packageTitle")) {
        String packageTitle = (String) arguments.get("packageTitle");
        __result.putString("packageTitle", packageTitle);
      } else {
        __result.putString("packageTitle", "");
      }
      if (arguments.containsKey("answers")) {
        String answers = (String) arguments.get("answers");
        __result.putString("answers", answers);
      } else {
        __result.putString("answers", "");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_assignmentsHostFragment_to_assignmentDisplayActivity;
    }

    @SuppressWarnings("unchecked")
    public int getActivityId() {
      return (int) arguments.get("activityId");
    }

    @SuppressWarnings("unchecked")
    public int getPackageId() {
      return (int) arguments.get("packageId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPackageTitle() {
      // Returns null when the setter was never called, and equals, hashCode and toString handle
      // that case.
      return (String) arguments.get("packageTitle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAnswers() {
      return (String) arguments.get("answers");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAssignmentsHostFragmentToAssignmentDisplayActivity that = (ActionAssignmentsHostFragmentToAssignmentDisplayActivity) object;
      // A key set on one side and missing on the other fails here even when the set value is the
      // default. So setActivityId(0) does not equal an untouched builder, although both produce
      // the same Bundle.
      if (arguments.containsKey("activityId") != that.arguments.containsKey("activityId")) {
        return false;
      }
      if (arguments.containsKey("activityId") && getActivityId() != that.getActivityId()) {
        return false;
      }
      if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
        return false;
      }
      if (arguments.containsKey("packageId") && getPackageId() != that.getPackageId()) {
        return false;
      }
      if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
        return false;
      }
      if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
        return false;
      }
      if (arguments.containsKey("answers") != that.arguments.containsKey("answers")) {
        return false;
      }
      if (getAnswers() != null ? !getAnswers().equals(that.getAnswers()) : that.getAnswers() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With only activityId 5 set, 31*1+5 gives 36, then 1116, 34596 and 1072476 as the three
      // unset fields each add 0, and finally the action id is folded in.
      result = 31 * result + (arguments.containsKey("activityId") ? getActivityId() : 0);
      result = 31 * result + (arguments.containsKey("packageId") ? getPackageId() : 0);
      result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
      result = 31 * result + (getAnswers() != null ? getAnswers().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the ids straight from the map, so an unset id prints as null rather than throwing as
      // the getters would.
      return "ActionAssignmentsHostFragmentToAssignmentDisplayActivity(actionId=" + getActionId() + "){"
          + "activityId=" + arguments.get("activityId")
          + ", packageId=" + arguments.get("packageId")
          + ", packageTitle=" + getPackageTitle()
          + ", answers=" + getAnswers()
          + "}";
    }
  }
}
