/*
 * Builds the navigation actions that leave the student-member sign-up step, each pairing a
 * destination action id with the argument Bundle that Navigation hands to that destination. A
 * caller gets an action from a static factory, chains setters to fill its private argument map,
 * and the NavController then reads getActionId and getArguments. The map records only arguments
 * that were actually set, so an unset argument differs from one set explicitly, and equals relies
 * on that difference. The global login action comes from the shared graph's directions class
 * instead of a local type.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lorriza.android.LoginSignupNavigationDirections;
import com.lorriza.android.R;

import java.util.HashMap;

public class SignUpStepFourStudentMemberDirections {
  /**
   * Private constructor: the class holds only static factories and nested action types, so it is
   * never instantiated.
   */
  private SignUpStepFourStudentMemberDirections() {
  }

  @NonNull
  public static ActionSignUpStepFourStudentMemberToSignUpStepThree actionSignUpStepFourStudentMemberToSignUpStepThree(
      ) {
    // Returns an action with an empty argument map; setters must be chained before navigating if
    // the destination needs real values, otherwise getArguments falls back to its defaults.
    return new ActionSignUpStepFourStudentMemberToSignUpStepThree();
  }

  @NonNull
  public static ActionSignUpStepFourStudentMemberToLoginFragment actionSignUpStepFourStudentMemberToLoginFragment(
      ) {
    return new ActionSignUpStepFourStudentMemberToLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    // Delegates to the enclosing login and sign-up graph's directions, so this action carries
    // whatever id and arguments that class defines.
    return LoginSignupNavigationDirections.actionGlobalLoginFragment();
  }

  public static class ActionSignUpStepFourStudentMemberToSignUpStepThree implements NavDirections {
    /**
     * Maps argument name to value; a key is present only after its setter ran, which lets
     * getArguments and equals tell an unset argument from a set one.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepFourStudentMemberToSignUpStepThree() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSignUpStepFourStudentMemberToSignUpStepThree setRedeemCode(
        @NonNull String redeemCode) {
      // Runtime guard matching the @NonNull annotation, since Java callers can still pass null; it
      // fails at the setter, before a null can reach a Bundle slot declared non-null.
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("redeemCode", redeemCode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSignUpStepFourStudentMemberToSignUpStepThree setUserName(
        @NonNull String userName) {
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userName", userName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSignUpStepFourStudentMemberToSignUpStepThree setUserPassword(
        @NonNull String userPassword) {
      if (userPassword == null) {
        throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userPassword", userPassword);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSignUpStepFourStudentMemberToSignUpStepThree setUserMail(
        @Nullable String userMail) {
      // userMail is nullable, so a null here is stored as a present key and counts as set for
      // equals.
      this.arguments.put("userMail", userMail);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unset required arguments become empty strings, so the destination always finds every key.
      // Example: after only setUserName("abc"), the Bundle holds redeemCode "", userName "abc",
      // userPassword "" and userMail null.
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
      if (arguments.containsKey("userMail")) {
        String userMail = (String) arguments.get("userMail");
        __result.putString("userMail", userMail);
      } else {
        // The nullable argument defaults to null instead of an empty string.
        __result.putString("userMail", null);
      }
      return __result;
    }

    @NonNull
    public String getRedeemCode() {
      // Reads the map directly, so before setRedeemCode runs this returns null despite @NonNull;
      // only getArguments applies the empty-string default.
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
      return R.id.action_signUpStepFourStudentMember_to_signUpStepThree;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpStepFourStudentMemberToSignUpStepThree that = (ActionSignUpStepFourStudentMemberToSignUpStepThree) object;
      // Each argument is compared twice, first by whether its key was set and then by null-safe
      // equality of the getter values.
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
      // An action with userMail set to null and one where userMail was never set are unequal here,
      // even though both getters return null.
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
      // Folds each getter value into the hash with multiplier 31, null counting as 0, then adds
      // the action id. With nothing set, four steps give 31^4 = 923521, so the result is 28629151
      // plus the action id. Key presence is ignored, which still keeps equal objects hashing
      // alike.
      result = 31 * result + (getRedeemCode() != null ? getRedeemCode().hashCode() : 0);
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + (getUserPassword() != null ? getUserPassword().hashCode() : 0);
      result = 31 * result + (getUserMail() != null ? getUserMail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and all four getter values; unset arguments print as null.
      return "ActionSignUpStepFourStudentMemberToSignUpStepThree(actionId=" + getActionId() + "){"
          + "redeemCode=" + getRedeemCode()
          + ", userName=" + getUserName()
          + ", userPassword=" + getUserPassword()
          + ", userMail=" + getUserMail()
          + "}";
    }
  }

  public static class ActionSignUpStepFourStudentMemberToLoginFragment implements NavDirections {
    /**
     * Same map-backed pattern as the step-three action, with userName as its only argument.
     */
    private final HashMap arguments = new HashMap();

    private ActionSignUpStepFourStudentMemberToLoginFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSignUpStepFourStudentMemberToLoginFragment setUserName(@NonNull String userName) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("userName")) {
        String userName = (String) arguments.get("userName");
        __result.putString("userName", userName);
      } else {
        // An unset userName is sent as an empty string, so the login destination always receives
        // the key.
        __result.putString("userName", "");
      }
      return __result;
    }

    @NonNull
    public String getUserName() {
      return (String) arguments.get("userName");
    }

    @Override
    public int getActionId() {
      return R.id.action_signUpStepFourStudentMember_to_loginFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignUpStepFourStudentMemberToLoginFragment that = (ActionSignUpStepFourStudentMemberToLoginFragment) object;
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
      // The result is 961 + 31 × userName's hash + the action id; with userName unset that reduces
      // to 961 plus the action id.
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignUpStepFourStudentMemberToLoginFragment(actionId=" + getActionId() + "){"
          + "userName=" + getUserName()
          + "}";
    }
  }
}
