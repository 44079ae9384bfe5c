/*
 * Binds the dialog_individual_teacher_class layout to typed fields: a card root that holds a list,
 * a search field with its input layout, a progress bar and a hint text. Either inflate overload
 * creates the view tree and passes its root to bind. bind looks up each of the five required
 * children by id and builds the instance only if all of them exist. Otherwise it throws, naming
 * the first missing id. The fields are final and set once in the private constructor, so each
 * binding holds one fixed set of views.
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

public final class DialogIndividualTeacherClassBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), which narrows the return type to MaterialCardView.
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

  private DialogIndividualTeacherClassBinding(@NonNull MaterialCardView rootView,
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
  public static DialogIndividualTeacherClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndividualTeacherClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params. Attaching is
    // done below with addView, which means bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_individual_teacher_class, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndividualTeacherClassBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // naming the child that was not found. Lookups run in field order, so when several children
    // are missing only the earliest is reported.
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

      // The cast throws ClassCastException if the root passed in is not a MaterialCardView.
      return new DialogIndividualTeacherClassBinding((MaterialCardView) rootView,
          dialogRecyclerView, editSearch, editSearchInputLayout, loading, placeholderHint);
    }
    // Turns the numeric id into its resource name for the message, so a missing placeholder_hint
    // is reported by an entry ending in id/placeholder_hint rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
