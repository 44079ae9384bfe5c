/*
 * Supplies the navigation actions available from the gamification host screen. Actions without
 * arguments are returned as ActionOnlyNavDirections built from an action id. The login action is
 * delegated to the graph-wide MainAppNavGraphDirections. The mission display action returns a
 * builder whose chained setters record arguments in a map, and getArguments turns that map into a
 * Bundle with defaults for anything unset. The outer class has only static members and a private
 * constructor.
 */
package com.lorriza.android.ui.gamification;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

import java.util.Arrays;
import java.util.HashMap;

public class GamificationHostFragmentDirections {
  private GamificationHostFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGameficationFragmentToAssignMissionsFragment() {
    // Carries only the action id, so the destination receives an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_gameficationFragment_to_assignMissionsFragment);
  }

  @NonNull
  public static ActionGameficationFragmentToMissionDisplayActivity actionGameficationFragmentToMissionDisplayActivity(
      ) {
    // Starts with no arguments set; callers chain the setters before navigating.
    return new ActionGameficationFragmentToMissionDisplayActivity();
  }

  @NonNull
  public static NavDirections actionGameficationFragmentToEditBadgeFragment() {
    return new ActionOnlyNavDirections(R.id.action_gameficationFragment_to_editBadgeFragment);
  }

  @NonNull
  public static NavDirections actionGameficationToAvatarThemes() {
    return new ActionOnlyNavDirections(R.id.action_gamefication_to_avatar_themes);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }

  public static class ActionGameficationFragmentToMissionDisplayActivity implements NavDirections {
    /**
     * Holds only the keys that a setter has stored. getArguments and equals both treat a missing
     * key differently from a stored default value.
     */
    private final HashMap arguments = new HashMap();

    private ActionGameficationFragmentToMissionDisplayActivity() {
    }

    @NonNull
    public ActionGameficationFragmentToMissionDisplayActivity setPackageId(int packageId) {
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public ActionGameficationFragmentToMissionDisplayActivity setPackageTitle(
        @NonNull String packageTitle) {
      // The @NonNull annotation is not enforced at run time, so a null is rejected here before it
      // reaches the map.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @NonNull
    public ActionGameficationFragmentToMissionDisplayActivity setPackageFormat(
        @NonNull String packageFormat) {
      if (packageFormat == null) {
        throw new IllegalArgumentException("Argument \"packageFormat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageFormat", packageFormat);
      return this;
    }

    @NonNull
    public ActionGameficationFragmentToMissionDisplayActivity setActivityIds(
        @Nullable String[] activityIds) {
      // A null array is accepted and stored, and the key still counts as present.
      this.arguments.put("activityIds", activityIds);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each absent key gets a default: packageId 0, both strings empty and activityIds null. For
      // example, after only setPackageId(7) the bundle holds packageId=7, packageTitle="",
      // packageFormat="" and activityIds=null.
      Bundle __result = new Bundle();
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
      if (arguments.containsKey("packageFormat")) {
        String packageFormat = (String) arguments.get("packageFormat");
        __result.putString("packageFormat", packageFormat);
      } else {
        __result.putString("packageFormat", "");
      }
      if (arguments.containsKey("activityIds")) {
        String[] activityIds = (String[]) arguments.get("activityIds");
        __result.putStringArray("activityIds", activityIds);
      } else {
        __result.putStringArray("activityIds", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_gameficationFragment_to_missionDisplayActivity;
    }

    /**
     * The getters read the map directly and apply none of the defaults that getArguments uses.
     */
    @SuppressWarnings("unchecked")
    public int getPackageId() {
      return (int) arguments.get("packageId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPackageTitle() {
      return (String) arguments.get("packageTitle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPackageFormat() {
      return (String) arguments.get("packageFormat");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String[] getActivityIds() {
      return (String[]) arguments.get("activityIds");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGameficationFragmentToMissionDisplayActivity that = (ActionGameficationFragmentToMissionDisplayActivity) object;
      // Key presence is compared before each value. So an instance given setPackageTitle("") is
      // not equal to one whose title was never set, although both produce the same argument
      // bundle.
      if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
        return false;
      }
      if (getPackageId() != that.getPackageId()) {
        return false;
      }
      if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
        return false;
      }
      if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
        return false;
      }
      if (arguments.containsKey("packageFormat") != that.arguments.containsKey("packageFormat")) {
        return false;
      }
      if (getPackageFormat() != null ? !getPackageFormat().equals(that.getPackageFormat()) : that.getPackageFormat() != null) {
        return false;
      }
      if (arguments.containsKey("activityIds") != that.arguments.containsKey("activityIds")) {
        return false;
      }
      if (getActivityIds() != null ? !getActivityIds().equals(that.getActivityIds()) : that.getActivityIds() != null) {
        return false;
      }
      // getActionId returns a constant, so this check never separates two instances of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines packageId, the two string hashes (0 for null), the array contents via
      // Arrays.hashCode and the action id, starting from 1 and multiplying by 31 at each step.
      int result = 1;
      result = 31 * result + getPackageId();
      result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
      result = 31 * result + (getPackageFormat() != null ? getPackageFormat().hashCode() : 0);
      result = 31 * result + Arrays.hashCode(getActivityIds());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and then each argument as read from the map.
      return "ActionGameficationFragmentToMissionDisplayActivity(actionId=" + getActionId() + "){"
          + "packageId=" + getPackageId()
          + ", packageTitle=" + getPackageTitle()
          + ", packageFormat=" + getPackageFormat()
          + ", activityIds=" + getActivityIds()
          + "}";
    }
  }
}
