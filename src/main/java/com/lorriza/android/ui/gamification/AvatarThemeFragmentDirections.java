/*
 * Creates the navigation actions that leave the avatar theme screen. One is a global jump to
 * login, delegated to the main app graph. The other goes to the avatar editor and can carry a
 * themeId. That action object keeps its argument in a map and turns it into a Bundle only when
 * navigation asks for it.
 */
package com.lorriza.android.ui.gamification;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

import java.util.HashMap;

@SuppressWarnings("all")
public class AvatarThemeFragmentDirections {
  private AvatarThemeFragmentDirections() {
  }

  @NonNull
  public static ActionAvatarThemeFragmentToEditAvatarFragment actionAvatarThemeFragmentToEditAvatarFragment(
      ) {
    return new ActionAvatarThemeFragmentToEditAvatarFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }

  /**
   * Built through the static factory with an empty map; setThemeId returns the same object, so
   * calls can be chained before navigating.
   */
  public static class ActionAvatarThemeFragmentToEditAvatarFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private ActionAvatarThemeFragmentToEditAvatarFragment() {
    }

    @NonNull
    public ActionAvatarThemeFragmentToEditAvatarFragment setThemeId(int themeId) {
      this.arguments.put("themeId", themeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A themeId that was never set is sent as 0, so the editor always receives the key; an
      // action built without setThemeId yields a Bundle holding themeId 0.
      if (arguments.containsKey("themeId")) {
        int themeId = (int) arguments.get("themeId");
        __result.putInt("themeId", themeId);
      } else {
        __result.putInt("themeId", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_avatarThemeFragment_to_editAvatarFragment;
    }

    @SuppressWarnings("unchecked")
    public int getThemeId() {
      return (int) arguments.get("themeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAvatarThemeFragmentToEditAvatarFragment that = (ActionAvatarThemeFragmentToEditAvatarFragment) object;
      // Two actions are unequal if only one of them has themeId set, before their values are even
      // compared.
      if (arguments.containsKey("themeId") != that.arguments.containsKey("themeId")) {
        return false;
      }
      if (getThemeId() != that.getThemeId()) {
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
      // Uses the usual 31-multiplier combination: themeId 5 gives 31*1+5 = 36, and the result is
      // then 36*31 plus the action id.
      result = 31 * result + getThemeId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAvatarThemeFragmentToEditAvatarFragment(actionId=" + getActionId() + "){"
          + "themeId=" + getThemeId()
          + "}";
    }
  }
}
