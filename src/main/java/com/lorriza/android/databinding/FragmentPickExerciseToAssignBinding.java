/*
 * Binds the fragment_pick_exercise_to_assign layout: a button, a RecyclerView list, an image and a
 * title, each held as a public final field. Callers obtain an instance through inflate or bind.
 * bind finds the four children by id under the root and either returns a binding holding all of
 * them or throws naming the first one absent.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPickExerciseToAssignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton assignBtn;

  /**
   * Only the reference is held; the binding sets neither an adapter nor a layout manager, which
   * are left to the caller.
   */
  @NonNull
  public final RecyclerView exercisesList;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialTextView title;

  private FragmentPickExerciseToAssignBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton assignBtn, @NonNull RecyclerView exercisesList,
      @NonNull ShapeableImageView image, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.assignBtn = assignBtn;
    this.exercisesList = exercisesList;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickExerciseToAssignBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: the inflater gets no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickExerciseToAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pick_exercise_to_assign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickExerciseToAssignBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // The checks run assign_btn, exercisesList, image, then title. Any id missing from the layout
    // makes bind throw, even if the later ones are present.
    missingId: {
      id = R.id.assign_btn;
      MaterialButton assignBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignBtn == null) {
        break missingId;
      }

      id = R.id.exercisesList;
      RecyclerView exercisesList = ViewBindings.findChildViewById(rootView, id);
      if (exercisesList == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPickExerciseToAssignBinding((ConstraintLayout) rootView, assignBtn,
          exercisesList, image, title);
    }
    // getResourceName yields the package-qualified name, so a missing title gives a message ending
    // in id/title. The NullPointerException signals a layout mismatch, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
