/*
 * Holds typed references to the views of the mission_row layout, a MaterialCardView root with
 * text, image and guideline children. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each of the nine required children by id and, only if all are found, passes
 * them to the private constructor. The first missing id ends the lookup with a
 * NullPointerException naming that resource. Callers then read the public final fields, and
 * getRoot returns the card for adding to a list or parent.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class MissionRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as MaterialCardView
   * rather than plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView delete;

  @NonNull
  public final Guideline guidelineMissionDesc;

  @NonNull
  public final MaterialTextView missionClassName;

  @NonNull
  public final MaterialTextView missionDescription;

  @NonNull
  public final MaterialTextView missionPackageName;

  @NonNull
  public final MaterialTextView missionProgress;

  @NonNull
  public final ShapeableImageView play;

  @NonNull
  public final ShapeableImageView resume;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private MissionRowBinding(@NonNull MaterialCardView rootView, @NonNull ShapeableImageView delete,
      @NonNull Guideline guidelineMissionDesc, @NonNull MaterialTextView missionClassName,
      @NonNull MaterialTextView missionDescription,
      @NonNull MaterialTextView missionPackageName, @NonNull MaterialTextView missionProgress,
      @NonNull ShapeableImageView play, @NonNull ShapeableImageView resume,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.guidelineMissionDesc = guidelineMissionDesc;
    this.missionClassName = missionClassName;
    this.missionDescription = missionDescription;
    this.missionPackageName = missionPackageName;
    this.missionProgress = missionProgress;
    this.play = play;
    this.resume = resume;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into LayoutParams; the
    // caller must attach the card to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while a
    // non-null parent still supplies matching LayoutParams. When attachToParent is true, parent
    // must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.mission_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id on
    // the view that was missing. The checks run in the listed order, and only the first absence is
    // reported.
    missingId: {
      id = R.id.delete;
      ShapeableImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.guideline_mission_desc;
      Guideline guidelineMissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMissionDesc == null) {
        break missingId;
      }

      id = R.id.mission_class_name;
      MaterialTextView missionClassName = ViewBindings.findChildViewById(rootView, id);
      if (missionClassName == null) {
        break missingId;
      }

      id = R.id.mission_description;
      MaterialTextView missionDescription = ViewBindings.findChildViewById(rootView, id);
      if (missionDescription == null) {
        break missingId;
      }

      id = R.id.mission_package_name;
      MaterialTextView missionPackageName = ViewBindings.findChildViewById(rootView, id);
      if (missionPackageName == null) {
        break missingId;
      }

      id = R.id.mission_progress;
      MaterialTextView missionProgress = ViewBindings.findChildViewById(rootView, id);
      if (missionProgress == null) {
        break missingId;
      }

      id = R.id.play;
      ShapeableImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.resume;
      ShapeableImageView resume = ViewBindings.findChildViewById(rootView, id);
      if (resume == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a MaterialCardView; a root of another type fails here with
      // ClassCastException.
      return new MissionRowBinding((MaterialCardView) rootView, delete, guidelineMissionDesc,
          missionClassName, missionDescription, missionPackageName, missionProgress, play, resume,
          title);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing title,
    // for example, is reported by a name ending in id/title instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
