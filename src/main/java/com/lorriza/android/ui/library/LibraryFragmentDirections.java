/*
 * Builds the navigation requests that the library screen passes to the Navigation component. Four
 * destinations take no arguments and use ActionOnlyNavDirections, and the global login action is
 * forwarded to MainAppNavGraphDirections. Six reader actions carry typed arguments and work as
 * builders: a static factory returns an empty instance, chained setters fill a private HashMap,
 * and getArguments copies that map into a new Bundle, writing 0 or an empty string for any key
 * that was never set. getActionId returns a fixed R.id constant for each class. equals, hashCode
 * and toString read the same map through the typed getters, so setPackageId must be called before
 * any of them.
 */
package com.lorriza.android.ui.library;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

import java.util.HashMap;

/**
 * Holds only static factories. Each call returns a new directions object, so callers never share
 * or reuse builder state.
 */
public class LibraryFragmentDirections {
  /**
   * The private constructor blocks instantiation, so the static methods are the only way in.
   */
  private LibraryFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries just the action id, so the notification destination gets no
   * arguments from this call.
   */
  public static NavDirections actionLibraryFragmentToNotificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_libraryFragment_to_notificationFragment);
  }

  /**
   * Works like the notification action. Only the action id differs, and no arguments are attached.
   */
  public static NavDirections actionLibraryFragmentToProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_libraryFragment_to_profileFragment);
  }

  /**
   * Takes no arguments, so any package selection has to reach the destination by some other route
   * than this bundle.
   */
  public static NavDirections actionLibraryFragmentToActivatePackageFragment() {
    return new ActionOnlyNavDirections(R.id.action_libraryFragment_to_activatePackageFragment);
  }

  /**
   * Opens the filter destination with an action id and no arguments.
   */
  public static NavDirections actionLibraryFragmentToLibraryFragmentFilterFragment() {
    return new ActionOnlyNavDirections(R.id.action_libraryFragment_to_libraryFragmentFilterFragment);
  }

  /**
   * Returns an instance with an empty argument map. Callers chain the setters they need before
   * navigating, and getArguments fills in defaults for the rest.
   */
  @NonNull
  public static ActionLibraryFragmentToActivityEpubOffline actionLibraryFragmentToActivityEpubOffline(
      ) {
    return new ActionLibraryFragmentToActivityEpubOffline();
  }

  /**
   * Like the offline EPUB factory, this returns an empty builder. This action accepts only
   * packageId, packageTitle and packageFormat.
   */
  @NonNull
  public static ActionLibraryFragmentToActivityEpubOnline actionLibraryFragmentToActivityEpubOnline(
      ) {
    return new ActionLibraryFragmentToActivityEpubOnline();
  }

  /**
   * Returns a builder that accepts only packageId and packageTitle.
   */
  @NonNull
  public static ActionLibraryFragmentToActivityHtml5Online actionLibraryFragmentToActivityHtml5Online(
      ) {
    return new ActionLibraryFragmentToActivityHtml5Online();
  }

  /**
   * Returns a builder that accepts packageId, packageTitle, iv and symmetricKey.
   */
  @NonNull
  public static ActionLibraryFragmentToActivityHtml5Offline actionLibraryFragmentToActivityHtml5Offline(
      ) {
    return new ActionLibraryFragmentToActivityHtml5Offline();
  }

  /**
   * Returns a builder that accepts only packageId and packageTitle, the same shape as the HTML5
   * online action.
   */
  @NonNull
  public static ActionLibraryFragmentToActivityDigiPubOnline actionLibraryFragmentToActivityDigiPubOnline(
      ) {
    return new ActionLibraryFragmentToActivityDigiPubOnline();
  }

  /**
   * Returns a builder that accepts packageId, iv, symmetricKey and packageTitle.
   */
  @NonNull
  public static ActionLibraryFragmentToActivityDigiPubOffline actionLibraryFragmentToActivityDigiPubOffline(
      ) {
    return new ActionLibraryFragmentToActivityDigiPubOffline();
  }

  /**
   * Forwards to the graph-level directions class and returns whatever object it builds, so this
   * screen does not define its own login action.
   */
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }

  /**
   * Carries five arguments to the offline EPUB activity. Each setter returns this so calls can be
   * chained, and a later call for the same key replaces the earlier value.
   */
  public static class ActionLibraryFragmentToActivityEpubOffline implements NavDirections {
    /**
     * Raw map keyed by argument name, holding boxed Integer or String values. Whether a key is
     * present is what separates "set by caller" from "use default" in getArguments and equals.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so that instances come only from the outer factory method.
     */
    private ActionLibraryFragmentToActivityEpubOffline() {
    }

    @NonNull
    public ActionLibraryFragmentToActivityEpubOffline setPackageId(int packageId) {
      // The int is autoboxed to Integer. No range check is made, so zero or negative ids are
      // stored as given.
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityEpubOffline setIv(@NonNull String iv) {
      // @NonNull is only an annotation, so the check is repeated at runtime. It throws before the
      // map changes, so any earlier value stays in place.
      if (iv == null) {
        throw new IllegalArgumentException("Argument \"iv\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("iv", iv);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityEpubOffline setSymmetricKey(
        @NonNull String symmetricKey) {
      if (symmetricKey == null) {
        throw new IllegalArgumentException("Argument \"symmetricKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symmetricKey", symmetricKey);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityEpubOffline setPackageTitle(
        @NonNull String packageTitle) {
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityEpubOffline setPackageFormat(
        @NonNull String packageFormat) {
      if (packageFormat == null) {
        throw new IllegalArgumentException("Argument \"packageFormat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageFormat", packageFormat);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call. The key strings here must match the names the
      // destination reads, because the Bundle is matched by key and not by position.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("packageId")) {
        // The cast unboxes the stored Integer. The containsKey guard keeps this branch from
        // unboxing a missing value.
        int packageId = (int) arguments.get("packageId");
        __outBundle.putInt("packageId", packageId);
      }
      else {
        // An unset packageId is written as 0, so the destination always finds the key.
        __outBundle.putInt("packageId", 0);
      }
      if (arguments.containsKey("iv")) {
        String iv = (String) arguments.get("iv");
        __outBundle.putString("iv", iv);
      }
      else {
        // An unset iv is written as an empty string instead of being left out.
        __outBundle.putString("iv", "");
      }
      if (arguments.containsKey("symmetricKey")) {
        String symmetricKey = (String) arguments.get("symmetricKey");
        __outBundle.putString("symmetricKey", symmetricKey);
      }
      else {
        __outBundle.putString("symmetricKey", "");
      }
      if (arguments.containsKey("packageTitle")) {
        String packageTitle = (String) arguments.get("packageTitle");
        __outBundle.putString("packageTitle", packageTitle);
      }
      else {
        __outBundle.putString("packageTitle", "");
      }
      // packageFormat gets the same treatment as the other strings: the caller's value when set,
      // otherwise an empty string.
      if (arguments.containsKey("packageFormat")) {
        String packageFormat = (String) arguments.get("packageFormat");
        __outBundle.putString("packageFormat", packageFormat);
      }
      else {
        __outBundle.putString("packageFormat", "");
      }
      // Example: setPackageId(7).setPackageTitle("A") yields packageId 7, packageTitle "A", and
      // empty strings for iv, symmetricKey and packageFormat.
      return __outBundle;
    }

    /**
     * Unlike getArguments, this has no default. If setPackageId was never called, the get returns
     * null and unboxing it throws NullPointerException.
     */
    public int getPackageId() {
      return (int) arguments.get("packageId");
    }

    @NonNull
    public String getIv() {
      // Returns null when setIv was never called, even though getArguments would put an empty
      // string under the same key.
      return (String) arguments.get("iv");
    }

    @NonNull
    public String getSymmetricKey() {
      return (String) arguments.get("symmetricKey");
    }

    @NonNull
    public String getPackageTitle() {
      return (String) arguments.get("packageTitle");
    }

    @NonNull
    public String getPackageFormat() {
      return (String) arguments.get("packageFormat");
    }

    /**
     * Two instances are equal only if they are the same class, have the same set of keys present,
     * and hold equal values for those keys.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLibraryFragmentToActivityEpubOffline that = (ActionLibraryFragmentToActivityEpubOffline) object;
      // Presence is compared before value, so an explicitly set value and an unset key never count
      // as equal. If both lack packageId, the next line calls getPackageId and throws.
      if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
        return false;
      }
      if (getPackageId() != that.getPackageId()) {
        return false;
      }
      if (arguments.containsKey("iv") != that.arguments.containsKey("iv")) {
        return false;
      }
      // Null-safe string comparison. A getter returns null only when its key is absent, and the
      // presence check above already requires both sides to match on that.
      if (getIv() != null ? !getIv().equals(that.getIv()) : that.getIv() != null) {
        return false;
      }
      if (arguments.containsKey("symmetricKey") != that.arguments.containsKey("symmetricKey")) {
        return false;
      }
      if (getSymmetricKey() != null ? !getSymmetricKey().equals(that.getSymmetricKey()) : that.getSymmetricKey() != null) {
        return false;
      }
      if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
        return false;
      }
      if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
        return false;
      }
      if (arguments.containsKey("packageFormat") != that.arguments.containsKey("packageFormat")) {
        return false;
      }
      if (getPackageFormat() != null ? !getPackageFormat().equals(that.getPackageFormat()) : that.getPackageFormat() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the same fields as equals with the usual multiply-by-31 scheme, so equal
      // instances get equal hashes. The int arithmetic wraps silently on overflow.
      int result = 1;
      result = 31 * result + (getPackageId());
      result = 31 * result + (getIv() != null ? getIv().hashCode() : 0);
      result = 31 * result + (getSymmetricKey() != null ? getSymmetricKey().hashCode() : 0);
      result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
      result = 31 * result + (getPackageFormat() != null ? getPackageFormat().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset string arguments print as "null". This method also calls getPackageId, so it throws
      // if packageId was never set.
      return "ActionLibraryFragmentToActivityEpubOffline(actionId=" + getActionId() + "){"
          + "packageId=" + getPackageId()
          + ", iv=" + getIv()
          + ", symmetricKey=" + getSymmetricKey()
          + ", packageTitle=" + getPackageTitle()
          + ", packageFormat=" + getPackageFormat()
          + "}";
    }

    @Override
    public int getActionId() {
      // The fixed resource id ties this object to its action in the navigation graph. equals and
      // hashCode include it.
      return R.id.action_libraryFragment_to_activityEpubOffline;
    }
  }

  /**
   * Carries three arguments to the online EPUB activity: packageId, packageTitle and
   * packageFormat. It uses the same builder, default and equality rules as the offline EPUB
   * action.
   */
  public static class ActionLibraryFragmentToActivityEpubOnline implements NavDirections {
    /**
     * Only the three keys written by this class's setters can appear in this map.
     */
    private final HashMap arguments = new HashMap();

    private ActionLibraryFragmentToActivityEpubOnline() {
    }

    @NonNull
    public ActionLibraryFragmentToActivityEpubOnline setPackageId(int packageId) {
      // Replaces any earlier packageId. Any int value is accepted.
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityEpubOnline setPackageTitle(@NonNull String packageTitle) {
      // Rejects null at runtime. An empty title is allowed and is stored as given.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityEpubOnline setPackageFormat(
        @NonNull String packageFormat) {
      if (packageFormat == null) {
        throw new IllegalArgumentException("Argument \"packageFormat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageFormat", packageFormat);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Example: after setPackageId(12) alone, the Bundle holds packageId 12 and empty strings for
      // packageTitle and packageFormat.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("packageId")) {
        int packageId = (int) arguments.get("packageId");
        __outBundle.putInt("packageId", packageId);
      }
      else {
        // The default 0 matches the value the other actions use for a missing packageId.
        __outBundle.putInt("packageId", 0);
      }
      if (arguments.containsKey("packageTitle")) {
        String packageTitle = (String) arguments.get("packageTitle");
        __outBundle.putString("packageTitle", packageTitle);
      }
      else {
        __outBundle.putString("packageTitle", "");
      }
      if (arguments.containsKey("packageFormat")) {
        String packageFormat = (String) arguments.get("packageFormat");
        __outBundle.putString("packageFormat", packageFormat);
      }
      else {
        __outBundle.putString("packageFormat", "");
      }
      return __outBundle;
    }

    public int getPackageId() {
      // Throws NullPointerException while unboxing if packageId was never set. Only getArguments
      // supplies a default.
      return (int) arguments.get("packageId");
    }

    @NonNull
    public String getPackageTitle() {
      return (String) arguments.get("packageTitle");
    }

    @NonNull
    public String getPackageFormat() {
      return (String) arguments.get("packageFormat");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLibraryFragmentToActivityEpubOnline that = (ActionLibraryFragmentToActivityEpubOnline) object;
      // As in the other actions, an unset packageId on both sides gets past this check and then
      // fails in getPackageId.
      if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
        return false;
      }
      if (getPackageId() != that.getPackageId()) {
        return false;
      }
      if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
        return false;
      }
      if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
        return false;
      }
      if (arguments.containsKey("packageFormat") != that.arguments.containsKey("packageFormat")) {
        return false;
      }
      if (getPackageFormat() != null ? !getPackageFormat().equals(that.getPackageFormat()) : that.getPackageFormat() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hashes packageId, title, format and action id in that order. Changing the order changes
      // the hash but not equality.
      int result = 1;
      result = 31 * result + (getPackageId());
      result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
      result = 31 * result + (getPackageFormat() != null ? getPackageFormat().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the three arguments after the action id. It needs packageId set, for the same reason
      // as hashCode.
      return "ActionLibraryFragmentToActivityEpubOnline(actionId=" + getActionId() + "){"
          + "packageId=" + getPackageId()
          + ", packageTitle=" + getPackageTitle()
          + ", packageFormat=" + getPackageFormat()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id is the only thing that separates this action's target from the offline EPUB one.
      return R.id.action_libraryFragment_to_activityEpubOnline;
    }
  }

  /**
   * Carries packageId and packageTitle to the online HTML5 activity.
   */
  public static class ActionLibraryFragmentToActivityHtml5Online implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionLibraryFragmentToActivityHtml5Online() {
    }

    @NonNull
    public ActionLibraryFragmentToActivityHtml5Online setPackageId(int packageId) {
      // Boxes the id into the shared map. Calling it again overwrites the earlier value.
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityHtml5Online setPackageTitle(
        @NonNull String packageTitle) {
      // Stops a null title here, so a stored title is never null.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Always writes both keys. Example: an empty builder yields packageId 0 and packageTitle "".
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("packageId")) {
        int packageId = (int) arguments.get("packageId");
        __outBundle.putInt("packageId", packageId);
      }
      else {
        __outBundle.putInt("packageId", 0);
      }
      if (arguments.containsKey("packageTitle")) {
        String packageTitle = (String) arguments.get("packageTitle");
        __outBundle.putString("packageTitle", packageTitle);
      }
      else {
        __outBundle.putString("packageTitle", "");
      }
      return __outBundle;
    }

    public int getPackageId() {
      // Requires setPackageId first, or unboxing null throws.
      return (int) arguments.get("packageId");
    }

    @NonNull
    public String getPackageTitle() {
      return (String) arguments.get("packageTitle");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLibraryFragmentToActivityHtml5Online that = (ActionLibraryFragmentToActivityHtml5Online) object;
      // Set-versus-unset is compared for each key before the values are.
      if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
        return false;
      }
      if (getPackageId() != that.getPackageId()) {
        return false;
      }
      if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
        return false;
      }
      if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example: packageId 2 and title "b" (hash 98) give 1*31+2=33, then 33*31+98=1121, then
      // 1121*31 plus the action id, which is 34751 plus the id.
      int result = 1;
      result = 31 * result + (getPackageId());
      result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLibraryFragmentToActivityHtml5Online(actionId=" + getActionId() + "){"
          + "packageId=" + getPackageId()
          + ", packageTitle=" + getPackageTitle()
          + "}";
    }

    @Override
    public int getActionId() {
      // Selects the online HTML5 action in the graph.
      return R.id.action_libraryFragment_to_activityHtml5Online;
    }
  }

  /**
   * Carries packageId, packageTitle, iv and symmetricKey to the offline HTML5 activity. The
   * setters can be called in any order, because everything is stored by key.
   */
  public static class ActionLibraryFragmentToActivityHtml5Offline implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionLibraryFragmentToActivityHtml5Offline() {
    }

    @NonNull
    public ActionLibraryFragmentToActivityHtml5Offline setPackageId(int packageId) {
      // Any int is stored. The default 0 appears only in getArguments, never in this map.
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityHtml5Offline setPackageTitle(
        @NonNull String packageTitle) {
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    /**
     * Rejects null at runtime. The value is stored without any check of its content or length.
     */
    @NonNull
    public ActionLibraryFragmentToActivityHtml5Offline setIv(@NonNull String iv) {
      if (iv == null) {
        throw new IllegalArgumentException("Argument \"iv\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("iv", iv);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityHtml5Offline setSymmetricKey(
        @NonNull String symmetricKey) {
      // The same null check as the other string setters. It throws IllegalArgumentException and
      // leaves the map unchanged.
      if (symmetricKey == null) {
        throw new IllegalArgumentException("Argument \"symmetricKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symmetricKey", symmetricKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Writes four keys, each taking either the caller's value or the default, so the Bundle
      // always has the same key set.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("packageId")) {
        int packageId = (int) arguments.get("packageId");
        __outBundle.putInt("packageId", packageId);
      }
      else {
        __outBundle.putInt("packageId", 0);
      }
      if (arguments.containsKey("packageTitle")) {
        String packageTitle = (String) arguments.get("packageTitle");
        __outBundle.putString("packageTitle", packageTitle);
      }
      else {
        __outBundle.putString("packageTitle", "");
      }
      // iv falls back to an empty string when it was never set.
      if (arguments.containsKey("iv")) {
        String iv = (String) arguments.get("iv");
        __outBundle.putString("iv", iv);
      }
      else {
        __outBundle.putString("iv", "");
      }
      if (arguments.containsKey("symmetricKey")) {
        String symmetricKey = (String) arguments.get("symmetricKey");
        __outBundle.putString("symmetricKey", symmetricKey);
      }
      else {
        __outBundle.putString("symmetricKey", "");
      }
      return __outBundle;
    }

    public int getPackageId() {
      // Throws NullPointerException if packageId is missing, because the map value is unboxed
      // without a default.
      return (int) arguments.get("packageId");
    }

    @NonNull
    public String getPackageTitle() {
      return (String) arguments.get("packageTitle");
    }

    @NonNull
    public String getIv() {
      // Returns null if setIv was never called, which differs from the empty string getArguments
      // writes.
      return (String) arguments.get("iv");
    }

    @NonNull
    public String getSymmetricKey() {
      return (String) arguments.get("symmetricKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLibraryFragmentToActivityHtml5Offline that = (ActionLibraryFragmentToActivityHtml5Offline) object;
      // Each of the four arguments is compared first by presence and then by value, in the same
      // order as the setters are declared.
      if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
        return false;
      }
      if (getPackageId() != that.getPackageId()) {
        return false;
      }
      if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
        return false;
      }
      if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
        return false;
      }
      if (arguments.containsKey("iv") != that.arguments.containsKey("iv")) {
        return false;
      }
      if (getIv() != null ? !getIv().equals(that.getIv()) : that.getIv() != null) {
        return false;
      }
      if (arguments.containsKey("symmetricKey") != that.arguments.containsKey("symmetricKey")) {
        return false;
      }
      if (getSymmetricKey() != null ? !getSymmetricKey().equals(that.getSymmetricKey()) : that.getSymmetricKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds four argument hashes and the action id. Strings that were never set add 0 at their
      // step.
      int result = 1;
      result = 31 * result + (getPackageId());
      result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
      result = 31 * result + (getIv() != null ? getIv().hashCode() : 0);
      result = 31 * result + (getSymmetricKey() != null ? getSymmetricKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints every argument, including iv and symmetricKey, after the action id.
      return "ActionLibraryFragmentToActivityHtml5Offline(actionId=" + getActionId() + "){"
          + "packageId=" + getPackageId()
          + ", packageTitle=" + getPackageTitle()
          + ", iv=" + getIv()
          + ", symmetricKey=" + getSymmetricKey()
          + "}";
    }

    @Override
    public int getActionId() {
      // The fixed id for the offline HTML5 action.
      return R.id.action_libraryFragment_to_activityHtml5Offline;
    }
  }

  /**
   * Carries packageId and packageTitle to the online DigiPub activity. It has the same shape as
   * the online HTML5 action but a different action id.
   */
  public static class ActionLibraryFragmentToActivityDigiPubOnline implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionLibraryFragmentToActivityDigiPubOnline() {
    }

    @NonNull
    public ActionLibraryFragmentToActivityDigiPubOnline setPackageId(int packageId) {
      // Overwrites any earlier packageId in the map.
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityDigiPubOnline setPackageTitle(
        @NonNull String packageTitle) {
      // Runtime null guard, because the annotation alone does not stop a null at runtime.
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Example: setPackageTitle("X") alone yields packageId 0 and packageTitle "X".
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("packageId")) {
        int packageId = (int) arguments.get("packageId");
        __outBundle.putInt("packageId", packageId);
      }
      else {
        __outBundle.putInt("packageId", 0);
      }
      if (arguments.containsKey("packageTitle")) {
        String packageTitle = (String) arguments.get("packageTitle");
        __outBundle.putString("packageTitle", packageTitle);
      }
      else {
        __outBundle.putString("packageTitle", "");
      }
      return __outBundle;
    }

    public int getPackageId() {
      // No default here. Unboxing a missing packageId throws NullPointerException.
      return (int) arguments.get("packageId");
    }

    @NonNull
    public String getPackageTitle() {
      return (String) arguments.get("packageTitle");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // The getClass check means a DigiPub action never equals an HTML5 action, even with the same
      // arguments.
      ActionLibraryFragmentToActivityDigiPubOnline that = (ActionLibraryFragmentToActivityDigiPubOnline) object;
      if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
        return false;
      }
      if (getPackageId() != that.getPackageId()) {
        return false;
      }
      if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
        return false;
      }
      if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same formula as the online HTML5 action. Different action ids keep otherwise identical
      // arguments from sharing a hash.
      int result = 1;
      result = 31 * result + (getPackageId());
      result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLibraryFragmentToActivityDigiPubOnline(actionId=" + getActionId() + "){"
          + "packageId=" + getPackageId()
          + ", packageTitle=" + getPackageTitle()
          + "}";
    }

    @Override
    public int getActionId() {
      // The id that routes this object to the online DigiPub activity.
      return R.id.action_libraryFragment_to_activityDigiPubOnline;
    }
  }

  /**
   * Carries packageId, iv, symmetricKey and packageTitle to the offline DigiPub activity, using
   * the same builder and default rules as the offline HTML5 action.
   */
  public static class ActionLibraryFragmentToActivityDigiPubOffline implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionLibraryFragmentToActivityDigiPubOffline() {
    }

    @NonNull
    public ActionLibraryFragmentToActivityDigiPubOffline setPackageId(int packageId) {
      // Autoboxes and stores the id. It is not validated.
      this.arguments.put("packageId", packageId);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityDigiPubOffline setIv(@NonNull String iv) {
      // Null is rejected here, so a stored iv is always a non-null string.
      if (iv == null) {
        throw new IllegalArgumentException("Argument \"iv\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("iv", iv);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityDigiPubOffline setSymmetricKey(
        @NonNull String symmetricKey) {
      if (symmetricKey == null) {
        throw new IllegalArgumentException("Argument \"symmetricKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symmetricKey", symmetricKey);
      return this;
    }

    @NonNull
    public ActionLibraryFragmentToActivityDigiPubOffline setPackageTitle(
        @NonNull String packageTitle) {
      if (packageTitle == null) {
        throw new IllegalArgumentException("Argument \"packageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("packageTitle", packageTitle);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // All four keys are written every time. Unset ones get 0 or an empty string.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("packageId")) {
        int packageId = (int) arguments.get("packageId");
        __outBundle.putInt("packageId", packageId);
      }
      else {
        __outBundle.putInt("packageId", 0);
      }
      if (arguments.containsKey("iv")) {
        String iv = (String) arguments.get("iv");
        __outBundle.putString("iv", iv);
      }
      else {
        __outBundle.putString("iv", "");
      }
      if (arguments.containsKey("symmetricKey")) {
        String symmetricKey = (String) arguments.get("symmetricKey");
        __outBundle.putString("symmetricKey", symmetricKey);
      }
      else {
        __outBundle.putString("symmetricKey", "");
      }
      if (arguments.containsKey("packageTitle")) {
        String packageTitle = (String) arguments.get("packageTitle");
        __outBundle.putString("packageTitle", packageTitle);
      }
      else {
        __outBundle.putString("packageTitle", "");
      }
      return __outBundle;
    }

    public int getPackageId() {
      // Requires setPackageId beforehand, or the cast unboxes null and throws.
      return (int) arguments.get("packageId");
    }

    @NonNull
    public String getIv() {
      // Returns null if setIv was never called.
      return (String) arguments.get("iv");
    }

    @NonNull
    public String getSymmetricKey() {
      return (String) arguments.get("symmetricKey");
    }

    @NonNull
    public String getPackageTitle() {
      return (String) arguments.get("packageTitle");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Compares the same class, then the presence and value of packageId, iv, symmetricKey and
      // packageTitle, and finally the action id.
      ActionLibraryFragmentToActivityDigiPubOffline that = (ActionLibraryFragmentToActivityDigiPubOffline) object;
      if (arguments.containsKey("packageId") != that.arguments.containsKey("packageId")) {
        return false;
      }
      if (getPackageId() != that.getPackageId()) {
        return false;
      }
      if (arguments.containsKey("iv") != that.arguments.containsKey("iv")) {
        return false;
      }
      if (getIv() != null ? !getIv().equals(that.getIv()) : that.getIv() != null) {
        return false;
      }
      if (arguments.containsKey("symmetricKey") != that.arguments.containsKey("symmetricKey")) {
        return false;
      }
      if (getSymmetricKey() != null ? !getSymmetricKey().equals(that.getSymmetricKey()) : that.getSymmetricKey() != null) {
        return false;
      }
      if (arguments.containsKey("packageTitle") != that.arguments.containsKey("packageTitle")) {
        return false;
      }
      if (getPackageTitle() != null ? !getPackageTitle().equals(that.getPackageTitle()) : that.getPackageTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Follows the field order of equals. Unset strings add 0, and packageId must be set.
      int result = 1;
      result = 31 * result + (getPackageId());
      result = 31 * result + (getIv() != null ? getIv().hashCode() : 0);
      result = 31 * result + (getSymmetricKey() != null ? getSymmetricKey().hashCode() : 0);
      result = 31 * result + (getPackageTitle() != null ? getPackageTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLibraryFragmentToActivityDigiPubOffline(actionId=" + getActionId() + "){"
          + "packageId=" + getPackageId()
          + ", iv=" + getIv()
          + ", symmetricKey=" + getSymmetricKey()
          + ", packageTitle=" + getPackageTitle()
          + "}";
    }

    @Override
    public int getActionId() {
      // The fixed id for the offline DigiPub action in the graph.
      return R.id.action_libraryFragment_to_activityDigiPubOffline;
    }
  }
}
