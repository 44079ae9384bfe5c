/*
 * Binds the online_lesson_row layout, a MaterialCardView with five text views and one image view,
 * to public final fields. inflate creates the card and calls bind. bind resolves the six children
 * in order and constructs the binding only once every one is found. The first missing id stops the
 * search and is reported in a NullPointerException, and getRoot returns the card typed as
 * MaterialCardView.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class OnlineLessonRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView actionJoin;

  @NonNull
  public final MaterialTextView lessonClass;

  @NonNull
  public final MaterialTextView lessonTime;

  @NonNull
  public final MaterialTextView lessonTopic;

  @NonNull
  public final ShapeableImageView more;

  @NonNull
  public final MaterialTextView title;

  private OnlineLessonRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView actionJoin, @NonNull MaterialTextView lessonClass,
      @NonNull MaterialTextView lessonTime, @NonNull MaterialTextView lessonTopic,
      @NonNull ShapeableImageView more, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.actionJoin = actionJoin;
    this.lessonClass = lessonClass;
    this.lessonTime = lessonTime;
    this.lessonTopic = lessonTopic;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineLessonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into LayoutParams; use the
    // three-argument form with a container to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineLessonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the card itself rather than parent. A requested attach is
    // then done by addView on parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.online_lesson_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineLessonRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. If more is missing, the chain breaks with id equal to
    // R.id.more, and the text views already found are discarded.
    missingId: {
      id = R.id.action_join;
      MaterialTextView actionJoin = ViewBindings.findChildViewById(rootView, id);
      if (actionJoin == null) {
        break missingId;
      }

      id = R.id.lesson_class;
      MaterialTextView lessonClass = ViewBindings.findChildViewById(rootView, id);
      if (lessonClass == null) {
        break missingId;
      }

      id = R.id.lesson_time;
      MaterialTextView lessonTime = ViewBindings.findChildViewById(rootView, id);
      if (lessonTime == null) {
        break missingId;
      }

      id = R.id.lesson_topic;
      MaterialTextView lessonTopic = ViewBindings.findChildViewById(rootView, id);
      if (lessonTopic == null) {
        break missingId;
      }

      id = R.id.more;
      ShapeableImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new OnlineLessonRowBinding((MaterialCardView) rootView, actionJoin, lessonClass,
          lessonTime, lessonTopic, more, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
