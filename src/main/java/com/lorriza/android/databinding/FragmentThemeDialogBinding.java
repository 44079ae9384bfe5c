/*
 * Binds the theme dialog layout, rooted in a MaterialCardView, and exposes two buttons, a title, a
 * circular progress indicator and an image. inflate builds R.layout.fragment_theme_dialog and
 * passes the root to bind. bind resolves the five child ids in turn and either builds the binding
 * or throws, naming the first missing id.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentThemeDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final ShapeableImageView themeImage;

  private FragmentThemeDialogBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton back,
      @NonNull MaterialTextView dialogTitle, @NonNull CircularProgressIndicator loading,
      @NonNull MaterialButton submit, @NonNull ShapeableImageView themeImage) {
    this.rootView = rootView;
    this.back = back;
    this.dialogTitle = dialogTitle;
    this.loading = loading;
    this.submit = submit;
    this.themeImage = themeImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // The return type is narrowed to MaterialCardView from the View that ViewBinding declares, so
    // card methods can be called without casting.
    return rootView;
  }

  @NonNull
  public static FragmentThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_theme_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back is checked first; if the layout has a back button but no dialog_title, id has already
      // moved to R.id.dialog_title when the break happens, so that is the name reported.
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      MaterialTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.theme_image;
      ShapeableImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      // The cast holds only when the layout's top element is a MaterialCardView; otherwise bind
      // fails with ClassCastException even though every child was found.
      return new FragmentThemeDialogBinding((MaterialCardView) rootView, back, dialogTitle, loading,
          submit, themeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
