/*
 * Holds the ePub online screen's three navigation arguments, packageId, packageTitle and
 * packageFormat, in a map keyed by argument name, and converts them to and from a Bundle or a
 * SavedStateHandle. fromBundle and fromSavedStateHandle put every key into the map. An absent key
 * becomes 0 or "", and a key that is present but null is rejected. toBundle and toSavedStateHandle
 * write all three keys back with the same defaults. Builder either copies an existing instance's
 * map or starts empty, and build() copies that map into a new instance, so keys the Builder never
 * set stay absent.
 */
package com.lorriza.android.ui.library.onlineRead.ePub;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EpubOnlineActivityArgs implements NavArgs {
  /**
   * The map is raw, so each getter casts. packageId is held as a boxed Integer and the other two
   * as Strings.
   */
  @SuppressWarnings("CanBeFinal")
  private final HashMap arguments = new HashMap();

  private EpubOnlineActivityArgs() {
  }

  @SuppressWarnings("CanBeFinal")
  private EpubOnlineActivityArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so setters called on the Builder
    // after build() do not change instances already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EpubOnlineActivityArgs fromBundle(@NonNull Bundle bundle) {
    EpubOnlineActivityArgs __result = new EpubOnlineActivityArgs();
    // Sets the class loader the bundle uses when it unparcels its values, before any key is read.
    bundle.setClassLoader(EpubOnlineActivityArgs.class.getClassLoader());
    // An absent key falls back to 0. For example, a bundle holding only packageTitle "X" yields
    // packageId 0, packageTitle "X" and packageFormat "".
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
      // A key that is present but holds null is an error, while an absent key gets "". Both string
      // arguments follow this rule.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public static EpubOnlineActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EpubOnlineActivityArgs __result = new EpubOnlineActivityArgs();
    if (savedStateHandle.contains("packageId")) {
      int packageId;
      // The (int) cast unboxes the stored Object. A null value throws NullPointerException, and a
      // value of another type throws ClassCastException.
      packageId = ((int) savedStateHandle.get("packageId"));
      __result.arguments.put("packageId", packageId);
    } else {
      __result.arguments.put("packageId", 0);
    }
    if (savedStateHandle.contains("packageTitle")) {
      String packageTitle;
      packageTitle = (String) savedStateHandle.get("packageTitle");
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("packageTitle", packageTitle);
    } else {
      __result.arguments.put("packageTitle", "");
    }
    if (savedStateHandle.contains("packageFormat")) {
      String packageFormat;
      packageFormat = (String) savedStateHandle.get("packageFormat");
      if (packageFormat == null) {
        throw new IllegalArgumentException("Argument \"packageFormat\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("packageFormat", packageFormat);
    } else {
      __result.arguments.put("packageFormat", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPackageId() {
    // After fromBundle or fromSavedStateHandle every key exists. For an instance from a Builder
    // that never set packageId, get returns null and unboxing it throws NullPointerException.
    return (int) arguments.get("packageId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPackageTitle() {
    // Returns null when the key was never set, which happens only for Builder-built instances.
    return (String) arguments.get("packageTitle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPackageFormat() {
    return (String) arguments.get("packageFormat");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Absent keys are written with the same defaults as in fromBundle, so a round trip through
    // toBundle always fills all three keys.
    if (arguments.containsKey("packageId")) {
      int packageId;
      packageId = (int) arguments.get("packageId");
      __result.putInt("packageId", packageId);
    } else {
      __result.putInt("packageId", 0);
    }
    if (arguments.containsKey("packageTitle")) {
      String packageTitle;
      packageTitle = (String) arguments.get("packageTitle");
      __result.putString("packageTitle", packageTitle);
    } else {
      __result.putString("packageTitle", "");
    }
    if (arguments.containsKey("packageFormat")) {
      String packageFormat;
      packageFormat = (String) arguments.get("packageFormat");
      __result.putString("packageFormat", packageFormat);
    } else {
      __result.putString("packageFormat", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, but writes into a new SavedStateHandle instead of a Bundle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("packageId")) {
      int packageId;
      packageId = (int) arguments.get("packageId");
      __result.set("packageId", packageId);
    } else {
      __result.set("packageId", 0);
    }
    if (arguments.containsKey("packageTitle")) {
      String packageTitle;
      packageTitle = (String) arguments.get("packageTitle");
      __result.set("packageTitle", packageTitle);
    } else {
      __result.set("packageTitle", "");
    }
    if (arguments.containsKey("packageFormat")) {
      String packageFormat;
      packageFormat = (String) arguments.get("packageFormat");
      __result.set("packageFormat", packageFormat);
    } else {
      __result.set("packageFormat", "");
    }
    return __result;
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
    EpubOnlineActivityArgs that = (EpubOnlineActivityArgs) object;
    // Two instances are equal only if each key is present in both or absent in both, and the
    // values then match.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the usual multiply-by-31 chain. For id 5, title "a" and format "": 31+5 gives 36,
    // 36*31+97 gives 1213, and 1213*31+0 gives 37603.
    result = 31 * result + getPackageId();
    result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
    result = 31 * result + (getPackageFormat() != null ? getPackageFormat().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EpubOnlineActivityArgs{"
        + "packageId=" + getPackageId()
        + ", packageTitle=" + getPackageTitle()
        + ", packageFormat=" + getPackageFormat()
        + "}";
  }

  /**
   * Builds instances by setting keys one at a time. Each setter returns the builder so calls can
   * be chained.
   */
  public static final class Builder {
    @SuppressWarnings("CanBeFinal")
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of another instance's entries, so changes through the builder leave the
     * original untouched.
     */
    public Builder(EpubOnlineActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with no keys. Any key not set before build() is absent from the result and gets
     * defaults only in toBundle and toSavedStateHandle.
     */
    public Builder() {
    }

    @NonNull
    public EpubOnlineActivityArgs build() {
      EpubOnlineActivityArgs result = new EpubOnlineActivityArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPackageId(int packageId) {
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public Builder setPackageTitle(@NonNull String packageTitle) {
      // Null is rejected here, as in fromBundle, so a title is either absent or non-null.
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
  }
}
