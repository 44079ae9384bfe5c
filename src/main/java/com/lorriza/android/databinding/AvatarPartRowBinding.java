/*
 * Gives typed access to the avatar_part_row layout: a ConstraintLayout root holding one image
 * view. inflate inflates the layout and passes its root to bind. bind finds the image, or throws
 * naming the missing ID.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarPartRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarPart;

  private AvatarPartRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarPart) {
    this.rootView = rootView;
    this.avatarPart = avatarPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarPartRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarPartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.avatar_part_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarPartRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_part;
      ShapeableImageView avatarPart = ViewBindings.findChildViewById(rootView, id);
      if (avatarPart == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even though the image was found.
      return new AvatarPartRowBinding((ConstraintLayout) rootView, avatarPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
