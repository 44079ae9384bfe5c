/*
 * Gives typed access to one assignments_row layout: text views for class, date, exercise, module
 * and title, plus two image views. bind resolves all seven children in a fixed order and builds an
 * immutable holder, or throws naming the first missing ID. Both inflate overloads route through
 * bind. The root is kept as a plain View, so no cast on it can fail.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class AssignmentsRowBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts whatever root the layout has and getRoot returns it
   * without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView assignmentClass;

  @NonNull
  public final MaterialTextView assignmentDate;

  @NonNull
  public final MaterialTextView assignmentExercise;

  @NonNull
  public final MaterialTextView assignmentModule;

  @NonNull
  public final ShapeableImageView linkStudent;

  @NonNull
  public final ShapeableImageView more;

  @NonNull
  public final MaterialTextView title;

  private AssignmentsRowBinding(@NonNull View rootView,
      @NonNull MaterialTextView assignmentClass, @NonNull MaterialTextView assignmentDate,
      @NonNull MaterialTextView assignmentExercise, @NonNull MaterialTextView assignmentModule,
      @NonNull ShapeableImageView linkStudent, @NonNull ShapeableImageView more,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.assignmentClass = assignmentClass;
    this.assignmentDate = assignmentDate;
    this.assignmentExercise = assignmentExercise;
    this.assignmentModule = assignmentModule;
    this.linkStudent = linkStudent;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attaching is deferred; parent, if given,
    // only supplies layout parameters unless attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.assignments_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentsRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step first records the ID and then searches. A null result jumps past the return,
    // leaving id set to the child that could not be found.
    missingId: {
      id = R.id.assignment_class;
      MaterialTextView assignmentClass = ViewBindings.findChildViewById(rootView, id);
      if (assignmentClass == null) {
        break missingId;
      }

      id = R.id.assignment_date;
      MaterialTextView assignmentDate = ViewBindings.findChildViewById(rootView, id);
      if (assignmentDate == null) {
        break missingId;
      }

      id = R.id.assignment_exercise;
      MaterialTextView assignmentExercise = ViewBindings.findChildViewById(rootView, id);
      if (assignmentExercise == null) {
        break missingId;
      }

      id = R.id.assignment_module;
      MaterialTextView assignmentModule = ViewBindings.findChildViewById(rootView, id);
      if (assignmentModule == null) {
        break missingId;
      }

      id = R.id.link_student;
      ShapeableImageView linkStudent = ViewBindings.findChildViewById(rootView, id);
      if (linkStudent == null) {
        break missingId;
      }

      id = R.id.more;
      ShapeableImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed through uncast, unlike bindings with a typed root.
      return new AssignmentsRowBinding(rootView, assignmentClass, assignmentDate,
          assignmentExercise, assignmentModule, linkStudent, more, title);
    }
    // With six children present and title missing, id equals R.id.title here, and getResourceName
    // turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
