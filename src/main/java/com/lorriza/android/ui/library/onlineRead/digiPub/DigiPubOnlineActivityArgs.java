/*
 * Carries the reader's two launch arguments, an int packageId and a non-null String packageTitle,
 * in a key map, and converts them to and from a Bundle or a SavedStateHandle. Both readers fill a
 * missing key with a default, 0 for the id and the empty string for the title, while a title that
 * is present but null is rejected with IllegalArgumentException. Builder either copies another
 * instance's map or starts empty and is filled through its setters, and build hands that map to
 * the private constructor. Builder sets no defaults, so both values must be set before build for
 * the getters to work.
 */
package com.lorriza.android.ui.library.onlineRead.digiPub;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DigiPubOnlineActivityArgs implements NavArgs {
  /**
   * The keys are "packageId" and "packageTitle", holding a boxed Integer and a String.
   */
  private final HashMap arguments = new HashMap();

  private DigiPubOnlineActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  private DigiPubOnlineActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DigiPubOnlineActivityArgs fromBundle(@NonNull Bundle bundle) {
    DigiPubOnlineActivityArgs __result = new DigiPubOnlineActivityArgs();
    // The bundle's class loader is set to this class's loader before any value is read from it.
    bundle.setClassLoader(DigiPubOnlineActivityArgs.class.getClassLoader());
    if (bundle.containsKey("packageId")) {
      int packageId;
      packageId = bundle.getInt("packageId");
      __result.arguments.put("packageId", packageId);
    } else {
      // A missing id falls back to 0, so getPackageId can always unbox it on instances made here.
      __result.arguments.put("packageId", 0);
    }
    if (bundle.containsKey("packageTitle")) {
      String packageTitle;
      packageTitle = bundle.getString("packageTitle");
      // A key that is present but null is an error, unlike a missing key, which falls back to the
      // empty title.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("packageTitle", packageTitle);
    } else {
      __result.arguments.put("packageTitle", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DigiPubOnlineActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DigiPubOnlineActivityArgs __result = new DigiPubOnlineActivityArgs();
    if (savedStateHandle.contains("packageId")) {
      int packageId;
      // This is auto-unboxed, so a null stored under packageId throws NullPointerException.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPackageId() {
    // Unboxes the stored Integer, and throws NullPointerException if the key was never set, as
    // with an empty Builder.
    return (int) arguments.get("packageId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPackageTitle() {
    return (String) arguments.get("packageTitle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // Missing keys are written as the same defaults the readers use, so a trip through fromBundle
    // gives back equal values.
    if (arguments.containsKey("packageId")) {
      int packageId = (int) arguments.get("packageId");
      __outBundle.putInt("packageId", packageId);
    } else {
      __outBundle.putInt("packageId", 0);
    }
    if (arguments.containsKey("packageTitle")) {
      String packageTitle = (String) arguments.get("packageTitle");
      __outBundle.putString("packageTitle", packageTitle);
    } else {
      __outBundle.putString("packageTitle", "");
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, writing defaults for any missing keys.
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("packageId")) {
      int packageId = (int) arguments.get("packageId");
      __outSavedStateHandle.set("packageId", packageId);
    } else {
      __outSavedStateHandle.set("packageId", 0);
    }
    if (arguments.containsKey("packageTitle")) {
      String packageTitle = (String) arguments.get("packageTitle");
      __outSavedStateHandle.set("packageTitle", packageTitle);
    } else {
      __outSavedStateHandle.set("packageTitle", "");
    }
    return __outSavedStateHandle;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DigiPubOnlineActivityArgs that = (DigiPubOnlineActivityArgs) object;
    // Key presence is compared before the values, so two instances differ if only one of them
    // holds a key.
    if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
      return false;
    }
    if (getPackageId() != that.getPackageId()) {
      return false;
    }
    if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
      return false;
    }
    // The title is compared null-safely by content, not by reference.
    if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // This combines the id and the title hash with 31. For example, id 5 and title "a" give
    // 31*(31*1+5)+97 = 1213.
    result = 31 * result + getPackageId();
    result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "DigiPubOnlineActivityArgs{"
        + "packageId=" + getPackageId()
        + ", packageTitle=" + getPackageTitle()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(DigiPubOnlineActivityArgs original) {
      // Starts from a copy of another instance's values, so single fields can be changed without
      // touching the original.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public DigiPubOnlineActivityArgs build() {
      // The private constructor copies the map, so later changes to this builder do not affect the
      // result.
      DigiPubOnlineActivityArgs result = new DigiPubOnlineActivityArgs(arguments);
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
      // A null title is rejected here as well, so the non-null rule holds on every path.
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
    @NonNull
    public String getPackageTitle() {
      return (String) arguments.get("packageTitle");
    }
  }
}
