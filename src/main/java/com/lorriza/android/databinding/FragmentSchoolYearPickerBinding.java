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

/**
 * ViewBinding para o layout {@code res/layout/fragment_school_year_picker.xml}.
 *
 * <p>O layout contém o cartão principal, o campo do ano letivo,
 * o indicador de carregamento e a lista reciclável.</p>
 *
 * <p>A propriedade pública {@link #getRoot()} devolve o {@code MaterialCardView}
 * raiz do layout.</p>
 */
public final class FragmentSchoolYearPickerBinding implements ViewBinding {
    /**
     * The root here is a MaterialCardView, not a ConstraintLayout as in the other bindings, and
     * getRoot() returns it with that type.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * All public fields are final and non-null because the private constructor runs only after
     * bind() has found each of them.
     */
    @NonNull
    public final TextInputEditText editSchoolYear;

    @NonNull
    public final CircularProgressIndicator loading;

    @NonNull
    public final RecyclerView schoolYearRecyclerView;

    @NonNull
    public final MaterialTextView textViewSelect;

    private FragmentSchoolYearPickerBinding(
            @NonNull MaterialCardView rootView,
            @NonNull TextInputEditText editSchoolYear,
            @NonNull CircularProgressIndicator loading,
            @NonNull RecyclerView schoolYearRecyclerView,
            @NonNull MaterialTextView textViewSelect) {
        this.rootView = rootView;
        this.editSchoolYear = editSchoolYear;
        this.loading = loading;
        this.schoolYearRecyclerView = schoolYearRecyclerView;
        this.textViewSelect = textViewSelect;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Infla o layout {@code fragment_school_year_picker.xml} sem o anexar a nenhuma view pai.
     */
    @NonNull
    public static FragmentSchoolYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Infla o layout com o LayoutInflater indicado, anexando-o opcionalmente a {@code parent}.
     */
    @NonNull
    public static FragmentSchoolYearPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the call returns the layout root, not parent. The
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_school_year_picker, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Liga o binding a todos os IDs presentes em {@code fragment_school_year_picker.xml}.
     *
     * <p>Inclui o campo de entrada, o indicador de progresso e a lista de seleção.</p>
     *
     * @return um binding
     * @throws NullPointerException se faltar alguma view obrigatória
     */
    @NonNull
    public static FragmentSchoolYearPickerBinding bind(@NonNull View rootView) {
        // After a failed lookup, the break leaves id set to that view's ID, which the throw below
        // names. Only the first missing view in this order is reported.
        int id;
        missingId: {
            id = R.id.edit_school_year;
            TextInputEditText editSchoolYear = ViewBindings.findChildViewById(rootView, id);
            if (editSchoolYear == null) {
                break missingId;
            }

            id = R.id.loading;
            CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.schoolYearRecyclerView;
            RecyclerView schoolYearRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (schoolYearRecyclerView == null) {
                break missingId;
            }

            id = R.id.textView_select;
            MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
            if (textViewSelect == null) {
                break missingId;
            }

            // A root that is not a MaterialCardView fails here with a ClassCastException, after
            // all four lookups have succeeded.
            return new FragmentSchoolYearPickerBinding((MaterialCardView) rootView, editSchoolYear,
                    loading, schoolYearRecyclerView, textViewSelect);
        }
        // Reached only by a break. getResourceName gives the ID's "package:type/name" form for the
        // message, and throwing means no partly filled binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
