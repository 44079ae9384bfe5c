/*
 * Builds the navigation action from the class results screen to the assignment display screen, and
 * also re-exposes the global login action. The nested action collects the four arguments into a
 * map through chained setters. getArguments turns them into a Bundle, filling 0 or "" for any
 * unset key, with the same key names that AssignmentDisplayActivityArgs.fromBundle reads.
 * getActionId supplies the action's resource id, and equals and hashCode take it into account too.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

import java.util.HashMap;

public class AssignmentsClassResultsFragmentDirections {
    private AssignmentsClassResultsFragmentDirections() {
    }

    @NonNull
    public static ActionAssignmentClassResultsToAssignmentDisplay actionAssignmentClassResultsToAssignmentDisplay() {
        return new ActionAssignmentClassResultsToAssignmentDisplay();
    }

    @NonNull
    public static NavDirections actionGlobalLoginFragment() {
        return MainAppNavGraphDirections.actionGlobalLoginFragment();
    }

    public static class ActionAssignmentClassResultsToAssignmentDisplay implements NavDirections {
        /**
         * Holds only the keys whose setters were called. getArguments covers missing keys with
         * defaults, but the int getters throw NullPointerException on an unset key.
         */
        private final HashMap arguments = new HashMap();

        private ActionAssignmentClassResultsToAssignmentDisplay() {
        }

        /**
         * Each setter stores its value and returns this, allowing the chained calls the results
         * fragment makes.
         */
        @NonNull
        public ActionAssignmentClassResultsToAssignmentDisplay setActivityId(int activityId) {
            this.arguments.put("activityId", activityId);
            return this;
        }

        @NonNull
        public ActionAssignmentClassResultsToAssignmentDisplay setPackageId(int packageId) {
            this.arguments.put("packageId", packageId);
            return this;
        }

        @NonNull
        public ActionAssignmentClassResultsToAssignmentDisplay setPackageTitle(
                @NonNull String packageTitle) {
            // Rejects null at run time, so a null title fails here rather than reaching the
            // bundle.
            if (packageTitle == null) {
                throw new IllegalArgumentException(
                        "Argument \"packageTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("packageTitle", packageTitle);
            return this;
        }

        @NonNull
        public ActionAssignmentClassResultsToAssignmentDisplay setAnswers(@NonNull String answers) {
            if (answers == null) {
                throw new IllegalArgumentException("Argument \"answers\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("answers", answers);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Every key is written whether or not it was set. Example: an action with only
            // setActivityId(7) yields activityId 7, packageId 0, packageTitle "" and answers "".
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("activityId")) {
                int activityId = (int) this.arguments.get("activityId");
                __result.putInt("activityId", activityId);
            } else {
                __result.putInt("activityId", 0);
            }
            if (this.arguments.containsKey("packageId")) {
                int packageId = (int) this.arguments.get("packageId");
                __result.putInt("packageId", packageId);
            } else {
                __result.putInt("packageId", 0);
            }
            if (this.arguments.containsKey("packageTitle")) {
                String packageTitle = (String) this.arguments.get("packageTitle");
                __result.putString("packageTitle", packageTitle);
            } else {
                __result.putString("packageTitle", "");
            }
            if (this.arguments.containsKey("answers")) {
                String answers = (String) this.arguments.get("answers");
                __result.putString("answers", answers);
            } else {
                __result.putString("answers", "");
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // Resource id of this action; equals, hashCode and toString include it.
            return R.id.action_assignmentClassResults_to_AssignmentDisplay;
        }

        public int getActivityId() {
            return (int) this.arguments.get("activityId");
        }

        public int getPackageId() {
            return (int) this.arguments.get("packageId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPackageTitle() {
            return (String) this.arguments.get("packageTitle");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getAnswers() {
            return (String) this.arguments.get("answers");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAssignmentClassResultsToAssignmentDisplay that = (ActionAssignmentClassResultsToAssignmentDisplay) object;
            if (this.arguments.containsKey("activityId") != that.arguments.containsKey("activityId")) {
                return false;
            }
            if (getActivityId() != that.getActivityId()) {
                return false;
            }
            if (this.arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
                return false;
            }
            if (getPackageId() != that.getPackageId()) {
                return false;
            }
            if (this.arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
                return false;
            }
            if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
                return false;
            }
            if (this.arguments.containsKey("answers") != that.arguments.containsKey("answers")) {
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
            // Combines the four arguments in the same order as
            // AssignmentDisplayActivityArgs.hashCode, then adds the action id as a fifth term.
            int result = 1;
            result = 31 * result + getActivityId();
            result = 31 * result + getPackageId();
            result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
            result = 31 * result + (getAnswers() != null ? getAnswers().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Puts the action id before the argument list; it reads values through the int
            // getters, so it also needs every int key to be set.
            return "ActionAssignmentClassResultsToAssignmentDisplay(actionId=" + getActionId() + "){"
                    + "activityId=" + getActivityId()
                    + ", packageId=" + getPackageId()
                    + ", packageTitle=" + getPackageTitle()
                    + ", answers=" + getAnswers()
                    + "}";
        }
    }
}
