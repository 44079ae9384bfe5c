/*
 * Holds the navigation action from sign-up step one to step two, which carries the redeem code,
 * plus a forward to the shared global login action. The action stores its single argument in a
 * HashMap, copies it into a Bundle in getArguments, and compares and hashes by that value and the
 * action id.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.LoginSignupNavigationDirections;
import com.lorriza.android.R;

import java.util.HashMap;

public class SignUpStepOneDirections {
  private SignUpStepOneDirections() {
  }

  @NonNull
  public static ActionSignUpStepOneToSignUpStepTwo actionSignUpStepOneToSignUpStepTwo() {
    return new ActionSignUpStepOneToSignUpStepTwo();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return LoginSignupNavigationDirections.actionGlobalLoginFragment();
  }

  public static class ActionSignUpStepOneToSignUpStepTwo implements NavDirections {
    /**
     * The key is present only after setRedeemCode; its absence means the default applies.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepOneToSignUpStepTwo() {
    }

    @NonNull
    public ActionSignUpStepOneToSignUpStepTwo setRedeemCode(@NonNull String redeemCode) {
      // Runtime null check, since the annotation alone does not stop a null argument.
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("redeemCode", redeemCode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("redeemCode")) {
        String redeemCode = (String) arguments.get("redeemCode");
        __outBundle.putString("redeemCode", redeemCode);
      } else {
        // Without setRedeemCode the bundle still carries redeemCode, as an empty string.
        __outBundle.putString("redeemCode","");
      }
      return __outBundle;
    }

    @NonNull
    public String getRedeemCode() {
      // Returns null when never set, unlike the "" written to the bundle.
      return (String) arguments.get("redeemCode");
    }

    @Override
    public int getActionId() {
      return R.id.action_signUpStepOne_to_signUpStepTwo;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpStepOneToSignUpStepTwo that = (ActionSignUpStepOneToSignUpStepTwo) object;
      // Both presence and value must match for two actions to be equal.
      if (arguments.containsKey("redeemCode") != that.arguments.containsKey("redeemCode")) {
        return false;
      }
      if (getRedeemCode() != null ? !getRedeemCode().equals(that.getRedeemCode()) : that.getRedeemCode() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With the code unset, result becomes 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 +
      // actionId.
      result = 31 * result + (getRedeemCode() != null ? getRedeemCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignUpStepOneToSignUpStepTwo(actionId=" + getActionId() + "){"
          + "redeemCode=" + getRedeemCode()
          + "}";
    }
  }
}
