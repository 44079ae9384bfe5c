/*
 * Wraps the constraint layout inflated from lesson_row and its single required text view, which
 * bind finds by id; every inflate call ends in bind.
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

public final class LessonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView lesson;

  private LessonRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView lesson) {
    this.rootView = rootView;
    this.lesson = lesson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so adding to parent happens below and only when asked;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.lesson_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no view with this id sits under the root, the block is left and the exception names
      // lesson by its full resource name.
      id = R.id.lesson;
      MaterialTextView lesson = ViewBindings.findChildViewById(rootView, id);
      if (lesson == null) {
        break missingId;
      }

      return new LessonRowBinding((ConstraintLayout) rootView, lesson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
