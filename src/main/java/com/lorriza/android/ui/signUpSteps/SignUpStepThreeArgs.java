/*
 * Holds the four sign-up navigation arguments, redeemCode, userName, userPassword and userMail, in
 * one name-keyed map and converts them to and from a Bundle or a SavedStateHandle. The read paths,
 * fromBundle and fromSavedStateHandle, fill each absent key with a default, so args made by them
 * always carry all four entries: redeemCode, userName and userPassword default to an empty string
 * and userMail to null. The write paths, toBundle and toSavedStateHandle, put all four keys back,
 * using the same defaults for any entry the map lacks. The Builder edits its own map and copies it
 * into a new args object on build.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SignUpStepThreeArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; every getter casts its entry to String, so the setters and
   * read paths here only ever store String or null values.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty start used by both read paths, which then fill the map key by key.
   */
  private SignUpStepThreeArgs() {
  }

  @SuppressWarnings("unchecked")
  private SignUpStepThreeArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SignUpStepThreeArgs fromBundle(@NonNull Bundle bundle) {
    SignUpStepThreeArgs __result = new SignUpStepThreeArgs();
    // Sets the class loader before any value is read from the bundle, so entries are unparceled
    // with this class's loader.
    bundle.setClassLoader(SignUpStepThreeArgs.class.getClassLoader());
    // A key that is present but holds null is rejected with IllegalArgumentException for
    // redeemCode, userName and userPassword; a missing key is not an error and gets the default
    // instead.
    if (bundle.containsKey("redeemCode")) {
      String redeemCode;
      redeemCode = bundle.getString("redeemCode");
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("redeemCode", redeemCode);
    }
    else {
      __result.arguments.put("redeemCode", "");
    }
    if (bundle.containsKey("userName")) {
      String userName;
      userName = bundle.getString("userName");
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userName", userName);
    }
    else {
      __result.arguments.put("userName", "");
    }
    if (bundle.containsKey("userPassword")) {
      String userPassword;
      userPassword = bundle.getString("userPassword");
      if (userPassword == null) {
        throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userPassword", userPassword);
    }
    else {
      __result.arguments.put("userPassword", "");
    }
    // userMail is nullable, so unlike the three keys above a stored null is accepted and kept as
    // is.
    if (bundle.containsKey("userMail")) {
      String userMail;
      userMail = bundle.getString("userMail");
      __result.arguments.put("userMail", userMail);
    }
    else {
      __result.arguments.put("userMail", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SignUpStepThreeArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Same rules as fromBundle, read from a SavedStateHandle instead: null under any of the three
    // non-null keys throws, and absent keys get the same defaults.
    SignUpStepThreeArgs __result = new SignUpStepThreeArgs();
    if (savedStateHandle.contains("redeemCode")) {
      String redeemCode;
      redeemCode = savedStateHandle.get("redeemCode");
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("redeemCode", redeemCode);
    }
    else {
      __result.arguments.put("redeemCode", "");
    }
    if (savedStateHandle.contains("userName")) {
      String userName;
      userName = savedStateHandle.get("userName");
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userName", userName);
    }
    else {
      __result.arguments.put("userName", "");
    }
    if (savedStateHandle.contains("userPassword")) {
      String userPassword;
      userPassword = savedStateHandle.get("userPassword");
      if (userPassword == null) {
        throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userPassword", userPassword);
    }
    else {
      __result.arguments.put("userPassword", "");
    }
    if (savedStateHandle.contains("userMail")) {
      String userMail;
      userMail = savedStateHandle.get("userMail");
      __result.arguments.put("userMail", userMail);
    }
    else {
      __result.arguments.put("userMail", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRedeemCode() {
    // Returns the entry as stored; for args built without setRedeemCode the map has no such key
    // and the result is null.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Entries missing from the map, which only Builder-built args can lack, are written with the
    // read-side defaults, so the bundle always holds all four keys.
    if (arguments.containsKey("redeemCode")) {
      String redeemCode = (String) arguments.get("redeemCode");
      __result.putString("redeemCode", redeemCode);
    }
    else {
      __result.putString("redeemCode", "");
    }
    if (arguments.containsKey("userName")) {
      String userName = (String) arguments.get("userName");
      __result.putString("userName", userName);
    }
    else {
      __result.putString("userName", "");
    }
    if (arguments.containsKey("userPassword")) {
      String userPassword = (String) arguments.get("userPassword");
      __result.putString("userPassword", userPassword);
    }
    else {
      __result.putString("userPassword", "");
    }
    if (arguments.containsKey("userMail")) {
      String userMail = (String) arguments.get("userMail");
      __result.putString("userMail", userMail);
    }
    else {
      __result.putString("userMail", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle with the same defaults, writing into a new SavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("redeemCode")) {
      String redeemCode = (String) arguments.get("redeemCode");
      __result.set("redeemCode", redeemCode);
    }
    else {
      __result.set("redeemCode", "");
    }
    if (arguments.containsKey("userName")) {
      String userName = (String) arguments.get("userName");
      __result.set("userName", userName);
    }
    else {
      __result.set("userName", "");
    }
    if (arguments.containsKey("userPassword")) {
      String userPassword = (String) arguments.get("userPassword");
      __result.set("userPassword", userPassword);
    }
    else {
      __result.set("userPassword", "");
    }
    if (arguments.containsKey("userMail")) {
      String userMail = (String) arguments.get("userMail");
      __result.set("userMail", userMail);
    }
    else {
      __result.set("userMail", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SignUpStepThreeArgs that = (SignUpStepThreeArgs) object;
    // Key presence is compared as well as value, so two args with equal getters can differ: one
    // built without setUserMail has no userMail key, while one read from a bundle lacking userMail
    // stores null under it; both return null from getUserMail, yet equals returns false.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the four values with the usual multiply-by-31 scheme, treating null as 0 and
    // ignoring key presence, so the two objects in the equals example above hash alike. With all
    // four getters null the result is 1 × 31^4 = 923521.
    int result = 1;
    result = 31 * result + (getRedeemCode() != null ? getRedeemCode().hashCode() : 0);
    result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
    result = 31 * result + (getUserPassword() != null ? getUserPassword().hashCode() : 0);
    result = 31 * result + (getUserMail() != null ? getUserMail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists all four values in a fixed order: redeemCode, userName, userPassword, userMail.
    return "SignUpStepThreeArgs{"
        + "redeemCode=" + getRedeemCode()
        + ", userName=" + getUserName()
        + ", userPassword=" + getUserPassword()
        + ", userMail=" + getUserMail()
        + "}";
  }

  /**
   * Starts empty from the no-argument constructor or from a copy of an existing args object, lets
   * each value be set, and hands a copy of its map to build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SignUpStepThreeArgs original) {
      // Copies the original's entries, so setters called here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SignUpStepThreeArgs build() {
      // No defaults are added here; only keys set on this Builder or copied from the original are
      // present in the result.
      SignUpStepThreeArgs result = new SignUpStepThreeArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRedeemCode(@NonNull String redeemCode) {
      // Rejects null right away for this non-null argument, matching the check done when it is
      // read from a bundle.
      if (redeemCode == null) {
        throw new IllegalArgumentException("Argument \"redeemCode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("redeemCode", redeemCode);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserName(@NonNull String userName) {
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userName", userName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserPassword(@NonNull String userPassword) {
      if (userPassword == null) {
        throw new IllegalArgumentException("Argument \"userPassword\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userPassword", userPassword);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserMail(@Nullable String userMail) {
      // Null is allowed and is stored as an explicit entry, so the built args then contain the
      // userMail key even when its value is null.
      this.arguments.put("userMail", userMail);
      return this;
    }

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
  }
}
