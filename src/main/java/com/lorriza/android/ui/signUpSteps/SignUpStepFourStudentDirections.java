/*
 * Navigation argument builders for the two actions leaving the student step-four screen, plus a
 * pass-through to the global login action. Each action class stores the values set on it in a
 * private HashMap keyed by argument name. getArguments turns that map into a Bundle, filling
 * defaults for keys never set: an empty string for required strings and null for userMail. Setters
 * return the action so calls can chain after a static factory, and equals and hashCode cover both
 * the stored arguments and the action id.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lorriza.android.LoginSignupNavigationDirections;
import com.lorriza.android.R;

import java.util.HashMap;

/**
 * Silences the raw HashMap and unchecked cast warnings that the raw map use throughout this file
 * produces.
 */
@SuppressWarnings("ALL")
public class SignUpStepFourStudentDirections {
    /**
     * Private so the class is used only through its static factory methods.
     */
    private SignUpStepFourStudentDirections() {
    }

    @NonNull
    public static ActionSignUpStepFourStudentToSignUpStepThree actionSignUpStepFourStudentToSignUpStepThree() {
        return new ActionSignUpStepFourStudentToSignUpStepThree();
    }

    @NonNull
    public static ActionSignUpStepFourStudentToLoginFragment actionSignUpStepFourStudentToLoginFragment() {
        return new ActionSignUpStepFourStudentToLoginFragment();
    }

    @NonNull
    public static NavDirections actionGlobalLoginFragment() {
        // Delegates so the global login action is reachable from this screen's directions too.
        return LoginSignupNavigationDirections.actionGlobalLoginFragment();
    }

    public static class ActionSignUpStepFourStudentToSignUpStepThree implements NavDirections {
        /**
         * A key's presence records that a setter ran, which is how getArguments and equals tell
         * "set" apart from "default".
         */
        private final HashMap arguments = new HashMap();

        private ActionSignUpStepFourStudentToSignUpStepThree() {
        }

        @NonNull
        public ActionSignUpStepFourStudentToSignUpStepThree setRedeemCode(
                @NonNull String redeemCode) {
            // The @NonNull annotation is not enforced at runtime, so this check makes a null fail
            // at set time with a named argument instead of later.
            if (redeemCode == null) {
                throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("redeemCode", redeemCode);
            return this;
        }

        @NonNull
        public ActionSignUpStepFourStudentToSignUpStepThree setUserName(
                @NonNull String userName) {
            if (userName == null) {
                throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userName", userName);
            return this;
        }

        @NonNull
        public ActionSignUpStepFourStudentToSignUpStepThree setUserPassword(
                @NonNull String userPassword) {
            if (userPassword == null) {
                throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userPassword", userPassword);
            return this;
        }

        @NonNull
        public ActionSignUpStepFourStudentToSignUpStepThree setUserMail(
                @Nullable String userMail) {

            // No null check here: storing null still adds the key, so an explicitly null userMail
            // counts as set.
            this.arguments.put("userMail", userMail);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Example: with only setUserName("ann") called, the bundle holds redeemCode "",
            // userName "ann", userPassword "" and userMail null.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("redeemCode")) {
                String redeemCode = (String) this.arguments.get("redeemCode");
                __result.putString("redeemCode", redeemCode);
            } else {
                __result.putString("redeemCode", "");
            }
            if (this.arguments.containsKey("userName")) {
                String userName = (String) this.arguments.get("userName");
                __result.putString("userName", userName);
            } else {
                __result.putString("userName", "");
            }
            if (this.arguments.containsKey("userPassword")) {
                String userPassword = (String) this.arguments.get("userPassword");
                __result.putString("userPassword", userPassword);
            } else {
                __result.putString("userPassword", "");
            }
            if (this.arguments.containsKey("userMail")) {
                String userMail = (String) this.arguments.get("userMail");
                __result.putString("userMail", userMail);
            } else {
                __result.putString("userMail", null);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // This id names the navigation graph action that the controller follows with the
            // bundle above.
            return R.id.action_signUpStepFourStudent_to_signUpStepThree;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getRedeemCode() {
            // Reads the map directly, so it returns null when redeemCode was never set; the
            // empty-string default exists only inside getArguments.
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
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSignUpStepFourStudentToSignUpStepThree that
                    = (ActionSignUpStepFourStudentToSignUpStepThree) object;
            // Presence is compared before value, so an action with userMail set to null differs
            // from one where userMail was never set, even though both getters return null.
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
            // Combines the four argument values and the action id with the usual 31 multiplier;
            // null values add 0, which keeps hashing consistent with the equality above.
            int result = 1;
            result = 31 * result + (getRedeemCode() != null ? getRedeemCode().hashCode() : 0);
            result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
            result = 31 * result + (getUserPassword() != null ? getUserPassword().hashCode() : 0);
            result = 31 * result + (getUserMail() != null ? getUserMail().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists every stored argument value, including userPassword, alongside the action id.
            return "ActionSignUpStepFourStudentToSignUpStepThree(actionId=" + getActionId() + "){"
                    + "redeemCode=" + getRedeemCode()
                    + ", userName=" + getUserName()
                    + ", userPassword=" + getUserPassword()
                    + ", userMail=" + getUserMail()
                    + "}";
        }
    }

    /**
     * Carries a single userName argument to the login screen.
     */
    public static class ActionSignUpStepFourStudentToLoginFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionSignUpStepFourStudentToLoginFragment() {
        }

        @NonNull
        public ActionSignUpStepFourStudentToLoginFragment setUserName(@NonNull String
                                                                              userName) {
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
            if (this.arguments.containsKey("userName")) {
                String userName = (String) this.arguments.get("userName");
                __result.putString("userName", userName);
            } else {
                // An unset userName is sent as an empty string rather than left out of the bundle.
                __result.putString("userName", "");
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_signUpStepFourStudent_to_loginFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getUserName() {
            return (String) arguments.get("userName");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSignUpStepFourStudentToLoginFragment that
                    = (ActionSignUpStepFourStudentToLoginFragment) object;
            // Same presence-then-value comparison as the step-three action, here for userName
            // alone.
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
            // Hash is built from userName and then the action id, with null contributing 0.
            result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSignUpStepFourStudentToLoginFragment(actionId=" + getActionId() + "){"
                    + "userName=" + getUserName()
                    + "}";
        }
    }
}
