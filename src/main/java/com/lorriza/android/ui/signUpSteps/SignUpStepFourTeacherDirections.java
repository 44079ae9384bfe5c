/*
 * Builds the navigation actions that leave teacher sign-up step four: static factories return an
 * action to step three and one to login, and a third forwards to the shared global login action.
 * Each action keeps its arguments in a HashMap. Setters reject null where the argument is non-null
 * and return the action for chaining, and getArguments copies the map into a Bundle, filling any
 * argument never set with its default. equals and hashCode compare argument values and the action
 * id, so two actions built with the same calls are equal.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lorriza.android.LoginSignupNavigationDirections;
import com.lorriza.android.R;

import java.util.HashMap;

public class SignUpStepFourTeacherDirections {
  /**
   * Private, so the class only serves as a holder of static factories.
   */
  private SignUpStepFourTeacherDirections() {
  }

  @NonNull
  public static ActionSignUpStepFourTeacherToSignUpStepThree actionSignUpStepFourTeacherToSignUpStepThree(
      ) {
    // Starts with no arguments set; each one falls back to its default in getArguments unless its
    // setter is called.
    return new ActionSignUpStepFourTeacherToSignUpStepThree();
  }

  @NonNull
  public static ActionSignUpStepFourTeacherToLoginFragment actionSignUpStepFourTeacherToLoginFragment(
      ) {
    return new ActionSignUpStepFourTeacherToLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    // Delegates to LoginSignupNavigationDirections, so every screen offering it uses the same
    // global action.
    return LoginSignupNavigationDirections.actionGlobalLoginFragment();
  }

  public static class ActionSignUpStepFourTeacherToSignUpStepThree implements NavDirections {
    /**
     * Keys are the argument names; whether a key is present separates an argument that was set
     * from one left at its default.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepFourTeacherToSignUpStepThree() {
    }

    @NonNull
    public ActionSignUpStepFourTeacherToSignUpStepThree setRedeemCode(@NonNull String redeemCode) {
      // The @NonNull annotation is not enforced at runtime, so this check is what rejects null,
      // throwing IllegalArgumentException before the map is touched.
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("redeemCode", redeemCode);
      return this;
    }

    @NonNull
    public ActionSignUpStepFourTeacherToSignUpStepThree setUserName(@NonNull String userName) {
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userName", userName);
      return this;
    }

    @NonNull
    public ActionSignUpStepFourTeacherToSignUpStepThree setUserPassword(
        @NonNull String userPassword) {
      if (userPassword == null) {
        throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userPassword", userPassword);
      return this;
    }

    @NonNull
    public ActionSignUpStepFourTeacherToSignUpStepThree setUserMail(@Nullable String userMail) {
      // Nullable, so there is no check; setUserMail(null) still adds the key and marks the
      // argument as set.
      this.arguments.put("userMail", userMail);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The bundle always carries all four keys; after only setUserName("a") it holds redeemCode
      // "", userName "a", userPassword "" and userMail null.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("redeemCode")) {
        String redeemCode = (String) arguments.get("redeemCode");
        __outBundle.putString("redeemCode", redeemCode);
      } else {
        __outBundle.putString("redeemCode","");
      }
      if (arguments.containsKey("userName")) {
        String userName = (String) arguments.get("userName");
        __outBundle.putString("userName", userName);
      } else {
        __outBundle.putString("userName","");
      }
      if (arguments.containsKey("userPassword")) {
        String userPassword = (String) arguments.get("userPassword");
        __outBundle.putString("userPassword", userPassword);
      } else {
        __outBundle.putString("userPassword","");
      }
      if (arguments.containsKey("userMail")) {
        String userMail = (String) arguments.get("userMail");
        __outBundle.putString("userMail", userMail);
      } else {
        __outBundle.putString("userMail",null);
      }
      return __outBundle;
    }

    @NonNull
    public String getRedeemCode() {
      // Reads the map directly, so an argument never set gives null here rather than the default
      // that getArguments writes.
      return (String) arguments.get("redeemCode");
    }

    @NonNull
    public String getUserName() {
      return (String) arguments.get("userName");
    }

    @NonNull
    public String getUserPassword() {
      return (String) arguments.get("userPassword");
    }

    @Nullable
    public String getUserMail() {
      return (String) arguments.get("userMail");
    }

    @Override
    public int getActionId() {
      // Identifies this action in the navigation graph, where NavController resolves it from the
      // current destination.
      return R.id.action_signUpStepFourTeacher_to_signUpStepThree;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpStepFourTeacherToSignUpStepThree that = (ActionSignUpStepFourTeacherToSignUpStepThree) object;
      // Presence is compared before value for each argument.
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
      // An action after setUserMail(null) is not equal to one where userMail was never set,
      // although both getters return null.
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
      // Only values feed the hash, never presence, so equal actions always hash alike; an unset
      // argument and one set to null both add 0.
      result = 31 * result + (getRedeemCode() != null ? getRedeemCode().hashCode() : 0);
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + (getUserPassword() != null ? getUserPassword().hashCode() : 0);
      result = 31 * result + (getUserMail() != null ? getUserMail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and each argument value as stored, printing null for ones never set.
      return "ActionSignUpStepFourTeacherToSignUpStepThree(actionId=" + getActionId() + "){"
          + "redeemCode=" + getRedeemCode()
          + ", userName=" + getUserName()
          + ", userPassword=" + getUserPassword()
          + ", userMail=" + getUserMail()
          + "}";
    }
  }

  /**
   * Action to the login screen with one argument, userName, whose default is an empty string.
   */
  public static class ActionSignUpStepFourTeacherToLoginFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepFourTeacherToLoginFragment() {
    }

    @NonNull
    public ActionSignUpStepFourTeacherToLoginFragment setUserName(@NonNull String userName) {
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
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("userName")) {
        String userName = (String) arguments.get("userName");
        __outBundle.putString("userName", userName);
      } else {
        // If userName was never set the bundle gets "" rather than null.
        __outBundle.putString("userName","");
      }
      return __outBundle;
    }

    @NonNull
    public String getUserName() {
      return (String) arguments.get("userName");
    }

    @Override
    public int getActionId() {
      return R.id.action_signUpStepFourTeacher_to_loginFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpStepFourTeacherToLoginFragment that = (ActionSignUpStepFourTeacherToLoginFragment) object;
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

    @Override
    public int hashCode() {
      int result = 1;
      // With userName unset the result is (31 * 1 + 0) * 31 + actionId, that is 961 + actionId.
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignUpStepFourTeacherToLoginFragment(actionId=" + getActionId() + "){"
          + "userName=" + getUserName()
          + "}";
    }
  }
}
