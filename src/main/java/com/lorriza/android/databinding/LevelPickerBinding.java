/*
 * Binds the level_picker card and its four required children: a level text input, a list of
 * levels, a progress bar and a selection text view. inflate builds the view tree and hands its
 * root to bind. bind resolves each child by id under that root and throws before construction if
 * any is absent, so the public fields are never null on a returned instance.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class LevelPickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editLevel;

  @NonNull
  public final RecyclerView levels;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialTextView textViewSelect;

  private LevelPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editLevel, @NonNull RecyclerView levels,
      @NonNull ProgressBar loading, @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.editLevel = editLevel;
    this.levels = levels;
    this.loading = loading;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the root is attached only if
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.level_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order edit_level, levels, loading, textView_select and stop at the first
    // miss. That id's resource name, in package:type/entry form, goes into the
    // NullPointerException.
    missingId: {
      id = R.id.edit_level;
      TextInputEditText editLevel = ViewBindings.findChildViewById(rootView, id);
      if (editLevel == null) {
        break missingId;
      }

      id = R.id.levels;
      RecyclerView levels = ViewBindings.findChildViewById(rootView, id);
      if (levels == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The ids loading and textView_select are also used by lesson_picker. Lookups are confined
      // to this root, so the two layouts do not clash.
      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      return new LevelPickerBinding((MaterialCardView) rootView, editLevel, levels, loading,
          textViewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
