/*
 * Holds typed references to the views of the contact form layout: four labelled text inputs for
 * name, email, subject and message, a send button, title and country texts, images, a progress
 * indicator, a scroll view and two containers that may be absent. Both inflate overloads inflate
 * R.layout.fragment_contact_us and pass the root to bind, which looks up every child by ID, throws
 * on the first missing required one, and otherwise hands them all to the private constructor. Only
 * constraintChild and linearLayout can end up null; every other field is checked before
 * construction.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentContactUsBinding implements ViewBinding {
  /**
   * Returned by getRoot, as the ViewBinding interface requires; kept private so callers reach it
   * only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable because bind stores whatever the lookup returns, null included; code that reads this
   * field must check it first.
   */
  @Nullable
  public final ConstraintLayout constraintChild;

  @NonNull
  public final MaterialTextView contactUsCountry;

  /**
   * The outer TextInputLayout; the text field inside it is bound separately as contactUsEmailEdit
   * under its own ID, and the same pairing holds for the message, name and subject inputs.
   */
  @NonNull
  public final TextInputLayout contactUsEmail;

  @NonNull
  public final TextInputEditText contactUsEmailEdit;

  @NonNull
  public final TextInputLayout contactUsMessage;

  @NonNull
  public final TextInputEditText contactUsMessageEdit;

  @NonNull
  public final TextInputLayout contactUsName;

  @NonNull
  public final TextInputEditText contactUsNameEdit;

  @NonNull
  public final MaterialButton contactUsSendButton;

  @NonNull
  public final TextInputLayout contactUsSubject;

  @NonNull
  public final TextInputEditText contactUsSubjectEdit;

  @NonNull
  public final MaterialTextView contactUsTitle;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  /**
   * Like constraintChild, this may hold null when the inflated layout has no view with this ID.
   */
  @Nullable
  public final LinearLayout linearLayout;

  @NonNull
  public final ShapeableImageView navigateUp;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final ScrollView scroll;

  /**
   * Private, so instances come only from bind, where each non-null parameter has already been
   * checked.
   */
  private FragmentContactUsBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout constraintChild, @NonNull MaterialTextView contactUsCountry,
      @NonNull TextInputLayout contactUsEmail, @NonNull TextInputEditText contactUsEmailEdit,
      @NonNull TextInputLayout contactUsMessage, @NonNull TextInputEditText contactUsMessageEdit,
      @NonNull TextInputLayout contactUsName, @NonNull TextInputEditText contactUsNameEdit,
      @NonNull MaterialButton contactUsSendButton, @NonNull TextInputLayout contactUsSubject,
      @NonNull TextInputEditText contactUsSubjectEdit, @NonNull MaterialTextView contactUsTitle,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @Nullable LinearLayout linearLayout, @NonNull ShapeableImageView navigateUp,
      @NonNull CircularProgressIndicator progressCircular, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.constraintChild = constraintChild;
    this.contactUsCountry = contactUsCountry;
    this.contactUsEmail = contactUsEmail;
    this.contactUsEmailEdit = contactUsEmailEdit;
    this.contactUsMessage = contactUsMessage;
    this.contactUsMessageEdit = contactUsMessageEdit;
    this.contactUsName = contactUsName;
    this.contactUsNameEdit = contactUsNameEdit;
    this.contactUsSendButton = contactUsSendButton;
    this.contactUsSubject = contactUsSubject;
    this.contactUsSubjectEdit = contactUsSubjectEdit;
    this.contactUsTitle = contactUsTitle;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.linearLayout = linearLayout;
    this.navigateUp = navigateUp;
    this.progressCircular = progressCircular;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied and the returned
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return parent rather than
    // the inflated root that bind needs; parent still supplies layout parameters. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and id is assigned before each one, so on a miss id already
    // holds the failing ID. If both contactUsEmail and scroll are absent, the error names
    // contactUsEmail because it is checked first.
    missingId: {
      // Optional: not present in every layout variant.
      id = R.id.constraintChild;
      // No break follows, so a missing constraintChild never reaches the exception and null goes
      // straight to the constructor.
      ConstraintLayout constraintChild = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten here, so a later miss reports that view's own ID and never the optional
      // one before it.
      id = R.id.contact_us_country;
      MaterialTextView contactUsCountry = ViewBindings.findChildViewById(rootView, id);
      if (contactUsCountry == null) {
        break missingId;
      }

      id = R.id.contact_us_email;
      TextInputLayout contactUsEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmail == null) {
        break missingId;
      }

      id = R.id.contact_us_email_edit;
      TextInputEditText contactUsEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailEdit == null) {
        break missingId;
      }

      id = R.id.contact_us_message;
      TextInputLayout contactUsMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactUsMessage == null) {
        break missingId;
      }

      id = R.id.contact_us_message_edit;
      TextInputEditText contactUsMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactUsMessageEdit == null) {
        break missingId;
      }

      id = R.id.contact_us_name;
      TextInputLayout contactUsName = ViewBindings.findChildViewById(rootView, id);
      if (contactUsName == null) {
        break missingId;
      }

      id = R.id.contact_us_name_edit;
      TextInputEditText contactUsNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactUsNameEdit == null) {
        break missingId;
      }

      id = R.id.contact_us_send_button;
      MaterialButton contactUsSendButton = ViewBindings.findChildViewById(rootView, id);
      if (contactUsSendButton == null) {
        break missingId;
      }

      id = R.id.contact_us_subject;
      TextInputLayout contactUsSubject = ViewBindings.findChildViewById(rootView, id);
      if (contactUsSubject == null) {
        break missingId;
      }

      id = R.id.contact_us_subject_edit;
      TextInputEditText contactUsSubjectEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactUsSubjectEdit == null) {
        break missingId;
      }

      id = R.id.contact_us_title;
      MaterialTextView contactUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsTitle == null) {
        break missingId;
      }

      id = R.id.image_view_placeholder;
      ShapeableImageView imageViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.kite_logo;
      ShapeableImageView kiteLogo = ViewBindings.findChildViewById(rootView, id);
      if (kiteLogo == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.linearLayout;
      // As with constraintChild, a null result is kept and passed on; the next assignment to id
      // replaces this ID before any check can fail.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.navigate_up;
      ShapeableImageView navigateUp = ViewBindings.findChildViewById(rootView, id);
      if (navigateUp == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
      // instead of the missing-view error.
      return new FragmentContactUsBinding((ConstraintLayout) rootView, constraintChild,
          contactUsCountry, contactUsEmail, contactUsEmailEdit, contactUsMessage,
          contactUsMessageEdit, contactUsName, contactUsNameEdit, contactUsSendButton,
          contactUsSubject, contactUsSubjectEdit, contactUsTitle, imageViewPlaceholder, kiteLogo,
          linearLayout, navigateUp, progressCircular, scroll);
    }
    // getResourceName turns the numeric ID into package:type/name form, so a missing send button
    // gives a message ending in id/contact_us_send_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
