/*
 * Binds the modules_row layout, a ConstraintLayout holding a plain View and a text view, to two
 * public fields. inflate builds the tree and delegates to bind. bind requires both children and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class ModulesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View moduleBoard;

  @NonNull
  public final MaterialTextView moduleName;

  private ModulesRowBinding(@NonNull ConstraintLayout rootView, @NonNull View moduleBoard,
      @NonNull MaterialTextView moduleName) {
    this.rootView = rootView;
    this.moduleBoard = moduleBoard;
    this.moduleName = moduleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument is what makes the inflater return the row root instead of parent.
    // Attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.modules_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulesRowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the absent view; for example, it
    // holds module_name if only the board exists.
    missingId: {
      id = R.id.module_board;
      View moduleBoard = ViewBindings.findChildViewById(rootView, id);
      if (moduleBoard == null) {
        break missingId;
      }

      id = R.id.module_name;
      MaterialTextView moduleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleName == null) {
        break missingId;
      }

      return new ModulesRowBinding((ConstraintLayout) rootView, moduleBoard, moduleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
