/*
 * Binds a card-shaped picker layout: a text input, a progress bar, a list and a heading text. The
 * views are exposed as non-null fields with the card as root. inflate builds the tree and hands
 * its root to bind. bind looks up the four children by ID and either returns a complete binding or
 * throws an exception naming the first missing one.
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

public final class FragmentMissionPickerBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root type is MaterialCardView, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editMission;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView missions;

  @NonNull
  public final MaterialTextView textViewSelect;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private FragmentMissionPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editMission, @NonNull ProgressBar loading,
      @NonNull RecyclerView missions, @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.editMission = editMission;
    this.loading = loading;
    this.missions = missions;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the card root, which bind casts.
    // Adding it to parent afterward needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mission_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionPickerBinding bind(@NonNull View rootView) {
    // The last ID looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_mission;
      TextInputEditText editMission = ViewBindings.findChildViewById(rootView, id);
      if (editMission == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The list is looked up like any other child; whatever fills it with items is not set up
      // here.
      id = R.id.missions;
      RecyclerView missions = ViewBindings.findChildViewById(rootView, id);
      if (missions == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so bind must be given this layout's card root, or it
      // throws ClassCastException.
      return new FragmentMissionPickerBinding((MaterialCardView) rootView, editMission, loading,
          missions, textViewSelect);
    }
    // For example, if edit_mission and loading are found but missions is not, id holds the
    // missions ID, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
