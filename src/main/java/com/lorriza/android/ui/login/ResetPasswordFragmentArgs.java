/*
 * Carries the reset screen's single navigation argument, an int userId, between a Bundle or
 * SavedStateHandle and a typed object. Both readers store 0 when the key is missing, and both
 * writers emit 0 when no entry exists, so a round trip without a userId yields 0. Builder fills
 * the same kind of map for creating instances in code.
 */
package com.lorriza.android.ui.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ResetPasswordFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the only key used is "userId", which holds a boxed Integer.
   */
  private final HashMap arguments = new HashMap();

  private ResetPasswordFragmentArgs() {
  }

  private ResetPasswordFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ResetPasswordFragmentArgs fromBundle(Bundle bundle) {
    ResetPasswordFragmentArgs __result = new ResetPasswordFragmentArgs();
    bundle.setClassLoader(ResetPasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userId")) {
      int userId;
      userId = bundle.getInt("userId");
      __result.arguments.put("userId", userId);
    } else {
      __result.arguments.put("userId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public static ResetPasswordFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ResetPasswordFragmentArgs __result = new ResetPasswordFragmentArgs();
    if (savedStateHandle.contains("userId")) {
      int userId;
      userId = savedStateHandle.get("userId");
      __result.arguments.put("userId", userId);
    } else {
      __result.arguments.put("userId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getUserId() {
    // Unboxes the stored value; an instance built by a Builder without setUserId has no entry, so
    // this throws NullPointerException.
    return (int) arguments.get("userId");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("userId")) {
      int userId = (int) arguments.get("userId");
      __result.putInt("userId", userId);
    } else {
      __result.putInt("userId", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("userId")) {
      int userId = (int) arguments.get("userId");
      __result.set("userId", userId);
    } else {
      __result.set("userId", 0);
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
    ResetPasswordFragmentArgs that = (ResetPasswordFragmentArgs) object;
    // Equal only when both have the key or both lack it and their ids match; the comparison goes
    // through getUserId.
    if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
      return false;
    }
    if (getUserId() != that.getUserId()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // userId 7 gives 31 * 1 + 7 = 38.
    result = 31 * result + getUserId();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ResetPasswordFragmentArgs{"
        + "userId=" + getUserId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(ResetPasswordFragmentArgs original) {
      // Copies the entries, so later setters leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ResetPasswordFragmentArgs build() {
      // The private constructor copies the map, so later Builder calls don't change the built
      // instance.
      ResetPasswordFragmentArgs result = new ResetPasswordFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUserId(int userId) {
      arguments.put("userId", userId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getUserId() {
      return (int) arguments.get("userId");
    }
  }
}
