/*
 * Binds the master_mission_row constraint layout to its single required text view for the mission
 * name. Callers get an instance through inflate, which passes the new root to bind, or by calling
 * bind on a root they already hold.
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

public final class MasterMissionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView missionName;

  private MasterMissionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView missionName) {
    this.rootView = rootView;
    this.missionName = missionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterMissionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterMissionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent throws on addView below, since the inflater itself never
    // attaches here.
    View root = inflater.inflate(R.layout.master_mission_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterMissionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If mission_name is absent under the root, control leaves the block with id still set to
      // it, and the exception names that id.
      id = R.id.mission_name;
      MaterialTextView missionName = ViewBindings.findChildViewById(rootView, id);
      if (missionName == null) {
        break missingId;
      }

      return new MasterMissionRowBinding((ConstraintLayout) rootView, missionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
