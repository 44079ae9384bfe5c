/*
 * Binds the device_row layout into one holder. It has a MaterialCardView root, an inner
 * ConstraintLayout, the deleteIcon image and the text views deviceName, deviceModel,
 * deviceOsNumber, deviceUuid and thisDevice. inflate creates the tree and calls bind, which must
 * find all seven children by id before it constructs the holder. Fields are final and set once, so
 * a holder stays tied to the row view it was built from. A missing child raises a
 * NullPointerException naming it, and no partial binding is returned.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class DeviceRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The inner ConstraintLayout sits below the card root and is looked up like any other view, so
   * it must carry the constraint id in the layout.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ShapeableImageView deleteIcon;

  @NonNull
  public final MaterialTextView deviceModel;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final MaterialTextView deviceOsNumber;

  @NonNull
  public final MaterialTextView deviceUuid;

  @NonNull
  public final MaterialTextView thisDevice;

  private DeviceRowBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout constraint,
      @NonNull ShapeableImageView deleteIcon, @NonNull MaterialTextView deviceModel,
      @NonNull MaterialTextView deviceName, @NonNull MaterialTextView deviceOsNumber,
      @NonNull MaterialTextView deviceUuid, @NonNull MaterialTextView thisDevice) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.deleteIcon = deleteIcon;
    this.deviceModel = deviceModel;
    this.deviceName = deviceName;
    this.deviceOsNumber = deviceOsNumber;
    this.deviceUuid = deviceUuid;
    this.thisDevice = thisDevice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_row, parent, false);
    // attachToParent with a null parent throws a NullPointerException from addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.constraint;
      // Lookups run in the same order as the constructor parameters. The first null leaves id on
      // that view, for example R.id.device_os_number when only that text view is missing.
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ShapeableImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.device_model;
      MaterialTextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.device_name;
      MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_os_number;
      MaterialTextView deviceOsNumber = ViewBindings.findChildViewById(rootView, id);
      if (deviceOsNumber == null) {
        break missingId;
      }

      id = R.id.device_uuid;
      MaterialTextView deviceUuid = ViewBindings.findChildViewById(rootView, id);
      if (deviceUuid == null) {
        break missingId;
      }

      id = R.id.this_device;
      MaterialTextView thisDevice = ViewBindings.findChildViewById(rootView, id);
      if (thisDevice == null) {
        break missingId;
      }

      // The cast expects a MaterialCardView root; otherwise ClassCastException is thrown even
      // though all children were found.
      return new DeviceRowBinding((MaterialCardView) rootView, constraint, deleteIcon, deviceModel, deviceName,
          deviceOsNumber, deviceUuid, thisDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
