/*
 * Wraps the fragment_assign_missions layout so callers get its button, target label, loading
 * indicator and three drop-downs as non-null fields. bind walks the six IDs in a set order and
 * constructs the binding only after all are found. The first ID with no matching view ends the
 * walk and is reported in a NullPointerException. Both inflate overloads inflate the layout and
 * then defer to bind, so all three entry points share the same checks.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAssignMissionsBinding implements ViewBinding {
  /**
   * Exposed via getRoot as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton assignBtn;

  @NonNull
  public final MaterialTextView assignTo;

  @NonNull
  public final CircularProgressIndicator loadingAssignMission;

  @NonNull
  public final AutoCompleteTextView selectBook;

  @NonNull
  public final AutoCompleteTextView selectClass;

  @NonNull
  public final AutoCompleteTextView selectMission;

  /**
   * Private; instances exist only through bind, which passes views it has already null-checked.
   */
  private FragmentAssignMissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton assignBtn, @NonNull MaterialTextView assignTo,
      @NonNull CircularProgressIndicator loadingAssignMission,
      @NonNull AutoCompleteTextView selectBook, @NonNull AutoCompleteTextView selectClass,
      @NonNull AutoCompleteTextView selectMission) {
    this.rootView = rootView;
    this.assignBtn = assignBtn;
    this.assignTo = assignTo;
    this.loadingAssignMission = loadingAssignMission;
    this.selectBook = selectBook;
    this.selectClass = selectClass;
    this.selectMission = selectMission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignMissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; passing the parent only lets it produce matching
    // layout params.
    View root = inflater.inflate(R.layout.fragment_assign_missions, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignMissionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // assign_btn is also an ID in fragment_assign. Because the search covers only rootView's
      // subtree, the view found here belongs to this layout.
      id = R.id.assign_btn;
      MaterialButton assignBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignBtn == null) {
        break missingId;
      }

      id = R.id.assign_to;
      MaterialTextView assignTo = ViewBindings.findChildViewById(rootView, id);
      if (assignTo == null) {
        break missingId;
      }

      id = R.id.loading_assign_mission;
      // Typed lookup: a view of another class under this ID throws ClassCastException on this
      // assignment rather than breaking out.
      CircularProgressIndicator loadingAssignMission = ViewBindings.findChildViewById(rootView, id);
      if (loadingAssignMission == null) {
        break missingId;
      }

      id = R.id.select_book;
      AutoCompleteTextView selectBook = ViewBindings.findChildViewById(rootView, id);
      if (selectBook == null) {
        break missingId;
      }

      id = R.id.select_class;
      AutoCompleteTextView selectClass = ViewBindings.findChildViewById(rootView, id);
      if (selectClass == null) {
        break missingId;
      }

      id = R.id.select_mission;
      AutoCompleteTextView selectMission = ViewBindings.findChildViewById(rootView, id);
      if (selectMission == null) {
        break missingId;
      }

      // rootView itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentAssignMissionsBinding((ConstraintLayout) rootView, assignBtn, assignTo,
          loadingAssignMission, selectBook, selectClass, selectMission);
    }
    // If, say, select_class is absent, the fifth lookup breaks and the message names that ID in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
