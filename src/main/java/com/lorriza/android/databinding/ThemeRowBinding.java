/*
 * Binds the theme_row layout, a ConstraintLayout root with an image view, theme_icon, and a text
 * view, theme_title. bind resolves both children before constructing the binding, so an instance
 * never holds a null child reference.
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
import com.google.android.material.textview.MaterialTextView;

public final class ThemeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView themeIcon;

  @NonNull
  public final MaterialTextView themeTitle;

  private ThemeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView themeIcon, @NonNull MaterialTextView themeTitle) {
    this.rootView = rootView;
    this.themeIcon = themeIcon;
    this.themeTitle = themeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the root is added by
    // hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.theme_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeRowBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup, so on a break it identifies the missing child;
    // theme_icon is checked first and theme_title second.
    int id;
    missingId: {
      id = R.id.theme_icon;
      ShapeableImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.theme_title;
      MaterialTextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      // Casting assumes the root is a ConstraintLayout; a different root type throws a
      // ClassCastException.
      return new ThemeRowBinding((ConstraintLayout) rootView, themeIcon, themeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
