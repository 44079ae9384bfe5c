/*
 * Carries the four launch arguments of MissionDisplayActivity (package id, title, format and
 * activity ids) in one string-keyed map, and converts them to and from a Bundle or a
 * SavedStateHandle. MissionDisplayActivity reads them back with fromBundle in onCreate, after
 * MissionsFragment has set the same four values on its navigation action. Both static readers
 * always store all four keys, putting in a default for any key the source lacks, so their getters
 * always find a value. A Builder holds only the keys that were set on it, and toBundle and
 * toSavedStateHandle fill in the same defaults for the rest.
 */
package com.lorriza.android.ui.gamification;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class MissionDisplayActivityArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; values are boxed Integer, String or String[] and are cast back
   * in each getter, so a key must only ever hold the type its getter expects.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used by the two static readers, which then fill the map directly.
   */
  private MissionDisplayActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  private MissionDisplayActivityArgs(HashMap argumentsMap) {
    // Copies the entries, so later puts on the Builder's map do not reach this instance; a
    // String[] value is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MissionDisplayActivityArgs fromBundle(@NonNull Bundle bundle) {
    MissionDisplayActivityArgs __result = new MissionDisplayActivityArgs();
    // Sets the class loader the Bundle uses when it unparcels its values, before any key is read.
    bundle.setClassLoader(MissionDisplayActivityArgs.class.getClassLoader());
    // A present key is read as is; an absent one is stored as 0.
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
      // A key that is present but holds null is rejected, while an absent key falls back to an
      // empty title; the format key below follows the same rule.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("packageTitle", packageTitle);
    } else {
      __result.arguments.put("packageTitle", "");
    }
    if (bundle.containsKey("packageFormat")) {
      String packageFormat;
      packageFormat = bundle.getString("packageFormat");
      if (packageFormat == null) {
        throw new IllegalArgumentException("Argument \"packageFormat\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("packageFormat", packageFormat);
    } else {
      __result.arguments.put("packageFormat", "");
    }
    // activityIds is the only nullable argument: a present key may hold null and an absent key is
    // stored as null, so callers must check getActivityIds; MissionDisplayActivity wraps it in
    // Objects.requireNonNull.
    if (bundle.containsKey("activityIds")) {
      String[] activityIds;
      activityIds = bundle.getStringArray("activityIds");
      __result.arguments.put("activityIds", activityIds);
    } else {
      __result.arguments.put("activityIds", null);
    }
    return __result;
  }

  /**
   * Mirrors fromBundle for a SavedStateHandle, with the same keys, defaults and null rules, but
   * with no class loader step.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static MissionDisplayActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MissionDisplayActivityArgs __result = new MissionDisplayActivityArgs();
    if (savedStateHandle.contains("packageId")) {
      int packageId;
      // The stored value is unboxed to int on assignment.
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
    if (savedStateHandle.contains("packageFormat")) {
      String packageFormat;
      packageFormat = savedStateHandle.get("packageFormat");
      if (packageFormat == null) {
        throw new IllegalArgumentException("Argument \"packageFormat\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("packageFormat", packageFormat);
    } else {
      __result.arguments.put("packageFormat", "");
    }
    if (savedStateHandle.contains("activityIds")) {
      String[] activityIds;
      activityIds = savedStateHandle.get("activityIds");
      __result.arguments.put("activityIds", activityIds);
    } else {
      __result.arguments.put("activityIds", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPackageId() {
    // Unboxes the stored Integer; instances from fromBundle or fromSavedStateHandle always hold
    // this key.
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

  /**
   * Writes every argument into a new Bundle under the key names fromBundle reads, so fromBundle
   * can read it back; keys missing from the map, which only a Builder can leave out, get the
   * defaults 0, an empty string and null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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

  /**
   * Same as toBundle but into a SavedStateHandle, matching the keys fromSavedStateHandle reads.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("packageId")) {
      int packageId = (int) arguments.get("packageId");
      __result.set("packageId", packageId);
    } else {
      __result.set("packageId", 0);
    }
    if (arguments.containsKey("packageTitle")) {
      String packageTitle = (String) arguments.get("packageTitle");
      __result.set("packageTitle", packageTitle);
    } else {
      __result.set("packageTitle", "");
    }
    if (arguments.containsKey("packageFormat")) {
      String packageFormat = (String) arguments.get("packageFormat");
      __result.set("packageFormat", packageFormat);
    } else {
      __result.set("packageFormat", "");
    }
    if (arguments.containsKey("activityIds")) {
      String[] activityIds = (String[]) arguments.get("activityIds");
      __result.set("activityIds", activityIds);
    } else {
      __result.set("activityIds", null);
    }
    return __result;
  }

  /**
   * Two instances match when each key is present in both or in neither and each value matches;
   * packageId compares as int and the two strings by equals.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // getClass rather than instanceof, so only the exact same class can match.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MissionDisplayActivityArgs that = (MissionDisplayActivityArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds each value in with the multiplier 31, starting from 1: for packageId 5 the first step
    // gives 31 * 1 + 5 = 36, and each later field multiplies the running total by 31 before adding
    // its own hash.
    result = 31 * result + getPackageId();
    result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
    result = 31 * result + (getPackageFormat() != null ? getPackageFormat().hashCode() : 0);
    // Arrays.hashCode hashes the array's contents and gives 0 for a null array.
    result = 31 * result + Arrays.hashCode(getActivityIds());
    return result;
  }

  @Override
  public String toString() {
    return "MissionDisplayActivityArgs{"
        + "packageId=" + getPackageId()
        + ", packageTitle=" + getPackageTitle()
        + ", packageFormat=" + getPackageFormat()
        + ", activityIds=" + getActivityIds()
        + "}";
  }

  /**
   * Collects arguments in its own map; build hands that map to the private constructor, which
   * copies it, so one Builder can produce several instances whose maps do not affect each other.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MissionDisplayActivityArgs original) {
      // Starts from a copy of an existing instance's values, so single fields can be changed.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public MissionDisplayActivityArgs build() {
      MissionDisplayActivityArgs result = new MissionDisplayActivityArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPackageId(int packageId) {
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPackageTitle(@NonNull String packageTitle) {
      // The non-null rule on title and format is also checked at run time, throwing
      // IllegalArgumentException, because the annotation alone does not stop a null passed from
      // Java.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPackageFormat(@NonNull String packageFormat) {
      if (packageFormat == null) {
        throw new IllegalArgumentException("Argument \"packageFormat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageFormat", packageFormat);
      return this;
    }

    /**
     * Accepts null, matching the nullable activityIds argument.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setActivityIds(@Nullable String[] activityIds) {
      this.arguments.put("activityIds", activityIds);
      return this;
    }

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
  }
}
