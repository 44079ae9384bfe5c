/*
 * Carries the two navigation arguments of the HTML5 reader screen: an int package id and a
 * non-null package title. fromBundle and fromSavedStateHandle read them and fill missing keys with
 * 0 and the empty string. They reject a title key that is present but null. toBundle and
 * toSavedStateHandle write the same keys back, with the same defaults for absent entries. Builder
 * lets callers create or copy a set of arguments, and equals, hashCode and toString all go through
 * the two getters.
 */
package com.lorriza.android.ui.library.onlineRead.html5;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class Html5OnlineActivityArgs implements NavArgs {

  /**
   * Raw map keyed by "packageId" and "packageTitle"; values are boxed Integer and String, unboxed
   * and cast by the getters.
   */
  private final HashMap arguments = new HashMap();

  private Html5OnlineActivityArgs() {
  }

  /**
   * Used by Builder.build; copies the builder's entries so later builder changes do not reach this
   * instance.
   */
  private Html5OnlineActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static Html5OnlineActivityArgs fromBundle(Bundle bundle) {
    Html5OnlineActivityArgs __result = new Html5OnlineActivityArgs();
    // The bundle must not be null, since this call already dereferences it.
    bundle.setClassLoader(Html5OnlineActivityArgs.class.getClassLoader());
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
      // A present but null title is refused rather than replaced by the default.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument "
            + "\"packageTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("packageTitle", packageTitle);
    } else {
      __result.arguments.put("packageTitle", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static Html5OnlineActivityArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    Html5OnlineActivityArgs __result = new Html5OnlineActivityArgs();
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
        throw new IllegalArgumentException("Argument "
            + "\"packageTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("packageTitle", packageTitle);
    } else {
      __result.arguments.put("packageTitle", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPackageId() {
    // Unboxing fails if the key is absent, which can only happen for instances made by a Builder
    // without setPackageId.
    return (int) arguments.get("packageId");
  }

  @SuppressWarnings("unchecked")
  public String getPackageTitle() {
    return (String) arguments.get("packageTitle");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Absent keys fall back to the same defaults fromBundle uses, so a round trip keeps both
    // values.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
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
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    Html5OnlineActivityArgs that = (Html5OnlineActivityArgs) object;
    // Key presence is compared first, so an instance missing a key never equals one that has it.
    if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
      return false;
    }
    if (getPackageId() != that.getPackageId()) {
      return false;
    }
    if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
      return false;
    }
    // Titles are compared by content; the null branches only matter for Builder-made instances
    // without a title.
    if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: id 5 and title "A" give 31 * (31 + 5) + 65 = 1181.
    result = 31 * result + getPackageId();
    result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Html5OnlineActivityArgs{"
        + "packageId=" + getPackageId()
        + ", packageTitle=" + getPackageTitle()
        + "}";
  }

  /**
   * Build requires both setters to have been called, or a copied original, before the getters or
   * hashCode are used on the result.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so the builder can change values without touching the original.
     */
    public Builder(Html5OnlineActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Html5OnlineActivityArgs build() {
      Html5OnlineActivityArgs result = new Html5OnlineActivityArgs(arguments);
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
      // Mirrors the non-null rule of fromBundle, so a built instance never holds a null title.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPackageId() {
      return (int) arguments.get("packageId");
    }

    @SuppressWarnings("unchecked")
    public String getPackageTitle() {
      return (String) arguments.get("packageTitle");
    }
  }
}
