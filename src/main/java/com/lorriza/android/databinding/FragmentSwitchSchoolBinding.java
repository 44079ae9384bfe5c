/*
 * Binds the fragment_switch_school layout, giving typed access to two images, a progress indicator
 * and three text views under a ConstraintLayout root. Callers either inflate the layout, which
 * ends in bind, or call bind on an existing root. bind resolves all six ids and throws on the
 * first one that is absent, so a returned binding always has every field set.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSwitchSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView editImage;

  @NonNull
  public final CircularProgressIndicator loadingEditImage;

  @NonNull
  public final ShapeableImageView schoolImage;

  @NonNull
  public final MaterialTextView switchSchool;

  @NonNull
  public final MaterialTextView switchSchoolYear;

  @NonNull
  public final MaterialTextView switchTeacher;

  private FragmentSwitchSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView editImage, @NonNull CircularProgressIndicator loadingEditImage,
      @NonNull ShapeableImageView schoolImage, @NonNull MaterialTextView switchSchool,
      @NonNull MaterialTextView switchSchoolYear, @NonNull MaterialTextView switchTeacher) {
    this.rootView = rootView;
    this.editImage = editImage;
    this.loadingEditImage = loadingEditImage;
    this.schoolImage = schoolImage;
    this.switchSchool = switchSchool;
    this.switchSchoolYear = switchSchoolYear;
    this.switchTeacher = switchTeacher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached and without parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the result is the layout root itself. Adding
    // it to parent happens below only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_switch_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchSchoolBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookup order is edit_image, loading_edit_image, school_image, then the three text views.
      // So if school_image and switchTeacher were both missing, the reported id would be
      // school_image.
      id = R.id.edit_image;
      ShapeableImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.loading_edit_image;
      CircularProgressIndicator loadingEditImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingEditImage == null) {
        break missingId;
      }

      id = R.id.school_image;
      ShapeableImageView schoolImage = ViewBindings.findChildViewById(rootView, id);
      if (schoolImage == null) {
        break missingId;
      }

      id = R.id.switchSchool;
      // Each assignment checks the found view against its declared type, so a wrong view class
      // under a correct id throws ClassCastException rather than the missing-view exception.
      MaterialTextView switchSchool = ViewBindings.findChildViewById(rootView, id);
      if (switchSchool == null) {
        break missingId;
      }

      id = R.id.switchSchoolYear;
      MaterialTextView switchSchoolYear = ViewBindings.findChildViewById(rootView, id);
      if (switchSchoolYear == null) {
        break missingId;
      }

      id = R.id.switchTeacher;
      MaterialTextView switchTeacher = ViewBindings.findChildViewById(rootView, id);
      if (switchTeacher == null) {
        break missingId;
      }

      // All six lookups succeeded here; the cast requires the root passed to bind to be a
      // ConstraintLayout.
      return new FragmentSwitchSchoolBinding((ConstraintLayout) rootView, editImage,
          loadingEditImage, schoolImage, switchSchool, switchSchoolYear, switchTeacher);
    }
    // Turns the int id into a readable name, e.g. "com.lorriza.android:id/switchTeacher".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
