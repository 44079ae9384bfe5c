/*
 * Builds the navigation actions that leave the second sign-up step: back to step one, on to step
 * three, and the global login action taken from LoginSignupNavigationDirections. Only the action
 * to step three carries arguments, kept in a map until getArguments turns them into a Bundle under
 * the keys redeemCode, userName, userPassword and userMail. The first three are required strings
 * that default to the empty string when unset, while userMail may be null and defaults to null,
 * which lets the screen continue without an email.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.LoginSignupNavigationDirections;
import com.lorriza.android.R;

import java.util.HashMap;

public class SignUpStepTwoDirections {
  /**
   * Private constructor: only the static factory methods are meant to be used.
   */
  private SignUpStepTwoDirections() {
  }

  @NonNull
  public static NavDirections actionSignUpStepTwoToSignUpStepOne() {
    return new ActionOnlyNavDirections(R.id.action_signUpStepTwo_to_signUpStepOne);
  }

  @NonNull
  public static ActionSignUpStepTwoToSignUpStepThree actionSignUpStepTwoToSignUpStepThree() {
    // Returns an action with no arguments yet; SignUpStepTwo fills it through the chained setters
    // before navigating.
    return new ActionSignUpStepTwoToSignUpStepThree();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return LoginSignupNavigationDirections.actionGlobalLoginFragment();
  }

  public static class ActionSignUpStepTwoToSignUpStepThree implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepTwoToSignUpStepThree() {
    }

    @NonNull
    public ActionSignUpStepTwoToSignUpStepThree setRedeemCode(@NonNull String redeemCode) {
      // Null is rejected here at once, since the @NonNull annotation is not checked at runtime.
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      arguments.put("redeemCode", redeemCode);
      return this;
    }

    @NonNull
    public ActionSignUpStepTwoToSignUpStepThree setUserName(@NonNull String userName) {
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
      }
      arguments.put("userName", userName);
      return this;
    }

    @NonNull
    public ActionSignUpStepTwoToSignUpStepThree setUserPassword(@NonNull String userPassword) {
      if (userPassword == null) {
        throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
      }
      arguments.put("userPassword", userPassword);
      return this;
    }

    @NonNull
    public ActionSignUpStepTwoToSignUpStepThree setUserMail(String userMail) {
      // No null check here: userMail is optional, so null is stored as a real value and the key
      // then counts as present.
      arguments.put("userMail", userMail);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each required key falls back to the empty string when its setter never ran; for example,
      // setting only userName yields redeemCode "", the given userName, and userPassword "".
      if (arguments.containsKey("redeemCode")) {
        String redeemCode = (String) arguments.get("redeemCode");
        __result.putString("redeemCode", redeemCode);
      } else {
        __result.putString("redeemCode", "");
      }
      if (arguments.containsKey("userName")) {
        String userName = (String) arguments.get("userName");
        __result.putString("userName", userName);
      } else {
        __result.putString("userName", "");
      }
      if (arguments.containsKey("userPassword")) {
        String userPassword = (String) arguments.get("userPassword");
        __result.putString("userPassword", userPassword);
      } else {
        __result.putString("userPassword", "");
      }
      // userMail falls back to null instead, so the Bundle always contains all four keys even when
      // no email was given.
      if (arguments.containsKey("userMail")) {
        String userMail = (String) arguments.get("userMail");
        __result.putString("userMail", userMail);
      } else {
        __result.putString("userMail", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRedeemCode() {
      // Getters return null for unset keys; only getArguments applies defaults.
      return (String) arguments.get("redeemCode");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserName() {
      return (String) arguments.get("userName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserPassword() {
      return (String) arguments.get("userPassword");
    }

    @SuppressWarnings("unchecked")
    public String getUserMail() {
      return (String) arguments.get("userMail");
    }

    @Override
    public int getActionId() {
      return R.id.action_signUpStepTwo_to_signUpStepThree;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpStepTwoToSignUpStepThree that = (ActionSignUpStepTwoToSignUpStepThree) object;
      // Each argument is compared by key presence and then by value, so calling setUserMail(null)
      // differs from never calling it, even though both read back as null.
      if (arguments.containsKey("redeemCode") != that.arguments.containsKey("redeemCode")) {
        return false;
      }
      if (getRedeemCode() != null ? !getRedeemCode().equals(that.getRedeemCode()) : that.getRedeemCode() != null) {
        return false;
      }
      if (arguments.containsKey("userName") != that.arguments.containsKey("userName")) {
        return false;
      }
      if (getUserName() != null ? !getUserName().equals(that.getUserName()) : that.getUserName() != null) {
        return false;
      }
      if (arguments.containsKey("userPassword") != that.arguments.containsKey("userPassword")) {
        return false;
      }
      if (getUserPassword() != null ? !getUserPassword().equals(that.getUserPassword()) : that.getUserPassword() != null) {
        return false;
      }
      if (arguments.containsKey("userMail") != that.arguments.containsKey("userMail")) {
        return false;
      }
      if (getUserMail() != null ? !getUserMail().equals(that.getUserMail()) : that.getUserMail() != null) {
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
      // Combines the four values and the action id with multiplier 31, counting null as 0; an
      // unset userMail and a null one hash alike, while equals still tells them apart.
      result = 31 * result + (getRedeemCode() != null ? getRedeemCode().hashCode() : 0);
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + (getUserPassword() != null ? getUserPassword().hashCode() : 0);
      result = 31 * result + (getUserMail() != null ? getUserMail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignUpStepTwoToSignUpStepThree(actionId=" + getActionId() + "){" +
          "redeemCode=" + getRedeemCode() +
          ", userName=" + getUserName() +
          ", userPassword=" + getUserPassword() +
          ", userMail=" + getUserMail() +
          "}";
    }
  }
}
