/*
 * Holds the editor screen's single optional argument, themeId, and converts it between a Bundle, a
 * SavedStateHandle and a typed object. Both readers and both writers put 0 in place of a missing
 * key, so a screen opened without a theme sees themeId 0. Builder starts empty or from a copy of
 * an existing instance, and build returns a new object.
 */
package com.lorriza.android.ui.gamification;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditAvatarFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EditAvatarFragmentArgs() {
  }

  private EditAvatarFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries, so later changes to the Builder's map do not reach the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditAvatarFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditAvatarFragmentArgs __result = new EditAvatarFragmentArgs();
    bundle.setClassLoader(EditAvatarFragmentArgs.class.getClassLoader());
    // A missing key becomes 0: fromBundle on an empty Bundle gives getThemeId() == 0.
    if (bundle.containsKey("themeId")) {
      int themeId;
      themeId = bundle.getInt("themeId");
      __result.arguments.put("themeId", themeId);
    } else {
      __result.arguments.put("themeId", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditAvatarFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EditAvatarFragmentArgs __result = new EditAvatarFragmentArgs();
    // Mirrors fromBundle: the value is read only when the key exists, and 0 is stored otherwise.
    if (savedStateHandle.contains("themeId")) {
      int themeId;
      themeId = savedStateHandle.get("themeId");
      __result.arguments.put("themeId", themeId);
    } else {
      __result.arguments.put("themeId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getThemeId() {
    return (int) arguments.get("themeId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both factory methods always store themeId, so this else branch is reached only by instances
    // built from a Builder that never set it.
    if (arguments.containsKey("themeId")) {
      int themeId = (int) arguments.get("themeId");
      __result.putInt("themeId", themeId);
    } else {
      __result.putInt("themeId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("themeId")) {
      int themeId = (int) arguments.get("themeId");
      __result.set("themeId", themeId);
    } else {
      __result.set("themeId", 0);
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
    EditAvatarFragmentArgs that = (EditAvatarFragmentArgs) object;
    if (arguments.containsKey("themeId") != that.arguments.containsKey("themeId")) {
      return false;
    }
    if (getThemeId() != that.getThemeId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only themeId feeds the hash, so themeId 3 gives 31*1+3 = 34.
    result = 31 * result + getThemeId();
    return result;
  }

  @Override
  public String toString() {
    return "EditAvatarFragmentArgs{"
        + "themeId=" + getThemeId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull EditAvatarFragmentArgs original) {
      // Starts from a copy of an existing instance's values; setThemeId then changes only the
      // builder, and the original stays unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public EditAvatarFragmentArgs build() {
      EditAvatarFragmentArgs result = new EditAvatarFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setThemeId(int themeId) {
      this.arguments.put("themeId", themeId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getThemeId() {
      return (int) arguments.get("themeId");
    }
  }
}
