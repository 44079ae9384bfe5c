/*
 * Holds the arguments received by the second sign-up screen; its one argument is a redeem code
 * stored under the key "redeemCode". Instances come from a Bundle, from a SavedStateHandle or from
 * the Builder, and they can be written back to either container. Reading from or writing to a
 * container replaces a missing entry with the empty string, while an entry that is present but
 * null is rejected with IllegalArgumentException.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SignUpStepTwoArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SignUpStepTwoArgs() {
  }

  private SignUpStepTwoArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SignUpStepTwoArgs fromBundle(@NonNull Bundle bundle) {
    SignUpStepTwoArgs __result = new SignUpStepTwoArgs();
    // Sets the class loader before reading, so that the Bundle can unparcel its contents using
    // this app's classes.
    bundle.setClassLoader(SignUpStepTwoArgs.class.getClassLoader());
    // Example: an empty Bundle yields redeemCode "", while a Bundle that maps the key to null
    // throws.
    if (bundle.containsKey("redeemCode")) {
      String redeemCode;
      redeemCode = bundle.getString("redeemCode");
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("redeemCode", redeemCode);
    } else {
      __result.arguments.put("redeemCode", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SignUpStepTwoArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SignUpStepTwoArgs __result = new SignUpStepTwoArgs();
    if (savedStateHandle.contains("redeemCode")) {
      String redeemCode;
      redeemCode = savedStateHandle.get("redeemCode");
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("redeemCode", redeemCode);
    } else {
      __result.arguments.put("redeemCode", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRedeemCode() {
    // Null only for an instance built by the Builder without setRedeemCode; both factory methods
    // always store a value.
    return (String) arguments.get("redeemCode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("redeemCode")) {
      String redeemCode = (String) arguments.get("redeemCode");
      __result.putString("redeemCode", redeemCode);
    } else {
      __result.putString("redeemCode", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("redeemCode")) {
      String redeemCode = (String) arguments.get("redeemCode");
      __result.set("redeemCode", redeemCode);
    } else {
      __result.set("redeemCode", "");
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
    SignUpStepTwoArgs that = (SignUpStepTwoArgs) object;
    // Compares key presence first, then the value; hashCode uses only the value, which still gives
    // equal objects equal hash codes.
    if (arguments.containsKey("redeemCode") != that.arguments.containsKey("redeemCode")) {
      return false;
    }
    if (getRedeemCode() != null ? !getRedeemCode().equals(that.getRedeemCode()) : that.getRedeemCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getRedeemCode() != null ? getRedeemCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SignUpStepTwoArgs{"
        + "redeemCode=" + getRedeemCode()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    /**
     * Starts empty or as a copy of another instance's map; the private constructor copies it
     * again, so later setter calls do not change instances already built.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SignUpStepTwoArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {

    }

    @NonNull
    public SignUpStepTwoArgs build() {
      SignUpStepTwoArgs result = new SignUpStepTwoArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRedeemCode(@NonNull String redeemCode) {
      // Rejects null for the same reason as the factory methods, since the annotation alone is not
      // checked at runtime.
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("redeemCode", redeemCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRedeemCode() {
      return (String) arguments.get("redeemCode");
    }
  }
}
