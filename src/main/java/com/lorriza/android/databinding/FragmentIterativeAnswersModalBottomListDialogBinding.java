/*
 * Binds a bottom-sheet layout with three answer-navigation text views and exposes them as final,
 * non-null fields. inflate creates the view tree and calls bind. bind checks each required child
 * in turn and builds the instance only when all three are present. Otherwise it throws an
 * exception that names the missing ID.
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
import com.google.android.material.textview.MaterialTextView;

public final class FragmentIterativeAnswersModalBottomListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView modalBottomSheetNextAnswer;

  @NonNull
  public final MaterialTextView modalBottomSheetPreviousAnswer;

  @NonNull
  public final MaterialTextView modalBottomSheetShowAllAnswers;

  /**
   * Only bind calls this, after checking each argument, so the non-null annotations hold for every
   * instance.
   */
  private FragmentIterativeAnswersModalBottomListDialogBinding(
      @NonNull ConstraintLayout rootView, @NonNull MaterialTextView modalBottomSheetNextAnswer,
      @NonNull MaterialTextView modalBottomSheetPreviousAnswer,
      @NonNull MaterialTextView modalBottomSheetShowAllAnswers) {
    this.rootView = rootView;
    this.modalBottomSheetNextAnswer = modalBottomSheetNextAnswer;
    this.modalBottomSheetPreviousAnswer = modalBottomSheetPreviousAnswer;
    this.modalBottomSheetShowAllAnswers = modalBottomSheetShowAllAnswers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIterativeAnswersModalBottomListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIterativeAnswersModalBottomListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root and not parent. That
    // root is then added by hand when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_iterative_answers_modal_bottom_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIterativeAnswersModalBottomListDialogBinding bind(@NonNull View rootView) {
    // The last ID looked up is kept so a missing view can be named in the exception.
    int id;
    // The lookups run in the order next, previous, show-all, and the first null stops the block. A
    // layout missing both previous and show-all reports only previous.
    missingId: {
      id = R.id.modal_bottom_sheet_next_answer;
      MaterialTextView modalBottomSheetNextAnswer = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomSheetNextAnswer == null) {
        break missingId;
      }

      id = R.id.modal_bottom_sheet_previous_answer;
      MaterialTextView modalBottomSheetPreviousAnswer = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomSheetPreviousAnswer == null) {
        break missingId;
      }

      id = R.id.modal_bottom_sheet_show_all_answers;
      MaterialTextView modalBottomSheetShowAllAnswers = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomSheetShowAllAnswers == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is this layout's ConstraintLayout root, and any
      // other type throws ClassCastException.
      return new FragmentIterativeAnswersModalBottomListDialogBinding((ConstraintLayout) rootView,
          modalBottomSheetNextAnswer, modalBottomSheetPreviousAnswer,
          modalBottomSheetShowAllAnswers);
    }
    // Because id is reassigned before each lookup, at this point it names the lookup that failed.
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
