/*
 * Turns the fragment_badge_picker layout, rooted in a MaterialCardView, into typed references.
 * These are a badge RecyclerView, a search field with its TextInputLayout, a loading indicator and
 * two text views. inflate produces the tree, and bind resolves each child in a fixed order,
 * throwing on the first missing ID. getRoot returns the card itself, so sizing or styling the
 * whole picker means working on that card.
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

public final class FragmentBadgePickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView badgeListRecyclerView;

  /**
   * The text field and its wrapping layout are looked up by separate IDs. bind never checks that
   * editSearch actually sits inside editSearchInputLayout.
   */
  @NonNull
  public final TextInputEditText editSearch;

  @NonNull
  public final TextInputLayout editSearchInputLayout;

  /**
   * Uses the same ID name as the loading view in FragmentAvatarThemeBinding. It is resolved only
   * within this card's tree.
   */
  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView statusMessage;

  @NonNull
  public final MaterialTextView textViewSelect;

  /**
   * Private, so callers always go through bind and receive only fully resolved, non-null views.
   */
  private FragmentBadgePickerBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView badgeListRecyclerView, @NonNull TextInputEditText editSearch,
      @NonNull TextInputLayout editSearchInputLayout,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView statusMessage,
      @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.badgeListRecyclerView = badgeListRecyclerView;
    this.editSearch = editSearch;
    this.editSearchInputLayout = editSearchInputLayout;
    this.loading = loading;
    this.statusMessage = statusMessage;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBadgePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. parent is used for layout params and, when attachToParent is
   * true, for addView, which throws NullPointerException if parent is null.
   */
  @NonNull
  public static FragmentBadgePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_badge_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is badge_list_recycler_view, edit_search, edit_search_input_layout, loading,
   * status_message, then textView_select. If loading and textView_select are both missing, only
   * loading is named.
   */
  @NonNull
  public static FragmentBadgePickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.badge_list_recycler_view;
      RecyclerView badgeListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (badgeListRecyclerView == null) {
        break missingId;
      }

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

      // The root must be a MaterialCardView. Any other root throws ClassCastException here, after
      // all six children have been found.
      return new FragmentBadgePickerBinding((MaterialCardView) rootView, badgeListRecyclerView,
          editSearch, editSearchInputLayout, loading, statusMessage, textViewSelect);
    }
    // id is still set to the lookup that failed, and its resource name is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
