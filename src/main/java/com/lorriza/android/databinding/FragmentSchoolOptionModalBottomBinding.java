/*
 * Binds the fragment_school_option_modal_bottom layout, whose ConstraintLayout root holds one
 * required MaterialTextView found by ID. inflate creates the tree and hands its root to bind,
 * which either builds the binding or throws a NullPointerException naming the ID when that view is
 * absent.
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

/**
 * ViewBinding para o layout {@code res/layout/fragment_school_option_modal_bottom.xml}.
 *
 * <p>Este binding substitui {@code findViewById()}, fornecendo acesso tipado
 * a todos os componentes do layout.</p>
 *
 * <p><b>Uso:</b></p>
 * <pre>{@code
 * FragmentSchoolOptionModalBottomBinding binding = FragmentSchoolOptionModalBottomBinding.inflate(inflater, container, false);
 * View root = binding.getRoot();
 * }</pre>
 */
public final class FragmentSchoolOptionModalBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView openAppropriateFragment;

  private FragmentSchoolOptionModalBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView openAppropriateFragment) {
    this.rootView = rootView;
    this.openAppropriateFragment = openAppropriateFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolOptionModalBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolOptionModalBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, so inflate returns the
    // layout root for bind instead of parent. Attaching happens next via addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_school_option_modal_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolOptionModalBottomBinding bind(@NonNull View rootView) {
    // The ID is recorded first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.open_appropriate_fragment;
      MaterialTextView openAppropriateFragment = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, the only name this method can ever report is
      // open_appropriate_fragment.
      if (openAppropriateFragment == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // even though the child was found.
      return new FragmentSchoolOptionModalBottomBinding((ConstraintLayout) rootView,
          openAppropriateFragment);
    }
    // getResourceName turns the ID into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
