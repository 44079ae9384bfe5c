/*
 * Builds the navigation actions that leave the third sign-up step, each tied to one action
 * resource id in the navigation graph. Six targets take no arguments and are wrapped in
 * ActionOnlyNavDirections. The way back to step two has its own NavDirections class so that a
 * redeem code can travel with it as a Bundle argument. The global login action is taken from
 * LoginSignupNavigationDirections.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.LoginSignupNavigationDirections;
import com.lorriza.android.R;

import java.util.HashMap;

public class SignUpStepThreeDirections {
  /**
   * Private constructor: the class offers only static factory methods and is never instantiated.
   */
  private SignUpStepThreeDirections() {
  }

  @NonNull
  public static ActionSignUpStepThreeToSignUpStepTwo actionSignUpStepThreeToSignUpStepTwo() {
    // Returns a new action with no redeem code set; callers chain setRedeemCode before navigating,
    // otherwise getArguments supplies an empty string.
    return new ActionSignUpStepThreeToSignUpStepTwo();
  }

  @NonNull
  public static NavDirections actionSignUpStepThreeToSignUpStepFourIndividualTeacher() {
    // Argument-free actions: navigating with any of these passes an empty argument Bundle to the
    // step-four screen it targets.
    return new ActionOnlyNavDirections(R.id.action_signUpStepThree_to_signUpStepFourIndividualTeacher);
  }

  @NonNull
  public static NavDirections actionSignUpStepThreeToSignUpStepFourSchool() {
    return new ActionOnlyNavDirections(R.id.action_signUpStepThree_to_signUpStepFourSchool);
  }

  @NonNull
  public static NavDirections actionSignUpStepThreeToSignUpStepFourStudentMember() {
    return new ActionOnlyNavDirections(R.id.action_signUpStepThree_to_signUpStepFourStudentMember);
  }

  @NonNull
  public static NavDirections actionSignUpStepThreeToSignUpStepFourStudent() {
    return new ActionOnlyNavDirections(R.id.action_signUpStepThree_to_signUpStepFourStudent);
  }

  @NonNull
  public static NavDirections actionSignUpStepThreeToSignUpStepFourTeacher() {
    return new ActionOnlyNavDirections(R.id.action_signUpStepThree_to_signUpStepFourTeacher);
  }

  @NonNull
  public static NavDirections actionSignUpStepThreeToSignUpStepFourGuardian() {
    return new ActionOnlyNavDirections(R.id.action_signUpStepThree_to_signUpStepFourGuardian);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    // Reuses the shared global action, so login can be reached from this screen without a local
    // action id.
    return LoginSignupNavigationDirections.actionGlobalLoginFragment();
  }

  public static class ActionSignUpStepThreeToSignUpStepTwo implements NavDirections {
    /**
     * Holds the arguments set so far, by key; a key is present only after its setter has run, and
     * both getArguments and equals check for that.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepThreeToSignUpStepTwo() {
    }

    @NonNull
    public ActionSignUpStepThreeToSignUpStepTwo setRedeemCode(@NonNull String redeemCode) {
      // The @NonNull annotation is not enforced at runtime, so a null from a Java caller is
      // rejected here instead of being stored.
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      arguments.put("redeemCode", redeemCode);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A missing redeem code becomes the empty string, so the receiving screen always finds the
      // key; for example, an action built without setRedeemCode yields redeemCode="".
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
    public String getRedeemCode() {
      // Returns null when setRedeemCode was never called; only getArguments substitutes the empty
      // string.
      return (String) arguments.get("redeemCode");
    }

    @Override
    public int getActionId() {
      return R.id.action_signUpStepThree_to_signUpStepTwo;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpStepThreeToSignUpStepTwo that = (ActionSignUpStepThreeToSignUpStepTwo) object;
      // Key presence is compared before the value, so an action with an unset code never equals
      // one whose code was set.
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
      // Combines the code and the action id with multiplier 31, using the same fields as equals,
      // so equal actions hash alike.
      result = 31 * result + (getRedeemCode() != null ? getRedeemCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignUpStepThreeToSignUpStepTwo(actionId=" + getActionId() + "){" +
          "redeemCode=" + getRedeemCode() +
          "}";
    }
  }
}
