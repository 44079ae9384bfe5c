/*
 * Binds the dialog_progress_filter layout to final typed fields: a card that holds a list, a
 * search field inside its input layout, a progress bar and a hint text. The inflate overloads
 * create the view tree and hand its root to bind. bind resolves the five children in a fixed order
 * and either builds the binding or throws, so an instance never holds a null view. Callers get the
 * card itself through getRoot().
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogProgressFilterBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot(); the other views are public fields for direct use.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView dialogRecyclerView;

  @NonNull
  public final TextInputEditText editSearch;

  @NonNull
  public final TextInputLayout editSearchInputLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialTextView placeholderHint;

  private DialogProgressFilterBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView dialogRecyclerView, @NonNull TextInputEditText editSearch,
      @NonNull TextInputLayout editSearchInputLayout, @NonNull ProgressBar loading,
      @NonNull MaterialTextView placeholderHint) {
    this.rootView = rootView;
    this.dialogRecyclerView = dialogRecyclerView;
    this.editSearch = editSearch;
    this.editSearchInputLayout = editSearchInputLayout;
    this.loading = loading;
    this.placeholderHint = placeholderHint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing false keeps the returned view as
    // the layout root, which bind needs, while a non-null parent still lets the root get matching
    // layout params.
    View root = inflater.inflate(R.layout.dialog_progress_filter, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView, so callers that
    // attach must supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressFilterBinding bind(@NonNull View rootView) {
    int id;
    // Break target for every failed lookup. Because id is reassigned before each search, it holds
    // the id of whichever child was absent when control leaves the block.
    missingId: {
      id = R.id.dialogRecyclerView;
      RecyclerView dialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerView == null) {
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
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.placeholder_hint;
      MaterialTextView placeholderHint = ViewBindings.findChildViewById(rootView, id);
      if (placeholderHint == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must itself be a MaterialCardView
      // or the cast throws.
      return new DialogProgressFilterBinding((MaterialCardView) rootView, dialogRecyclerView,
          editSearch, editSearchInputLayout, loading, placeholderHint);
    }
    // getResourceName gives a readable entry name instead of the integer, so the exception message
    // names the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
