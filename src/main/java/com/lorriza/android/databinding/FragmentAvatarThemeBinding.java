/*
 * Turns the fragment_avatar_theme layout into typed references to two text views, a status text, a
 * loading indicator and a RecyclerView for themes. inflate builds the tree and hands it to bind.
 * bind resolves the children in a fixed order and throws, naming the first ID that is absent. The
 * binding only holds references, so the caller sets the list adapter and all text.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAvatarThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView availableElecs;

  @NonNull
  public final MaterialTextView elecs;

  /**
   * Resolved from R.id.loading, an ID name that FragmentBadgePickerBinding also uses. Each bind
   * searches only under its own rootView, so the two lookups never pick up each other's views.
   */
  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView status;

  /**
   * Only looked up here. No adapter or layout manager is set, so the list stays empty until the
   * caller supplies them.
   */
  @NonNull
  public final RecyclerView themesListRecyclerView;

  private FragmentAvatarThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView availableElecs, @NonNull MaterialTextView elecs,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView status,
      @NonNull RecyclerView themesListRecyclerView) {
    this.rootView = rootView;
    this.availableElecs = availableElecs;
    this.elecs = elecs;
    this.loading = loading;
    this.status = status;
    this.themesListRecyclerView = themesListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs the layout params the inflater builds. With attachToParent true, addView
   * is called on parent, so parent must not be null.
   */
  @NonNull
  public static FragmentAvatarThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_avatar_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is available_elecs, elecs, loading, status, then themes_list_recycler_view. If
   * elecs and status are both missing, the message names elecs.
   */
  @NonNull
  public static FragmentAvatarThemeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.available_elecs;
      MaterialTextView availableElecs = ViewBindings.findChildViewById(rootView, id);
      if (availableElecs == null) {
        break missingId;
      }

      id = R.id.elecs;
      MaterialTextView elecs = ViewBindings.findChildViewById(rootView, id);
      if (elecs == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.themes_list_recycler_view;
      RecyclerView themesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themesListRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all five
      // children were found.
      return new FragmentAvatarThemeBinding((ConstraintLayout) rootView, availableElecs, elecs,
          loading, status, themesListRecyclerView);
    }
    // id was left at the failed lookup, so this yields that view's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
