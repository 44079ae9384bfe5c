/*
 * Holds the four navigation arguments for the offline HTML5 screen (packageId, packageTitle, iv,
 * symmetricKey) in one untyped map. It converts them to and from a Bundle or a SavedStateHandle.
 * Reading from either source gives each missing key a default, 0 for the id and an empty string
 * for the others, but rejects a key that is present with a null string. The nested Builder
 * assembles a new set of arguments or copies an existing one, and the activity reads its values
 * through fromBundle and the getters.
 */
package com.lorriza.android.ui.library.offlineRead.html5;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class Html5OfflineActivityArgs implements NavArgs {
  /**
   * Keys are the argument names; values are a boxed Integer for packageId and a String for the
   * other three, which the getters cast back.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle and fromSavedStateHandle, both of which then put all four keys.
   */
  private Html5OfflineActivityArgs() {
  }

  private Html5OfflineActivityArgs(@NonNull HashMap argumentsMap) {
    // Copies the Builder's entries into this instance's own map, so later Builder setters do not
    // change an instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static Html5OfflineActivityArgs fromBundle(@NonNull Bundle bundle) {
    Html5OfflineActivityArgs __result = new Html5OfflineActivityArgs();
    // Setting the class loader before any read lets the Bundle unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(Html5OfflineActivityArgs.class.getClassLoader());
    if (bundle.containsKey("packageId")) {
      int packageId;
      packageId = bundle.getInt("packageId");
      __result.arguments.put("packageId", packageId);
    } else {
      // An absent packageId becomes 0 rather than an error, which looks the same as a real id of
      // 0.
      __result.arguments.put("packageId", 0);
    }
    if (bundle.containsKey("packageTitle")) {
      String packageTitle;
      packageTitle = bundle.getString("packageTitle");
      // getString returns null both when the key holds null and when it holds a non-String value,
      // so either case throws here.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("packageTitle", packageTitle);
    } else {
      // An absent title, iv or key becomes an empty string, so for an instance filled here the
      // getters never return null.
      __result.arguments.put("packageTitle", "");
    }
    if (bundle.containsKey("iv")) {
      String iv;
      iv = bundle.getString("iv");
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
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static Html5OfflineActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    Html5OfflineActivityArgs __result = new Html5OfflineActivityArgs();
    // Applies the same defaults and null checks as fromBundle, but reads from a SavedStateHandle.
    if (savedStateHandle.contains("packageId")) {
      int packageId;
      // get returns a value that is unboxed straight into int, so the stored value must be an
      // Integer.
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
    if (savedStateHandle.contains("iv")) {
      String iv;
      iv = savedStateHandle.get("iv");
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
    return __result;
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
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes a default for any key the map lacks, which can happen for an instance built from a
    // Builder whose setters were not all called, so the Bundle always carries all four keys.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Maps the values the same way as toBundle, but into a new SavedStateHandle, again writing
    // defaults for missing keys.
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
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing getClass rather than using instanceof means only objects of exactly this class can
    // be equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    Html5OfflineActivityArgs that = (Html5OfflineActivityArgs) object;
    // Each argument is compared in two steps: both objects must agree on whether the key is
    // present, and then on its value.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses a 31-multiplier hash over the values in field order, and int overflow simply wraps. For
    // packageId 5 the first step gives 31 * 1 + 5 = 36, and each string's hashCode is then added
    // after multiplying the running total by 31.
    result = 31 * result + getPackageId();
    result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
    result = 31 * result + (getIv() != null ? getIv().hashCode() : 0);
    result = 31 * result + (getSymmetricKey() != null ? getSymmetricKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Html5OfflineActivityArgs{"
        + "packageId=" + getPackageId()
        + ", packageTitle=" + getPackageTitle()
        + ", iv=" + getIv()
        + ", symmetricKey=" + getSymmetricKey()
        + "}";
  }

  /**
   * Collects argument values, starting empty or from a copy of an existing instance; each build
   * call returns a separate instance with its own copy of the map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull Html5OfflineActivityArgs original) {
      // Copies the original's map, so setters on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with no keys at all; unlike fromBundle, no defaults are filled in, and they only
     * appear when toBundle or toSavedStateHandle write them.
     */
    public Builder() {
    }

    @NonNull
    public Html5OfflineActivityArgs build() {
      Html5OfflineActivityArgs result = new Html5OfflineActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPackageId(int packageId) {
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public Builder setPackageTitle(@NonNull String packageTitle) {
      // Java callers can still pass null despite @NonNull, so the check is repeated at run time.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @NonNull
    public Builder setIv(@NonNull String iv) {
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

    @SuppressWarnings("unchecked")
    public int getPackageId() {
      // Before setPackageId has been called the key is absent, and unboxing the null lookup throws
      // NullPointerException.
      return (int) arguments.get("packageId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPackageTitle() {
      // Returns null on a fresh Builder until setPackageTitle has been called.
      return (String) arguments.get("packageTitle");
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
  }
}
