/*
 * Builds the navigation actions that leave the school sign-up step. A static factory per
 * destination returns a fresh action object, the caller chains setters that store values in that
 * object's private map, and navigation later reads getActionId and getArguments to perform the
 * move. Each action class turns its map into a Bundle only when getArguments is called, filling in
 * defaults for keys that were never set. The global login action is delegated to
 * LoginSignupNavigationDirections.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lorriza.android.LoginSignupNavigationDirections;
import com.lorriza.android.R;

import java.util.HashMap;

public class SignUpStepFourSchoolDirections {
  /**
   * The private constructor leaves the static methods as the only entry points.
   */
  private SignUpStepFourSchoolDirections() {
  }

  /**
   * Returns an action with no arguments stored; set the ones step three needs before navigating.
   */
  @NonNull
  public static ActionSignUpStepFourSchoolToSignUpStepThree actionSignUpStepFourSchoolToSignUpStepThree(
      ) {
    return new ActionSignUpStepFourSchoolToSignUpStepThree();
  }

  @NonNull
  public static ActionSignUpStepFourSchoolToLoginFragment actionSignUpStepFourSchoolToLoginFragment(
      ) {
    return new ActionSignUpStepFourSchoolToLoginFragment();
  }

  /**
   * Delegates to the shared directions class, so the global action's id and arguments are defined
   * there, not here.
   */
  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return LoginSignupNavigationDirections.actionGlobalLoginFragment();
  }

  public static class ActionSignUpStepFourSchoolToSignUpStepThree implements NavDirections {
    /**
     * Holds only the arguments whose setters were called; getArguments relies on key presence to
     * tell set values from unset ones.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepFourSchoolToSignUpStepThree() {
    }

    @NonNull
    public ActionSignUpStepFourSchoolToSignUpStepThree setRedeemCode(@NonNull String redeemCode) {
      // Non-null arguments are checked at set time, so a null fails here rather than later when
      // the Bundle is built.
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("redeemCode", redeemCode);
      return this;
    }

    @NonNull
    public ActionSignUpStepFourSchoolToSignUpStepThree setUserName(@NonNull String userName) {
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userName", userName);
      return this;
    }

    @NonNull
    public ActionSignUpStepFourSchoolToSignUpStepThree setUserPassword(@NonNull String userPassword) {
      if (userPassword == null) {
        throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userPassword", userPassword);
      return this;
    }

    /**
     * The mail argument accepts null and stores it as a present key, unlike the three checked
     * setters.
     */
    @NonNull
    public ActionSignUpStepFourSchoolToSignUpStepThree setUserMail(@Nullable String userMail) {
      this.arguments.put("userMail", userMail);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes made through the setters afterwards show
      // up in the next call's result.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("redeemCode")) {
        String redeemCode = (String) arguments.get("redeemCode");
        __outBundle.putString("redeemCode", redeemCode);
      } else {
        // An unset redeem code becomes an empty string, so the Bundle always carries this key;
        // userName and userPassword follow the same rule.
        __outBundle.putString("redeemCode", "");
      }
      if (arguments.containsKey("userName")) {
        String userName = (String) arguments.get("userName");
        __outBundle.putString("userName", userName);
      } else {
        __outBundle.putString("userName", "");
      }
      if (arguments.containsKey("userPassword")) {
        String userPassword = (String) arguments.get("userPassword");
        __outBundle.putString("userPassword", userPassword);
      } else {
        __outBundle.putString("userPassword", "");
      }
      if (arguments.containsKey("userMail")) {
        String userMail = (String) arguments.get("userMail");
        __outBundle.putString("userMail", userMail);
      } else {
        // An unset mail is written as a null value, so the key is still present and the Bundle
        // always holds four entries.
        __outBundle.putString("userMail", null);
      }
      return __outBundle;
    }

    /**
     * Reads the map directly, so it returns null when setRedeemCode was never called, even though
     * getArguments would supply an empty string.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getRedeemCode() {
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
    @Nullable
    public String getUserMail() {
      return (String) arguments.get("userMail");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionSignUpStepFourSchoolToSignUpStepThree that = (ActionSignUpStepFourSchoolToSignUpStepThree) object;
        // Key presence is compared before values, so an action where setUserMail(null) was called
        // differs from one where it was never called, though both hold null.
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
        // Two actions from the same class share one id, so this check only decides equality across
        // identical argument maps.
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    /**
     * Folds each value with multiplier 31, treating null as 0; key presence is ignored, so the
     * unequal pair noted at the presence checks still hashes alike.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getRedeemCode() != null ? getRedeemCode().hashCode() : 0);
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + (getUserPassword() != null ? getUserPassword().hashCode() : 0);
      result = 31 * result + (getUserMail() != null ? getUserMail().hashCode() : 0);
      // With all four arguments unset the running result is 1, 31, 961, 29791, 923521, so the hash
      // is 28629151 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignUpStepFourSchoolToSignUpStepThree(actionId=" + getActionId() + "){"
          + "redeemCode=" + getRedeemCode()
          + ", userName=" + getUserName()
          + ", userPassword=" + getUserPassword()
          + ", userMail=" + getUserMail()
          + "}";
    }

    /**
     * Identifies the move back to step three in the navigation graph; the Bundle from getArguments
     * is what the destination receives.
     */
    @Override
    public int getActionId() {
      return R.id.action_signUpStepFourSchool_to_signUpStepThree;
    }
  }

  /**
   * Same pattern as the step three action, with a single userName argument.
   */
  public static class ActionSignUpStepFourSchoolToLoginFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepFourSchoolToLoginFragment() {
    }

    @NonNull
    public ActionSignUpStepFourSchoolToLoginFragment setUserName(@NonNull String userName) {
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userName", userName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // An unset userName is written as an empty string, so the destination always finds the key.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userName")) {
        String userName = (String) arguments.get("userName");
        __outBundle.putString("userName", userName);
      } else {
        __outBundle.putString("userName", "");
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserName() {
      return (String) arguments.get("userName");
    }

    /**
     * Compares userName presence, then its value, then the action id, mirroring the step three
     * action.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionSignUpStepFourSchoolToLoginFragment that = (ActionSignUpStepFourSchoolToLoginFragment) object;
        if (arguments.containsKey("userName") != that.arguments.containsKey("userName")) {
          return false;
        }
        if (getUserName() != null ? !getUserName().equals(that.getUserName()) : that.getUserName() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignUpStepFourSchoolToLoginFragment(actionId=" + getActionId() + "){"
          + "userName=" + getUserName()
          + "}";
    }

    /**
     * The school step fragment navigates with this same id directly, which passes no Bundle rather
     * than the one this class would build.
     */
    @Override
    public int getActionId() {
      return R.id.action_signUpStepFourSchool_to_loginFragment;
    }
  }
}
