/*
 * Builds the navigation actions that leave sign-up step four: one to step three, one to the login
 * screen, and a pass-through to the global login action. Each action object gathers its arguments
 * in a map through chained setters. getArguments turns that map into a Bundle, writing a default
 * for any argument that was never set. equals and hashCode compare argument presence, argument
 * values and the action id, so two actions built the same way compare equal.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lorriza.android.LoginSignupNavigationDirections;
import com.lorriza.android.R;

import java.util.HashMap;

/**
 * Private constructor: the class is used only through its static factory methods.
 */
public class SignUpStepFourIndividualTeacherDirections {
  private SignUpStepFourIndividualTeacherDirections() {
  }

  @NonNull
  public static ActionSignUpStepFourIndividualTeacherToSignUpStepThree actionSignUpStepFourIndividualTeacherToSignUpStepThree(
      ) {
    // Returns an action with no arguments set. Its getArguments still yields all four keys, using
    // their defaults.
    return new ActionSignUpStepFourIndividualTeacherToSignUpStepThree();
  }

  @NonNull
  public static ActionSignUpStepFourIndividualTeacherToLoginFragment actionSignUpStepFourIndividualTeacherToLoginFragment(
      ) {
    return new ActionSignUpStepFourIndividualTeacherToLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    // Delegates to the graph-wide login action, so this screen reaches login through the same
    // action any other screen would use.
    return LoginSignupNavigationDirections.actionGlobalLoginFragment();
  }

  public static class ActionSignUpStepFourIndividualTeacherToSignUpStepThree implements NavDirections {
    /**
     * Raw map from argument name to value. Whether a key is present matters: an absent key means
     * "use the default" in getArguments and counts as a difference in equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepFourIndividualTeacherToSignUpStepThree() {
    }

    @NonNull
    public ActionSignUpStepFourIndividualTeacherToSignUpStepThree setRedeemCode(@NonNull String redeemCode) {
      // @NonNull is only an annotation and is not enforced at runtime. This check throws
      // IllegalArgumentException so that a null never reaches the map.
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("redeemCode", redeemCode);
      return this;
    }

    @NonNull
    public ActionSignUpStepFourIndividualTeacherToSignUpStepThree setUserName(@NonNull String userName) {
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userName", userName);
      return this;
    }

    @NonNull
    public ActionSignUpStepFourIndividualTeacherToSignUpStepThree setUserPassword(@NonNull String userPassword) {
      if (userPassword == null) {
        throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userPassword", userPassword);
      return this;
    }

    @NonNull
    public ActionSignUpStepFourIndividualTeacherToSignUpStepThree setUserMail(@Nullable String userMail) {
      // Nullable, so it is stored without a check. After this call the key is present even when
      // the value is null.
      this.arguments.put("userMail", userMail);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Every one of the four keys is written. Stored values are copied as they are; unset keys
      // get "" for the three required strings and null for userMail. For example, with only
      // setUserName("a") called, the bundle holds redeemCode "", userName "a", userPassword "" and
      // userMail null.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("redeemCode")) {
        String redeemCode = (String) arguments.get("redeemCode");
        __outBundle.putString("redeemCode", redeemCode);
      } else {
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
        __outBundle.putString("userMail", null);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRedeemCode() {
      // Returns null until setRedeemCode has been called, because the map then has no entry.
      // getArguments substitutes "" in that case instead.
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpStepFourIndividualTeacherToSignUpStepThree that = (ActionSignUpStepFourIndividualTeacherToSignUpStepThree) object;
      // Presence is compared before value. For userMail this tells an unset key apart from a key
      // set to null, even though the getter returns null for both.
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
      // The action id is a fixed constant for each class, so it cannot differ once the class check
      // above has passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds each getter value and the action id with the multiplier 31, starting from 1.
      // Presence is not included, so an unset userMail and a null userMail hash the same; equal
      // objects still get equal hashes.
      result = 31 * result + (getRedeemCode() != null ? getRedeemCode().hashCode() : 0);
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + (getUserPassword() != null ? getUserPassword().hashCode() : 0);
      result = 31 * result + (getUserMail() != null ? getUserMail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and every getter value. Arguments never set appear as null here, not
      // as their bundle defaults.
      return "ActionSignUpStepFourIndividualTeacherToSignUpStepThree(actionId=" + getActionId() + "){"
          + "redeemCode=" + getRedeemCode()
          + ", userName=" + getUserName()
          + ", userPassword=" + getUserPassword()
          + ", userMail=" + getUserMail()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_signUpStepFourIndividualTeacher_to_signUpStepThree;
    }
  }

  /**
   * Action to the login screen with a single userName argument, which defaults to "" when unset.
   */
  public static class ActionSignUpStepFourIndividualTeacherToLoginFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepFourIndividualTeacherToLoginFragment() {
    }

    @NonNull
    public ActionSignUpStepFourIndividualTeacherToLoginFragment setUserName(@NonNull String userName) {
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
      // Writes the userName key whether or not it was set, using "" when it was not.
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

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpStepFourIndividualTeacherToLoginFragment that = (ActionSignUpStepFourIndividualTeacherToLoginFragment) object;
      // Presence is compared first. An unset userName therefore differs from one set to any value,
      // even "".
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
      // Same fold as the step-three action, over userName and the action id.
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignUpStepFourIndividualTeacherToLoginFragment(actionId=" + getActionId() + "){"
          + "userName=" + getUserName()
          + "}";
    }

    @Override
    public int getActionId() {
      // This is the same id the step-four fragment passes to navigate when the completion result
      // arrives.
      return R.id.action_signUpStepFourIndividualTeacher_to_loginFragment;
    }
  }
}
