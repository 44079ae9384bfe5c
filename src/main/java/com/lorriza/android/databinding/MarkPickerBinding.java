/*
 * Wraps the mark_picker card with its list of marks and its selection text view; unlike the other
 * pickers, bind requires no input field or progress bar. Every inflate call ends in bind, which
 * fails with a NullPointerException naming the first id it cannot find.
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
import com.google.android.material.textview.MaterialTextView;

public final class MarkPickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView marks;

  @NonNull
  public final MaterialTextView textViewSelect;

  private MarkPickerBinding(@NonNull MaterialCardView rootView, @NonNull RecyclerView marks,
      @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.marks = marks;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, so a null parent is accepted
    // only when that flag is false.
    View root = inflater.inflate(R.layout.mark_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // marks is checked first, so if both views are absent the error names marks.
      id = R.id.marks;
      RecyclerView marks = ViewBindings.findChildViewById(rootView, id);
      if (marks == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new MarkPickerBinding((MaterialCardView) rootView, marks, textViewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
