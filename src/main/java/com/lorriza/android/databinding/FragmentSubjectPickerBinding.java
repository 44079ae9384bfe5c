/*
 * Binds the fragment_subject_picker layout, whose root is a MaterialCardView rather than a
 * ConstraintLayout. Its typed fields cover a search field and its input layout, a progress
 * indicator, a status text, a subject list and a heading text. The inflate overloads build the
 * tree and pass its root to bind. bind finds the six children in a fixed order and constructs the
 * binding only when all of them exist.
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

public final class FragmentSubjectPickerBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView to match the layout root, and getRoot returns that type so callers
   * can use card methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * editSearch and editSearchInputLayout are looked up separately by id, so each must carry its
   * own id in the layout even if one sits inside the other.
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
  public final RecyclerView subjectListRecyclerView;

  @NonNull
  public final MaterialTextView textViewSelect;

  private FragmentSubjectPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editSearch, @NonNull TextInputLayout editSearchInputLayout,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView statusMessage,
      @NonNull RecyclerView subjectListRecyclerView, @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.editSearchInputLayout = editSearchInputLayout;
    this.loading = loading;
    this.statusMessage = statusMessage;
    this.subjectListRecyclerView = subjectListRecyclerView;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns the card itself, which the cast in bind
    // relies on. With attachToParent true the card is then added to parent by hand, so parent
    // cannot be null there.
    View root = inflater.inflate(R.layout.fragment_subject_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectPickerBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with the id of the missing view.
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

      id = R.id.subject_list_recycler_view;
      RecyclerView subjectListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subjectListRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      // Reached only after six non-null lookups. Casting a root that is not a MaterialCardView
      // throws ClassCastException here.
      return new FragmentSubjectPickerBinding((MaterialCardView) rootView, editSearch,
          editSearchInputLayout, loading, statusMessage, subjectListRecyclerView, textViewSelect);
    }
    // Yields a name such as "com.lorriza.android:id/status_message" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
