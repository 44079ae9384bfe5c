/*
 * Collects typed references to the seventeen child views of the fragment_profile layout, whose
 * root is a ScrollView. These are five text input layouts with five edit fields (one of them an
 * auto-complete view), two buttons, two circular progress indicators, an image and two text views.
 * Either inflate overload inflates the layout and passes the root to bind, which resolves each
 * child by id in a fixed order and builds the binding only when every lookup succeeds. A missing
 * id stops the lookups at once and throws with that id's resource name, so the fields never hold
 * null.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout country;

  /**
   * An auto-complete view rather than a TextInputEditText like the other edit fields, so callers
   * can attach a suggestion adapter to it.
   */
  @NonNull
  public final MaterialAutoCompleteTextView countryEdit;

  @NonNull
  public final MaterialButton deleteAccountBtn;

  @NonNull
  public final TextInputEditText deleteAccountInputEdit;

  @NonNull
  public final TextInputLayout deleteAccountInputLayout;

  /**
   * One of two CircularProgressIndicator fields. It and progressCircular come from different ids,
   * so each can be shown or hidden on its own.
   */
  @NonNull
  public final CircularProgressIndicator deleteAccountProgressCircular;

  @NonNull
  public final TextInputLayout profileInputEmail;

  @NonNull
  public final TextInputEditText profileInputEmailEdit;

  @NonNull
  public final TextInputLayout profileInputFullName;

  @NonNull
  public final TextInputEditText profileInputFullNameEdit;

  @NonNull
  public final TextInputLayout profileInputParentEmail;

  @NonNull
  public final TextInputEditText profileInputParentEmailEdit;

  @NonNull
  public final ShapeableImageView profilePic;

  /**
   * The password layout binds a plain ProgressBar under the same progress_circular id name; each
   * layout declares its own view type for it.
   */
  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final MaterialTextView role;

  @NonNull
  public final MaterialButton updateBtn;

  @NonNull
  public final MaterialTextView usernameTitle;

  /**
   * Takes the root and the seventeen children in alphabetical order of their ids, matching the
   * call in bind. Swapping two arguments of the same type there would still compile, but the
   * fields would be crossed.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout country,
      @NonNull MaterialAutoCompleteTextView countryEdit, @NonNull MaterialButton deleteAccountBtn,
      @NonNull TextInputEditText deleteAccountInputEdit,
      @NonNull TextInputLayout deleteAccountInputLayout,
      @NonNull CircularProgressIndicator deleteAccountProgressCircular,
      @NonNull TextInputLayout profileInputEmail,
      @NonNull TextInputEditText profileInputEmailEdit,
      @NonNull TextInputLayout profileInputFullName,
      @NonNull TextInputEditText profileInputFullNameEdit,
      @NonNull TextInputLayout profileInputParentEmail,
      @NonNull TextInputEditText profileInputParentEmailEdit,
      @NonNull ShapeableImageView profilePic,
      @NonNull CircularProgressIndicator progressCircular, @NonNull MaterialTextView role,
      @NonNull MaterialButton updateBtn, @NonNull MaterialTextView usernameTitle) {
    this.rootView = rootView;
    this.country = country;
    this.countryEdit = countryEdit;
    this.deleteAccountBtn = deleteAccountBtn;
    this.deleteAccountInputEdit = deleteAccountInputEdit;
    this.deleteAccountInputLayout = deleteAccountInputLayout;
    this.deleteAccountProgressCircular = deleteAccountProgressCircular;
    this.profileInputEmail = profileInputEmail;
    this.profileInputEmailEdit = profileInputEmailEdit;
    this.profileInputFullName = profileInputFullName;
    this.profileInputFullNameEdit = profileInputFullNameEdit;
    this.profileInputParentEmail = profileInputParentEmail;
    this.profileInputParentEmailEdit = profileInputParentEmailEdit;
    this.profilePic = profilePic;
    this.progressCircular = progressCircular;
    this.role = role;
    this.updateBtn = updateBtn;
    this.usernameTitle = usernameTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout params until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the ScrollView root itself. Attachment, when
    // requested, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // Seventeen lookups run in order from country through username_title. Each failure leaves id
    // at the view just tried, which the code after the block reads.
    missingId: {
      id = R.id.country;
      TextInputLayout country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_edit;
      MaterialAutoCompleteTextView countryEdit = ViewBindings.findChildViewById(rootView, id);
      if (countryEdit == null) {
        break missingId;
      }

      id = R.id.delete_account_btn;
      MaterialButton deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.delete_account_input_edit;
      TextInputEditText deleteAccountInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountInputEdit == null) {
        break missingId;
      }

      id = R.id.delete_account_input_layout;
      TextInputLayout deleteAccountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountInputLayout == null) {
        break missingId;
      }

      id = R.id.delete_account_progress_circular;
      CircularProgressIndicator deleteAccountProgressCircular = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountProgressCircular == null) {
        break missingId;
      }

      id = R.id.profile_input_email;
      TextInputLayout profileInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileInputEmail == null) {
        break missingId;
      }

      id = R.id.profile_input_email_edit;
      TextInputEditText profileInputEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileInputEmailEdit == null) {
        break missingId;
      }

      id = R.id.profile_input_full_name;
      TextInputLayout profileInputFullName = ViewBindings.findChildViewById(rootView, id);
      if (profileInputFullName == null) {
        break missingId;
      }

      id = R.id.profile_input_full_name_edit;
      TextInputEditText profileInputFullNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileInputFullNameEdit == null) {
        break missingId;
      }

      id = R.id.profile_input_parent_email;
      TextInputLayout profileInputParentEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileInputParentEmail == null) {
        break missingId;
      }

      id = R.id.profile_input_parent_email_edit;
      TextInputEditText profileInputParentEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileInputParentEmailEdit == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      ShapeableImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries the id, cast unchecked to the declared
      // type. A view of another class under this id fails with ClassCastException rather than with
      // the missing-view error.
      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.role;
      MaterialTextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.update_btn;
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.username_title;
      MaterialTextView usernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (usernameTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null. The ScrollView cast throws
      // ClassCastException if the layout's root is some other class.
      return new FragmentProfileBinding((ScrollView) rootView, country, countryEdit,
          deleteAccountBtn, deleteAccountInputEdit, deleteAccountInputLayout,
          deleteAccountProgressCircular, profileInputEmail, profileInputEmailEdit,
          profileInputFullName, profileInputFullNameEdit, profileInputParentEmail,
          profileInputParentEmailEdit, profilePic, progressCircular, role, updateBtn,
          usernameTitle);
    }
    // For example, a layout lacking both role and update_btn stops at role, so the message is
    // "Missing required view with ID: " followed by the package-qualified id/role name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
