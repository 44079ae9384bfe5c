/*
 * Gives typed access to the ten child views of the fragment_assignments_class_results layout:
 * several text fields, a card, a list, a progress bar and a separator. Every instance is built
 * through bind, reached directly or from either inflate overload. bind searches for the views in a
 * fixed order and builds the binding only once all ten are present. The first absent ID stops bind
 * with a NullPointerException naming that ID, so a layout that lacks one of these views fails at
 * bind time rather than on later use.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAssignmentsClassResultsBinding implements ViewBinding {
  /**
   * Returned by getRoot; its ConstraintLayout type relies on the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView assignmentClass;

  @NonNull
  public final MaterialTextView assignmentDate;

  @NonNull
  public final MaterialTextView assignmentExercise;

  /**
   * A CardView from androidx.cardview, found by ID beneath the root like the text fields.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final RecyclerView packageRecyclerView;

  /**
   * A framework ProgressBar, unlike the Material progress indicators held by the other bindings
   * here.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView score;

  /**
   * Plain View, so any view class under R.id.separator passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so only bind can create an instance, and it does so after ten null checks.
   */
  private FragmentAssignmentsClassResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView assignmentClass, @NonNull MaterialTextView assignmentDate,
      @NonNull MaterialTextView assignmentExercise, @NonNull CardView card,
      @NonNull MaterialTextView name, @NonNull RecyclerView packageRecyclerView,
      @NonNull ProgressBar progress, @NonNull MaterialTextView score, @NonNull View separator,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.assignmentClass = assignmentClass;
    this.assignmentDate = assignmentDate;
    this.assignmentExercise = assignmentExercise;
    this.card = card;
    this.name = name;
    this.packageRecyclerView = packageRecyclerView;
    this.progress = progress;
    this.score = score;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentsClassResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching via the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentsClassResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params may come from parent, but attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_assignments_class_results, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentsClassResultsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every search, so a break leaves the missing view's ID in it.
      // Searches cover rootView's descendants only.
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

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.package_recycler_view;
      RecyclerView packageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packageRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      // The found view is cast to ProgressBar on assignment. A view of an unrelated class under
      // this ID throws ClassCastException instead of breaking out.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.score;
      MaterialTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten views exist at this point; the root must be a ConstraintLayout for this cast to
      // succeed.
      return new FragmentAssignmentsClassResultsBinding((ConstraintLayout) rootView,
          assignmentClass, assignmentDate, assignmentExercise, card, name, packageRecyclerView,
          progress, score, separator, title);
    }
    // For example, a layout without package_recycler_view breaks out at the sixth lookup, and
    // getResourceName turns id into its package:id/package_recycler_view name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
