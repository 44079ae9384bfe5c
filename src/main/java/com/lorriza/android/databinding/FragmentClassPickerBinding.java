/*
 * Binds the class-picker layout, whose root is a MaterialCardView rather than a ConstraintLayout,
 * and exposes its class list, lesson text field, progress indicator and two text views. The
 * inflate overloads delegate to bind, which resolves all five views by id in order and throws an
 * exception naming the first one it cannot find.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentClassPickerBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so getRoot returns the card itself; bind casts to this type, so a
   * layout with a different root view type fails there.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView classes;

  @NonNull
  public final TextInputEditText editLesson;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView status;

  @NonNull
  public final MaterialTextView textViewSelect;

  private FragmentClassPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView classes, @NonNull TextInputEditText editLesson,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView status,
      @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.classes = classes;
    this.editLesson = editLesson;
    this.loading = loading;
    this.status = status;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root as the card view that bind
    // expects; with attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_class_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassPickerBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.classes;
      RecyclerView classes = ViewBindings.findChildViewById(rootView, id);
      if (classes == null) {
        break missingId;
      }

      id = R.id.edit_lesson;
      TextInputEditText editLesson = ViewBindings.findChildViewById(rootView, id);
      if (editLesson == null) {
        break missingId;
      }

      id = R.id.loading;
      // The loading id name is also used in the badges layout; each lookup searches only within
      // its own rootView, so the two do not clash.
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      // The MaterialCardView cast throws ClassCastException if the layout's root is any other
      // type, even when all five children were found.
      return new FragmentClassPickerBinding((MaterialCardView) rootView, classes, editLesson,
          loading, status, textViewSelect);
    }
    // id holds whichever lookup failed, for example textView_select when the four earlier views
    // exist, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
