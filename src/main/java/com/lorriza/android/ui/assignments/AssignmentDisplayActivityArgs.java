/*
 * Carries the four navigation arguments of the assignment display screen in a private map keyed by
 * argument name: two ints, activityId and packageId, and two strings, packageTitle and answers.
 * fromBundle and fromSavedStateHandle always fill all four keys and use 0 or "" for any absent
 * one. toBundle and toSavedStateHandle write the same four keys back with the same defaults, so a
 * round trip keeps the values. The Builder starts empty or copies an existing instance's map, and
 * build copies its map into a new instance, so later builder changes never reach an object already
 * built. equals, hashCode and toString all read through the getters.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AssignmentDisplayActivityArgs implements NavArgs {
    /**
     * Maps argument names to boxed Integer or String values. The getters cast and unbox, so a key
     * missing here makes the int getters throw NullPointerException. Both factories put all four
     * keys, so instances they create always hold every key.
     */
    private final HashMap arguments = new HashMap();

    private AssignmentDisplayActivityArgs() {
    }

    /**
     * Called only from Builder.build. It copies the entries rather than keeping the builder's map,
     * so the new instance does not share state with the builder.
     */
    private AssignmentDisplayActivityArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static AssignmentDisplayActivityArgs fromBundle(@NonNull Bundle bundle) {
        AssignmentDisplayActivityArgs __result = new AssignmentDisplayActivityArgs();
        // Sets this class's loader on the bundle before any value is read, so the bundle unparcels
        // its contents with the app's class loader.
        bundle.setClassLoader(AssignmentDisplayActivityArgs.class.getClassLoader());
        // A missing key falls back to 0, so a bundle without activityId gives getActivityId() of 0
        // instead of an error.
        if (bundle.containsKey("activityId")) {
            int activityId;
            activityId = bundle.getInt("activityId");
            __result.arguments.put("activityId", activityId);
        } else {
            __result.arguments.put("activityId", 0);
        }
        if (bundle.containsKey("packageId")) {
            int packageId;
            packageId = bundle.getInt("packageId");
            __result.arguments.put("packageId", packageId);
        } else {
            __result.arguments.put("packageId", 0);
        }
        if (bundle.containsKey("packageTitle")) {
            String packageTitle;
            packageTitle = bundle.getString("packageTitle");
            // A key that is present but holds null is rejected rather than defaulted. A bundle
            // holding packageTitle as null throws IllegalArgumentException, while a bundle with no
            // packageTitle key gets "".
            if (packageTitle == null) {
                throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("packageTitle", packageTitle);
        } else {
            __result.arguments.put("packageTitle", "");
        }
        if (bundle.containsKey("answers")) {
            String answers;
            answers = bundle.getString("answers");
            if (answers == null) {
                throw new IllegalArgumentException("Argument \"answers\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("answers", answers);
        } else {
            __result.arguments.put("answers", "");
        }
        return __result;
    }

    /**
     * Matches fromBundle key for key, with the same defaults and the same null checks, but reads
     * from a SavedStateHandle instead of a Bundle.
     */
    @NonNull
    @RequiresApi(
            api = 27
    )
    public static AssignmentDisplayActivityArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        AssignmentDisplayActivityArgs __result = new AssignmentDisplayActivityArgs();
        if (savedStateHandle.contains("activityId")) {
            int activityId;
            // get returns the stored object, which is unboxed to int here. An activityId stored
            // with a null value would throw NullPointerException at this unboxing instead of
            // taking the 0 default.
            activityId = savedStateHandle.get("activityId");
            __result.arguments.put("activityId", activityId);
        } else {
            __result.arguments.put("activityId", 0);
        }
        if (savedStateHandle.contains("packageId")) {
            int packageId;
            packageId = savedStateHandle.get("packageId");
            __result.arguments.put("packageId", packageId);
        } else {
            __result.arguments.put("packageId", 0);
        }
        if (savedStateHandle.contains("packageTitle")) {
            String packageTitle;
            packageTitle = savedStateHandle.get("packageTitle");
            if (packageTitle == null) {
                throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("packageTitle", packageTitle);
        } else {
            __result.arguments.put("packageTitle", "");
        }
        if (savedStateHandle.contains("answers")) {
            String answers;
            answers = savedStateHandle.get("answers");
            if (answers == null) {
                throw new IllegalArgumentException("Argument \"answers\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("answers", answers);
        } else {
            __result.arguments.put("answers", "");
        }
        return __result;
    }

    /**
     * Unboxes the stored Integer. This throws NullPointerException when the key was never set, for
     * example on an instance built by an empty Builder without setActivityId.
     */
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
    @NonNull
    public Bundle toBundle() {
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

    @SuppressWarnings("unchecked")
    @RequiresApi(
            api = 27
    )
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("activityId")) {
            int activityId = (int) this.arguments.get("activityId");
            __result.set("activityId", activityId);
        } else {
            __result.set("activityId", 0);
        }
        if (this.arguments.containsKey("packageId")) {
            int packageId = (int) this.arguments.get("packageId");
            __result.set("packageId", packageId);
        } else {
            __result.set("packageId", 0);
        }
        if (this.arguments.containsKey("packageTitle")) {
            String packageTitle = (String) this.arguments.get("packageTitle");
            __result.set("packageTitle", packageTitle);
        } else {
            __result.set("packageTitle", "");
        }
        if (this.arguments.containsKey("answers")) {
            String answers = (String) this.arguments.get("answers");
            __result.set("answers", answers);
        } else {
            __result.set("answers", "");
        }
        return __result;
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
        AssignmentDisplayActivityArgs that = (AssignmentDisplayActivityArgs) object;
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
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four values in a fixed order with multiplier 31. Example: activityId 2,
        // packageId 5 and both strings "" (hash 0) give 31*1+2=33, then 31*33+5=1028, then 31868,
        // then 987908. Equal instances hold equal values, so they hash alike.
        int result = 1;
        result = 31 * result + getActivityId();
        result = 31 * result + getPackageId();
        result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
        result = 31 * result + (getAnswers() != null ? getAnswers().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AssignmentDisplayActivityArgs{"
                + "activityId=" + getActivityId()
                + ", packageId=" + getPackageId()
                + ", packageTitle=" + getPackageTitle()
                + ", answers=" + getAnswers()
                + "}";
    }

    /**
     * Mutable helper for putting together or changing an argument set before build. Each setter
     * returns this, so calls can be chained.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Copies every entry from the original, so setters called on this builder leave the
         * original unchanged.
         */
        public Builder(@NonNull AssignmentDisplayActivityArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AssignmentDisplayActivityArgs build() {
            AssignmentDisplayActivityArgs result = new AssignmentDisplayActivityArgs(arguments);
            return result;
        }

        @NonNull
        public AssignmentDisplayActivityArgs.Builder setActivityId(int activityId) {
            this.arguments.put("activityId", activityId);
            return this;
        }

        @NonNull
        public AssignmentDisplayActivityArgs.Builder setPackageId(int packageId) {
            this.arguments.put("packageId", packageId);
            return this;
        }

        @NonNull
        public AssignmentDisplayActivityArgs.Builder setPackageTitle(@NonNull String packageTitle) {
            // Checks for null at run time because the @NonNull annotation alone does not stop a
            // null argument. This setter therefore never stores a null string.
            if (packageTitle == null) {
                throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("packageTitle", packageTitle);
            return this;
        }

        @NonNull
        public AssignmentDisplayActivityArgs.Builder setAnswers(@NonNull String answers) {
            if (answers == null) {
                throw new IllegalArgumentException("Argument \"answers\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("answers", answers);
            return this;
        }

        /**
         * Follows the same unboxing rule as the outer getter. It throws until setActivityId has
         * been called or the key was copied from an original.
         */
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
    }
}
