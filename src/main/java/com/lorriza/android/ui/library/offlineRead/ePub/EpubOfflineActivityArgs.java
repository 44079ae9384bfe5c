/*
 * Holds the five navigation arguments for the offline ePub screen (packageId, iv, symmetricKey,
 * packageTitle and packageFormat) in one untyped map, and converts them to and from Bundle,
 * SavedStateHandle and typed getters. Instances come only from fromBundle, fromSavedStateHandle or
 * Builder.build, and each of these fills the shared map. toBundle and toSavedStateHandle write
 * every key back, using 0 or an empty string for any key that is absent. No String argument is
 * ever stored as null, because both factories and every setter reject null with
 * IllegalArgumentException. equals, hashCode and toString all read through the getters, so they
 * see the same values that callers do.
 */
package com.lorriza.android.ui.library.offlineRead.ePub;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EpubOfflineActivityArgs implements NavArgs {
  /**
   * Keyed by argument name, with a boxed Integer for packageId and a String for the rest, which
   * the getters cast back. Builder keeps a map of the same shape and copies entries across in both
   * directions.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two factory methods, which then put all five keys themselves.
   */
  private EpubOfflineActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  private EpubOfflineActivityArgs(HashMap argumentsMap) {
    // Copies the entries, so a Builder that is changed after build() cannot alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads each argument from a navigation Bundle. A present key is copied, an absent one gets its
   * default (0 or an empty string), and a present String key holding null throws
   * IllegalArgumentException. Example: a bundle with only packageId=5 yields packageId 5 and four
   * empty strings.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static EpubOfflineActivityArgs fromBundle(@NonNull Bundle bundle) {
    EpubOfflineActivityArgs __result = new EpubOfflineActivityArgs();
    // Set before any read, so that values parcelled into the bundle resolve against this app's
    // classes.
    bundle.setClassLoader(EpubOfflineActivityArgs.class.getClassLoader());
    if (bundle.containsKey("packageId")) {
      int packageId;
      packageId = bundle.getInt("packageId");
      __result.arguments.put("packageId", packageId);
    } else {
      __result.arguments.put("packageId", 0);
    }
    if (bundle.containsKey("iv")) {
      String iv;
      iv = bundle.getString("iv");
      // containsKey is also true for a key that was explicitly put as null, so the null is caught
      // here rather than stored.
      if (iv == null) {
        throw new IllegalArgumentException("Argument \"iv\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("iv", iv);
    } else {
      __result.arguments.put("iv", "");
    }
    if (bundle.containsKey("symmetricKey")) {
      String symmetricKey;
      symmetricKey = bundle.getString("symmetricKey");
      if (symmetricKey == null) {
        throw new IllegalArgumentException("Argument \"symmetricKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("symmetricKey", symmetricKey);
    } else {
      __result.arguments.put("symmetricKey", "");
    }
    if (bundle.containsKey("packageTitle")) {
      String packageTitle;
      packageTitle = bundle.getString("packageTitle");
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
    return __result;
  }

  /**
   * Follows the same rules as fromBundle, reading already-typed values from a SavedStateHandle
   * instead of a Bundle.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static EpubOfflineActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EpubOfflineActivityArgs __result = new EpubOfflineActivityArgs();
    if (savedStateHandle.contains("packageId")) {
      int packageId;
      // The stored Object is unboxed to int, so the entry must hold an Integer; a value of any
      // other type throws ClassCastException.
      packageId = savedStateHandle.get("packageId");
      __result.arguments.put("packageId", packageId);
    } else {
      __result.arguments.put("packageId", 0);
    }
    if (savedStateHandle.contains("iv")) {
      String iv;
      iv = savedStateHandle.get("iv");
      // Same check as in fromBundle: a key that is present but mapped to null is rejected.
      if (iv == null) {
        throw new IllegalArgumentException("Argument \"iv\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("iv", iv);
    } else {
      __result.arguments.put("iv", "");
    }
    if (savedStateHandle.contains("symmetricKey")) {
      String symmetricKey;
      symmetricKey = savedStateHandle.get("symmetricKey");
      if (symmetricKey == null) {
        throw new IllegalArgumentException("Argument \"symmetricKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("symmetricKey", symmetricKey);
    } else {
      __result.arguments.put("symmetricKey", "");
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
    return __result;
  }

  /**
   * Unboxes the stored Integer. Instances from the factories always hold this key. An instance
   * built from a Builder that never called setPackageId lacks it, and unboxing the missing entry
   * throws NullPointerException.
   */
  @SuppressWarnings("unchecked")
  public int getPackageId() {
    return (int) arguments.get("packageId");
  }

  /**
   * Casts the stored value. Every path that stores it has already checked it for null, and a
   * source without the key gives an empty string.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getIv() {
    return (String) arguments.get("iv");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSymmetricKey() {
    return (String) arguments.get("symmetricKey");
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

  /**
   * Writes all five keys. For an instance that holds every key, passing the result to fromBundle
   * gives an equal instance. A key missing from the map, as after an incomplete Builder, is
   * written with its default.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("packageId")) {
      int packageId = (int) arguments.get("packageId");
      __result.putInt("packageId", packageId);
    } else {
      // This default matches the one fromBundle applies when the key is absent.
      __result.putInt("packageId", 0);
    }
    if (arguments.containsKey("iv")) {
      String iv = (String) arguments.get("iv");
      __result.putString("iv", iv);
    } else {
      __result.putString("iv", "");
    }
    if (arguments.containsKey("symmetricKey")) {
      String symmetricKey = (String) arguments.get("symmetricKey");
      __result.putString("symmetricKey", symmetricKey);
    } else {
      __result.putString("symmetricKey", "");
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
    return __result;
  }

  /**
   * Mirrors toBundle but fills a fresh SavedStateHandle, with the same defaults for absent keys,
   * so fromSavedStateHandle reads it back the same way.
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
    if (arguments.containsKey("iv")) {
      String iv = (String) arguments.get("iv");
      __result.set("iv", iv);
    } else {
      __result.set("iv", "");
    }
    if (arguments.containsKey("symmetricKey")) {
      String symmetricKey = (String) arguments.get("symmetricKey");
      __result.set("symmetricKey", symmetricKey);
    } else {
      __result.set("symmetricKey", "");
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
    return __result;
  }

  /**
   * Two instances match only if, for every argument, both hold the key or both lack it and the
   * values also agree. packageId is compared as an int and the strings with equals.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EpubOfflineActivityArgs that = (EpubOfflineActivityArgs) object;
    if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
      return false;
    }
    if (getPackageId() != that.getPackageId()) {
      return false;
    }
    if (arguments.containsKey("iv") != that.arguments.containsKey("iv")) {
      return false;
    }
    if (getIv() != null ? !getIv().equals(that.getIv()) : that.getIv() != null) {
      return false;
    }
    if (arguments.containsKey("symmetricKey") != that.arguments.containsKey("symmetricKey")) {
      return false;
    }
    if (getSymmetricKey() != null ? !getSymmetricKey().equals(that.getSymmetricKey()) : that.getSymmetricKey() != null) {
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
    return true;
  }

  /**
   * Folds the five values in a fixed order with multiplier 31, over the same fields that equals
   * compares. Example: packageId 7 gives 31 × 1 + 7 = 38, and the iv hash is then mixed in as 38 ×
   * 31 + that hash.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getPackageId();
    result = 31 * result + (getIv() != null ? getIv().hashCode() : 0);
    result = 31 * result + (getSymmetricKey() != null ? getSymmetricKey().hashCode() : 0);
    result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
    result = 31 * result + (getPackageFormat() != null ? getPackageFormat().hashCode() : 0);
    return result;
  }

  /**
   * Lists every argument through the getters, in the same order that hashCode uses.
   */
  @Override
  public String toString() {
    return "EpubOfflineActivityArgs{"
        + "packageId=" + getPackageId()
        + ", iv=" + getIv()
        + ", symmetricKey=" + getSymmetricKey()
        + ", packageTitle=" + getPackageTitle()
        + ", packageFormat=" + getPackageFormat()
        + "}";
  }

  /**
   * Collects arguments in its own map and turns them into an instance with build(), and each
   * setter returns the builder for chaining. A builder made with the no-arg constructor starts
   * empty, so unset keys stay absent rather than taking defaults.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Starts from a copy of another instance's entries, so changes made here leave that instance
     * untouched.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull EpubOfflineActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call creates a new instance holding its own copy of the map, so the builder can keep
     * being changed and built again.
     */
    @NonNull
    public EpubOfflineActivityArgs build() {
      EpubOfflineActivityArgs result = new EpubOfflineActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPackageId(int packageId) {
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public Builder setIv(@NonNull String iv) {
      // Rejects null at runtime as well, because the annotation alone does not stop a caller from
      // passing it.
      if (iv == null) {
        throw new IllegalArgumentException("Argument \"iv\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("iv", iv);
      return this;
    }

    @NonNull
    public Builder setSymmetricKey(@NonNull String symmetricKey) {
      if (symmetricKey == null) {
        throw new IllegalArgumentException("Argument \"symmetricKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symmetricKey", symmetricKey);
      return this;
    }

    @NonNull
    public Builder setPackageTitle(@NonNull String packageTitle) {
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @NonNull
    public Builder setPackageFormat(@NonNull String packageFormat) {
      if (packageFormat == null) {
        throw new IllegalArgumentException("Argument \"packageFormat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageFormat", packageFormat);
      return this;
    }

    /**
     * Unboxes like the outer getter, so the key must already have been set, by setPackageId or the
     * copy constructor, before this is called.
     */
    @SuppressWarnings("unchecked")
    public int getPackageId() {
      return (int) arguments.get("packageId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getIv() {
      return (String) arguments.get("iv");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSymmetricKey() {
      return (String) arguments.get("symmetricKey");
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
  }
}
