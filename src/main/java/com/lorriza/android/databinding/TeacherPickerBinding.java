/*
 * Binds the teacher_picker layout: a MaterialCardView root with a teacher text input, a
 * ProgressBar, a RecyclerView and a select label. Callers obtain an instance only through inflate
 * or bind. bind checks the four children one by one and either returns a fully populated binding
 * or throws for the first absent ID.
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
import com.google.android.material.textview.MaterialTextView;

public final class TeacherPickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editTeacher;

  /**
   * Typed as a plain ProgressBar. The loading view in the layout must be a ProgressBar or a
   * subclass of it, since the lookup result is cast to this type on assignment.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView teacherRecyclerView;

  @NonNull
  public final MaterialTextView textViewSelect;

  private TeacherPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editTeacher, @NonNull ProgressBar loading,
      @NonNull RecyclerView teacherRecyclerView, @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.editTeacher = editTeacher;
    this.loading = loading;
    this.teacherRecyclerView = teacherRecyclerView;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only. Adding the root to it happens below
    // when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.teacher_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherPickerBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so the error after a break reports the first missing child
    // rather than the last one checked.
    int id;
    missingId: {
      id = R.id.edit_teacher;
      TextInputEditText editTeacher = ViewBindings.findChildViewById(rootView, id);
      if (editTeacher == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.teacherRecyclerView;
      RecyclerView teacherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teacherRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to MaterialCardView.
      return new TeacherPickerBinding((MaterialCardView) rootView, editTeacher, loading,
          teacherRecyclerView, textViewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
