/*
 * Binds the fragment_school layout: five CardView fields, each with an icon, an options image and
 * a text view named for the same section, plus the ConstraintLayout root. inflate creates the view
 * tree and passes its root to bind. bind finds every child by ID in a fixed order and calls the
 * private constructor only once all twenty are present. The first missing ID ends bind with a
 * NullPointerException naming it, and a root that is not a ConstraintLayout fails with
 * ClassCastException at the final cast.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding para o layout {@code res/layout/fragment_school.xml}.
 *
 * <p>Este binding substitui {@code findViewById()}, fornecendo acesso tipado
 * a todos os componentes do layout.</p>
 *
 * <p><b>Uso:</b></p>
 * <pre>{@code
 * FragmentSchoolBinding binding = FragmentSchoolBinding.inflate(inflater, container, false);
 * View root = binding.getRoot();
 * }</pre>
 */
public final class FragmentSchoolBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot. It is not looked up by ID: it is the view
   * bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each section has an icon, an options image and a text, each found under its own ID. bind
   * requires all three for every section, so removing one image from the layout breaks binding for
   * the whole screen.
   */
  @NonNull
  public final ShapeableImageView announcementsIcon;

  @NonNull
  public final ShapeableImageView announcementsOptions;

  @NonNull
  public final MaterialTextView announcementsText;

  /**
   * The cards are found independently of their icon and text views. The lookups do not check that
   * those views actually sit inside the matching card.
   */
  @NonNull
  public final CardView cardViewAnnouncements;

  @NonNull
  public final CardView cardViewClasses;

  @NonNull
  public final CardView cardViewSchoolAdmin;

  @NonNull
  public final CardView cardViewSchoolSettings;

  @NonNull
  public final CardView cardViewUsers;

  @NonNull
  public final ShapeableImageView classesIcon;

  @NonNull
  public final ShapeableImageView classesOptions;

  @NonNull
  public final MaterialTextView classesText;

  @NonNull
  public final ShapeableImageView schoolAdminIcon;

  @NonNull
  public final ShapeableImageView schoolAdminOptions;

  @NonNull
  public final MaterialTextView schoolAdminText;

  @NonNull
  public final ShapeableImageView schoolSettingsIcon;

  @NonNull
  public final ShapeableImageView schoolSettingsOptions;

  @NonNull
  public final MaterialTextView schoolSettingsText;

  @NonNull
  public final ShapeableImageView usersIcon;

  @NonNull
  public final ShapeableImageView usersOptions;

  @NonNull
  public final MaterialTextView usersText;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null. It
   * stores references and does nothing else.
   */
  private FragmentSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView announcementsIcon,
      @NonNull ShapeableImageView announcementsOptions, @NonNull MaterialTextView announcementsText,
      @NonNull CardView cardViewAnnouncements, @NonNull CardView cardViewClasses,
      @NonNull CardView cardViewSchoolAdmin, @NonNull CardView cardViewSchoolSettings,
      @NonNull CardView cardViewUsers, @NonNull ShapeableImageView classesIcon,
      @NonNull ShapeableImageView classesOptions, @NonNull MaterialTextView classesText,
      @NonNull ShapeableImageView schoolAdminIcon,
      @NonNull ShapeableImageView schoolAdminOptions, @NonNull MaterialTextView schoolAdminText,
      @NonNull ShapeableImageView schoolSettingsIcon,
      @NonNull ShapeableImageView schoolSettingsOptions,
      @NonNull MaterialTextView schoolSettingsText, @NonNull ShapeableImageView usersIcon,
      @NonNull ShapeableImageView usersOptions, @NonNull MaterialTextView usersText) {
    this.rootView = rootView;
    this.announcementsIcon = announcementsIcon;
    this.announcementsOptions = announcementsOptions;
    this.announcementsText = announcementsText;
    this.cardViewAnnouncements = cardViewAnnouncements;
    this.cardViewClasses = cardViewClasses;
    this.cardViewSchoolAdmin = cardViewSchoolAdmin;
    this.cardViewSchoolSettings = cardViewSchoolSettings;
    this.cardViewUsers = cardViewUsers;
    this.classesIcon = classesIcon;
    this.classesOptions = classesOptions;
    this.classesText = classesText;
    this.schoolAdminIcon = schoolAdminIcon;
    this.schoolAdminOptions = schoolAdminOptions;
    this.schoolAdminText = schoolAdminText;
    this.schoolSettingsIcon = schoolSettingsIcon;
    this.schoolSettingsOptions = schoolSettingsOptions;
    this.schoolSettingsText = schoolSettingsText;
    this.usersIcon = usersIcon;
    this.usersOptions = usersOptions;
    this.usersText = usersText;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, so callers can use it as one without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached and without parent-derived LayoutParams.
    // The caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater regardless of attachToParent. Attaching there would make
    // inflate return parent instead of the layout's root, and bind must receive the root. parent
    // is still used to build LayoutParams.
    View root = inflater.inflate(R.layout.fragment_school, parent, false);
    if (attachToParent) {
      // Manual attach after inflation. When attachToParent is true, parent must be non-null
      // because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return below, so reaching the code after it always
    // means a lookup returned null. For example, if cardView_users were absent, the first seven
    // lookups succeed, id is set to R.id.cardView_users, the check breaks, and the error names
    // that ID.
    missingId: {
      id = R.id.announcements_icon;
      // The variable's type sets the generic result type, so a view with this ID but a different
      // class throws ClassCastException instead of breaking out.
      ShapeableImageView announcementsIcon = ViewBindings.findChildViewById(rootView, id);
      if (announcementsIcon == null) {
        break missingId;
      }

      id = R.id.announcements_options;
      ShapeableImageView announcementsOptions = ViewBindings.findChildViewById(rootView, id);
      if (announcementsOptions == null) {
        break missingId;
      }

      id = R.id.announcements_text;
      MaterialTextView announcementsText = ViewBindings.findChildViewById(rootView, id);
      if (announcementsText == null) {
        break missingId;
      }

      id = R.id.cardView_announcements;
      CardView cardViewAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAnnouncements == null) {
        break missingId;
      }

      id = R.id.cardView_classes;
      CardView cardViewClasses = ViewBindings.findChildViewById(rootView, id);
      if (cardViewClasses == null) {
        break missingId;
      }

      id = R.id.cardView_school_admin;
      CardView cardViewSchoolAdmin = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSchoolAdmin == null) {
        break missingId;
      }

      id = R.id.cardView_school_settings;
      CardView cardViewSchoolSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSchoolSettings == null) {
        break missingId;
      }

      id = R.id.cardView_users;
      CardView cardViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (cardViewUsers == null) {
        break missingId;
      }

      id = R.id.classes_icon;
      ShapeableImageView classesIcon = ViewBindings.findChildViewById(rootView, id);
      if (classesIcon == null) {
        break missingId;
      }

      id = R.id.classes_options;
      ShapeableImageView classesOptions = ViewBindings.findChildViewById(rootView, id);
      if (classesOptions == null) {
        break missingId;
      }

      id = R.id.classes_text;
      MaterialTextView classesText = ViewBindings.findChildViewById(rootView, id);
      if (classesText == null) {
        break missingId;
      }

      id = R.id.school_admin_icon;
      ShapeableImageView schoolAdminIcon = ViewBindings.findChildViewById(rootView, id);
      if (schoolAdminIcon == null) {
        break missingId;
      }

      id = R.id.school_admin_options;
      ShapeableImageView schoolAdminOptions = ViewBindings.findChildViewById(rootView, id);
      if (schoolAdminOptions == null) {
        break missingId;
      }

      id = R.id.school_admin_text;
      MaterialTextView schoolAdminText = ViewBindings.findChildViewById(rootView, id);
      if (schoolAdminText == null) {
        break missingId;
      }

      id = R.id.school_settings_icon;
      ShapeableImageView schoolSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (schoolSettingsIcon == null) {
        break missingId;
      }

      id = R.id.school_settings_options;
      ShapeableImageView schoolSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (schoolSettingsOptions == null) {
        break missingId;
      }

      id = R.id.school_settings_text;
      MaterialTextView schoolSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (schoolSettingsText == null) {
        break missingId;
      }

      id = R.id.users_icon;
      ShapeableImageView usersIcon = ViewBindings.findChildViewById(rootView, id);
      if (usersIcon == null) {
        break missingId;
      }

      id = R.id.users_options;
      ShapeableImageView usersOptions = ViewBindings.findChildViewById(rootView, id);
      if (usersOptions == null) {
        break missingId;
      }

      id = R.id.users_text;
      MaterialTextView usersText = ViewBindings.findChildViewById(rootView, id);
      if (usersText == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. This is the only place rootView is cast in
      // this method.
      return new FragmentSchoolBinding((ConstraintLayout) rootView, announcementsIcon,
          announcementsOptions, announcementsText, cardViewAnnouncements, cardViewClasses,
          cardViewSchoolAdmin, cardViewSchoolSettings, cardViewUsers, classesIcon, classesOptions,
          classesText, schoolAdminIcon, schoolAdminOptions, schoolAdminText, schoolSettingsIcon,
          schoolSettingsOptions, schoolSettingsText, usersIcon, usersOptions, usersText);
    }
    // id holds the last ID tried, the one that returned null. getResourceName gives its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The readable ID name follows the fixed prefix, so the missing view can be identified from
    // the message alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
