/*
 * Binds the fragment_progress_filter_settings layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by ID in a fixed order and calls
 * the private constructor only when every one is found; the constructor just stores them. All
 * fields are final and set once, so a binding never changes which views it points to. A missing
 * child stops bind at the first absent ID with a NullPointerException naming that ID, and a root
 * or child of the wrong class fails with a ClassCastException instead.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding para o layout {@code res/layout/fragment_progress_filter_settings.xml}.
 *
 * <p>Fornece referências tipadas a cada elemento visual do formulário de filtros
 * — dropdowns, datas, botões — sem precisar de {@code findViewById}.</p>
 */
public final class FragmentProgressFilterSettingsBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot. The same object is also public as
     * progressTeacherManagerFilterSettings, because bind passes the one cast root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each ...Input and ...InputLayout pair is two separate views found under their own IDs. bind
     * checks both, so a layout that keeps the text field but drops the TextInputLayout still fails
     * to bind.
     */
    @NonNull
    public final AutoCompleteTextView activityInput;

    @NonNull
    public final TextInputLayout activityInputLayout;

    /**
     * The three buttons are only held here. No listeners are attached in this class, so any click
     * handling belongs to the code that owns the binding.
     */
    @NonNull
    public final MaterialButton attemptButtonApply;

    @NonNull
    public final MaterialButton attemptButtonExport;

    @NonNull
    public final MaterialButton attemptButtonReset;

    @NonNull
    public final AutoCompleteTextView classInput;

    @NonNull
    public final TextInputLayout classInputLayout;

    /**
     * Both date fields are MaterialTextView, not AutoCompleteTextView like the other inputs, so
     * this binding gives them no dropdown adapter methods.
     */
    @NonNull
    public final MaterialTextView endDateInput;

    @NonNull
    public final AutoCompleteTextView levelInput;

    @NonNull
    public final TextInputLayout levelInputLayout;

    @NonNull
    public final AutoCompleteTextView moduleInput;

    @NonNull
    public final TextInputLayout moduleInputLayout;

    @NonNull
    public final AutoCompleteTextView packageInput;

    @NonNull
    public final TextInputLayout packageInputLayout;

    /**
     * Not looked up by ID: it is the root view itself, the same reference as rootView, so it is
     * never null once bind succeeds.
     */
    @NonNull
    public final ConstraintLayout progressTeacherManagerFilterSettings;

    @NonNull
    public final AutoCompleteTextView schoolYearInput;

    @NonNull
    public final TextInputLayout schoolYearInputLayout;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AutoCompleteTextView skillTypeInput;

    @NonNull
    public final TextInputLayout skillTypeInputLayout;

    @NonNull
    public final MaterialTextView startDateInput;

    @NonNull
    public final AutoCompleteTextView studentInput;

    @NonNull
    public final TextInputLayout studentInputLayout;

    /**
     * Private, so a binding can only be built through bind, which has already checked every
     * argument for null. It stores each reference and does no other work.
     */
    private FragmentProgressFilterSettingsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AutoCompleteTextView activityInput,
            @NonNull TextInputLayout activityInputLayout,
            @NonNull MaterialButton attemptButtonApply,
            @NonNull MaterialButton attemptButtonExport,
            @NonNull MaterialButton attemptButtonReset,
            @NonNull AutoCompleteTextView classInput,
            @NonNull TextInputLayout classInputLayout,
            @NonNull MaterialTextView endDateInput,
            @NonNull AutoCompleteTextView levelInput,
            @NonNull TextInputLayout levelInputLayout,
            @NonNull AutoCompleteTextView moduleInput,
            @NonNull TextInputLayout moduleInputLayout,
            @NonNull AutoCompleteTextView packageInput,
            @NonNull TextInputLayout packageInputLayout,
            @NonNull ConstraintLayout progressTeacherManagerFilterSettings,
            @NonNull AutoCompleteTextView schoolYearInput,
            @NonNull TextInputLayout schoolYearInputLayout,
            @NonNull ScrollView scroll,
            @NonNull AutoCompleteTextView skillTypeInput,
            @NonNull TextInputLayout skillTypeInputLayout,
            @NonNull MaterialTextView startDateInput,
            @NonNull AutoCompleteTextView studentInput,
            @NonNull TextInputLayout studentInputLayout) {
        this.rootView = rootView;
        this.activityInput = activityInput;
        this.activityInputLayout = activityInputLayout;
        this.attemptButtonApply = attemptButtonApply;
        this.attemptButtonExport = attemptButtonExport;
        this.attemptButtonReset = attemptButtonReset;
        this.classInput = classInput;
        this.classInputLayout = classInputLayout;
        this.endDateInput = endDateInput;
        this.levelInput = levelInput;
        this.levelInputLayout = levelInputLayout;
        this.moduleInput = moduleInput;
        this.moduleInputLayout = moduleInputLayout;
        this.packageInput = packageInput;
        this.packageInputLayout = packageInputLayout;
        this.progressTeacherManagerFilterSettings = progressTeacherManagerFilterSettings;
        this.schoolYearInput = schoolYearInput;
        this.schoolYearInputLayout = schoolYearInputLayout;
        this.scroll = scroll;
        this.skillTypeInput = skillTypeInput;
        this.skillTypeInputLayout = skillTypeInputLayout;
        this.startDateInput = startDateInput;
        this.studentInput = studentInput;
        this.studentInputLayout = studentInputLayout;
    }

    /**
     * Returns the ConstraintLayout stored at construction, narrowing ViewBinding's View return
     * type so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Infla o layout {@code fragment_progress_filter_settings.xml} sem o anexar a nenhuma view pai.
     */
    @NonNull
    public static FragmentProgressFilterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the
        // root's layout attributes take effect only once the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Infla o layout {@code fragment_progress_filter_settings.xml} com um LayoutInflater específico.
     *
     * @param parent raiz opcional onde a view será anexada
     * @param attachToParent {@code true} para anexar o layout a {@code parent}
     */
    @NonNull
    public static FragmentProgressFilterSettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false, even when attachToParent is true. With true, inflate
        // would return parent rather than the layout's own root, and bind needs that root. Passing
        // parent still lets the inflater build matching LayoutParams for the root.
        View root = inflater.inflate(R.layout.fragment_progress_filter_settings, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation. A caller passing true must also pass a
            // non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        // bind receives the inflated root, so the same lookups run whether the view was just
        // inflated or came from elsewhere.
        return bind(root);
    }

    /**
     * Liga o binding a todos os IDs presentes em {@code fragment_progress_filter_settings.xml}.
     *
     * <p>Cada propriedade pública representa um elemento do formulário de filtros.</p>
     *
     * @param rootView View raiz do layout do fragmento.
     * @return um binding completo
     * @throws NullPointerException se faltar alguma view obrigatória
     */
    @NonNull
    public static FragmentProgressFilterSettingsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed, which the code after the block turns into a name.
        int id;
        // Every failed lookup breaks out of this block and skips the return, so falling out of it
        // means a view was missing. Lookups stop at the first null. If class_input and scroll were
        // both absent, the error would name only class_input, the earlier of the two.
        missingId: {
            id = R.id.activity_input;
            // The result type is inferred from the variable, so a view with this ID but of another
            // class throws ClassCastException here rather than being reported as missing.
            AutoCompleteTextView activityInput = ViewBindings.findChildViewById(rootView, id);
            if (activityInput == null) {
                break missingId;
            }

            id = R.id.activity_input_layout;
            TextInputLayout activityInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityInputLayout == null) {
                break missingId;
            }

            id = R.id.attempt_button_apply;
            MaterialButton attemptButtonApply = ViewBindings.findChildViewById(rootView, id);
            if (attemptButtonApply == null) {
                break missingId;
            }

            id = R.id.attempt_button_export;
            MaterialButton attemptButtonExport = ViewBindings.findChildViewById(rootView, id);
            if (attemptButtonExport == null) {
                break missingId;
            }

            id = R.id.attempt_button_reset;
            MaterialButton attemptButtonReset = ViewBindings.findChildViewById(rootView, id);
            if (attemptButtonReset == null) {
                break missingId;
            }

            id = R.id.class_input;
            AutoCompleteTextView classInput = ViewBindings.findChildViewById(rootView, id);
            if (classInput == null) {
                break missingId;
            }

            id = R.id.class_input_layout;
            TextInputLayout classInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (classInputLayout == null) {
                break missingId;
            }

            id = R.id.end_date_input;
            MaterialTextView endDateInput = ViewBindings.findChildViewById(rootView, id);
            if (endDateInput == null) {
                break missingId;
            }

            id = R.id.level_input;
            AutoCompleteTextView levelInput = ViewBindings.findChildViewById(rootView, id);
            if (levelInput == null) {
                break missingId;
            }

            id = R.id.level_input_layout;
            TextInputLayout levelInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelInputLayout == null) {
                break missingId;
            }

            id = R.id.module_input;
            AutoCompleteTextView moduleInput = ViewBindings.findChildViewById(rootView, id);
            if (moduleInput == null) {
                break missingId;
            }

            id = R.id.module_input_layout;
            TextInputLayout moduleInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (moduleInputLayout == null) {
                break missingId;
            }

            id = R.id.package_input;
            AutoCompleteTextView packageInput = ViewBindings.findChildViewById(rootView, id);
            if (packageInput == null) {
                break missingId;
            }

            id = R.id.package_input_layout;
            TextInputLayout packageInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (packageInputLayout == null) {
                break missingId;
            }

            // This field is the root itself, so there is no lookup or null check and id is left
            // unchanged. A root that is not a ConstraintLayout throws ClassCastException at this
            // cast.
            ConstraintLayout progressTeacherManagerFilterSettings = (ConstraintLayout) rootView;

            id = R.id.school_year_input;
            AutoCompleteTextView schoolYearInput = ViewBindings.findChildViewById(rootView, id);
            if (schoolYearInput == null) {
                break missingId;
            }

            id = R.id.school_year_input_layout;
            TextInputLayout schoolYearInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (schoolYearInputLayout == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.skill_type_input;
            AutoCompleteTextView skillTypeInput = ViewBindings.findChildViewById(rootView, id);
            if (skillTypeInput == null) {
                break missingId;
            }

            id = R.id.skill_type_input_layout;
            TextInputLayout skillTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (skillTypeInputLayout == null) {
                break missingId;
            }

            id = R.id.start_date_input;
            MaterialTextView startDateInput = ViewBindings.findChildViewById(rootView, id);
            if (startDateInput == null) {
                break missingId;
            }

            id = R.id.student_input;
            AutoCompleteTextView studentInput = ViewBindings.findChildViewById(rootView, id);
            if (studentInput == null) {
                break missingId;
            }

            id = R.id.student_input_layout;
            TextInputLayout studentInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (studentInputLayout == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is cast again for the private
            // root field, so the constructor receives the same object twice.
            return new FragmentProgressFilterSettingsBinding((ConstraintLayout) rootView, activityInput,
                    activityInputLayout, attemptButtonApply, attemptButtonExport, attemptButtonReset,
                    classInput, classInputLayout, endDateInput, levelInput, levelInputLayout,
                    moduleInput, moduleInputLayout, packageInput, packageInputLayout,
                    progressTeacherManagerFilterSettings, schoolYearInput, schoolYearInputLayout,
                    scroll, skillTypeInput, skillTypeInputLayout, startDateInput, studentInput,
                    studentInputLayout);
        }
        // id still holds the failed lookup's ID. getResourceName turns it into a full name of the
        // form package:id/entry; for example, the name ends in id/scroll if the scroll view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, so the missing ID can be read
        // directly from the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
