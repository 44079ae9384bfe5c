/*
 * Binds the subschool_picker layout, a MaterialCardView holding a text input, a circular progress
 * indicator, a RecyclerView and a select label. inflate produces the root view and hands it to
 * bind. bind looks up all four children in order and builds an instance only when each is present.
 * A missing child ends the lookup early and throws a NullPointerException naming that child's
 * resource.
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
import com.google.android.material.textview.MaterialTextView;

public final class SubschoolPickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editLesson;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final RecyclerView subSchoolsRecyclerView;

  @NonNull
  public final MaterialTextView textViewSelect;

  private SubschoolPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editLesson, @NonNull CircularProgressIndicator loading,
      @NonNull RecyclerView subSchoolsRecyclerView, @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.editLesson = editLesson;
    this.loading = loading;
    this.subSchoolsRecyclerView = subSchoolsRecyclerView;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubschoolPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubschoolPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so attaching stays under this method's control and the parent
    // only supplies layout params. Callers passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.subschool_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubschoolPickerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed. For example, if
    // loading is found but subSchoolsRecyclerView is not, the error names subSchoolsRecyclerView.
    int id;
    missingId: {
      id = R.id.edit_lesson;
      TextInputEditText editLesson = ViewBindings.findChildViewById(rootView, id);
      if (editLesson == null) {
        break missingId;
      }

      id = R.id.loading;
      // The lookup result is assigned to a CircularProgressIndicator, so a view with this ID of
      // another type fails with a ClassCastException rather than returning null.
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.subSchoolsRecyclerView;
      RecyclerView subSchoolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subSchoolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; otherwise the cast throws a ClassCastException.
      return new SubschoolPickerBinding((MaterialCardView) rootView, editLesson, loading,
          subSchoolsRecyclerView, textViewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
