/*
 * Binds the camera screen layout and exposes a camera PreviewView and a SurfaceView through two
 * typed fields, with getRoot returning the ConstraintLayout root. Both inflate overloads delegate
 * to bind, which checks both views and throws an exception naming whichever one is missing first.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final SurfaceView surfaceOverlay;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView preview,
      @NonNull SurfaceView surfaceOverlay) {
    this.rootView = rootView;
    this.preview = preview;
    this.surfaceOverlay = surfaceOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so root stays the inflated layout for bind; the parent, when given,
    // only supplies layout params, and adding it is done below.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.preview;
      // A view found under this id that is not a PreviewView fails the implicit generic cast with
      // ClassCastException rather than producing null.
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.surface_overlay;
      SurfaceView surfaceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (surfaceOverlay == null) {
        break missingId;
      }

      return new FragmentCameraBinding((ConstraintLayout) rootView, preview, surfaceOverlay);
    }
    // If preview is present but surface_overlay is not, id was last set to R.id.surface_overlay,
    // so the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
