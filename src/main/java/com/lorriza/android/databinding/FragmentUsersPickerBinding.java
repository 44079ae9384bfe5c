/*
 * Binds the user picker layout: a MaterialCardView root holding a search field and its input
 * layout, a progress indicator, two text views and a RecyclerView for the list. Both inflate
 * overloads read R.layout.fragment_users_picker and end in bind. bind looks up the six ids one
 * after another and either returns a binding whose fields are all non-null or throws
 * NullPointerException naming the first missing id.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentUsersPickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The editable text field; its TextInputLayout is exposed separately as editSearchInputLayout,
   * so text and the layout's decoration are reached through different fields.
   */
  @NonNull
  public final TextInputEditText editSearch;

  @NonNull
  public final TextInputLayout editSearchInputLayout;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView statusMessage;

  @NonNull
  public final MaterialTextView textViewSelect;

  @NonNull
  public final RecyclerView userList;

  private FragmentUsersPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editSearch, @NonNull TextInputLayout editSearchInputLayout,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView statusMessage,
      @NonNull MaterialTextView textViewSelect, @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.editSearchInputLayout = editSearchInputLayout;
    this.loading = loading;
    this.statusMessage = statusMessage;
    this.textViewSelect = textViewSelect;
    this.userList = userList;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and the card gets no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_users_picker, parent, false);
    // The layout params the inflater already generated from parent stay on the card, so it keeps
    // its XML layout_ attributes when it is attached here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_search;
      TextInputEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.edit_search_input_layout;
      TextInputLayout editSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editSearchInputLayout == null) {
        break missingId;
      }

      // R.id.loading is the same id constant that FragmentThemeDialogBinding looks up; each
      // binding searches only under its own root, so the two lookups do not interfere.
      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.status_message;
      MaterialTextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      id = R.id.userList;
      // This is the last check that can fail; reaching the return means all six lookups succeeded.
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      return new FragmentUsersPickerBinding((MaterialCardView) rootView, editSearch,
          editSearchInputLayout, loading, statusMessage, textViewSelect, userList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
