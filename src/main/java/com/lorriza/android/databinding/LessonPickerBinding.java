/*
 * Gives typed access to the card view inflated from lesson_picker and its four required children:
 * a text input, a list, a progress bar and a text view. Both inflate overloads route through bind.
 * bind finds each child by id and builds an instance only when all four exist, so every public
 * field is non-null after construction.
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

public final class LessonPickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editLesson;

  @NonNull
  public final RecyclerView lessons;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialTextView textViewSelect;

  private LessonPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editLesson, @NonNull RecyclerView lessons,
      @NonNull ProgressBar loading, @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.editLesson = editLesson;
    this.lessons = lessons;
    this.loading = loading;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The add
    // happens below, so attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.lesson_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found. For
    // example, if edit_lesson exists but lessons does not, the exception names lessons.
    missingId: {
      id = R.id.edit_lesson;
      TextInputEditText editLesson = ViewBindings.findChildViewById(rootView, id);
      if (editLesson == null) {
        break missingId;
      }

      id = R.id.lessons;
      RecyclerView lessons = ViewBindings.findChildViewById(rootView, id);
      if (lessons == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, or this cast throws ClassCastException.
      return new LessonPickerBinding((MaterialCardView) rootView, editLesson, lessons, loading,
          textViewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
