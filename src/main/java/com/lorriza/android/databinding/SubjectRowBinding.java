/*
 * Binds a subject_row layout, whose ConstraintLayout root has one required text child,
 * subject_name, and checks that the child exists before building the binding.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.textview.MaterialTextView;

public final class SubjectRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView subjectName;

  private SubjectRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView subjectName) {
    this.rootView = rootView;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: with a null parent, the root is inflated without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for it while attaching stays manual;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.subject_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing subject_name is the only way to reach the throw below, and
      // id then names it.
      id = R.id.subject_name;
      MaterialTextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      return new SubjectRowBinding((ConstraintLayout) rootView, subjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
