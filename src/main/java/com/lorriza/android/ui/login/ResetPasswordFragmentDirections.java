/*
 * Supplies the navigation actions for the reset password screen: a local action to the login
 * screen that can carry an optional userName, and the graph-wide login action from the shared
 * directions. ActionResetPasswordToLoginFragment keeps its argument in a map and writes it into a
 * Bundle only when navigation asks for arguments.
 */
package com.lorriza.android.ui.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.LoginSignupNavigationDirections;
import com.lorriza.android.R;

import java.util.HashMap;

public class ResetPasswordFragmentDirections {
  private ResetPasswordFragmentDirections() {
  }

  @NonNull
  public static ActionResetPasswordToLoginFragment actionResetPasswordToLoginFragment() {
    return new ActionResetPasswordToLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    // Delegates to the graph-level directions, so this screen shares the global login action.
    return LoginSignupNavigationDirections.actionGlobalLoginFragment();
  }

  public static class ActionResetPasswordToLoginFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionResetPasswordToLoginFragment() {
    }

    @NonNull
    public ActionResetPasswordToLoginFragment setUserName(@NonNull String userName) {
      // @NonNull is not checked at run time, so a null is rejected here explicitly.
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userName", userName);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // When userName was never set, the bundle carries an empty string while getUserName returns
      // null.
      if (arguments.containsKey("userName")) {
        String userName = (String) arguments.get("userName");
        __result.putString("userName", userName);
      } else {
        __result.putString("userName", "");
      }
      return __result;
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
      ActionResetPasswordToLoginFragment that = (ActionResetPasswordToLoginFragment) object;
      if (arguments.containsKey("userName") != that.arguments.containsKey("userName")) {
        return false;
      }
      // Unset names, or equal names, match; the action id is compared as well, although every
      // instance returns the same id.
      if (getUserName() != null ? !getUserName().equals(that.getUserName()) : that.getUserName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // An unset name adds 0, so an unset name with action id A hashes to 31 * 31 + A = 961 + A.
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionResetPasswordToLoginFragment(actionId=" + getActionId() + "){"
          + "userName=" + getUserName()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_resetPassword_to_loginFragment;
    }
  }
}
