/*
 * Lets the user narrow the progress data by school year, level, class, student, package, module,
 * activity, skill type and a date range, and pushes every change into a ProgressViewModel shared
 * at activity scope. Each input opens a picker dialog. A fragment-result listener on the child
 * fragment manager reads the chosen field name, label and id, stores the id in one of ten fields,
 * and rebuilds the whole filter from all of them. Date picks arrive in onDateSet, which reads the
 * view id saved in the view model to tell start from end. An export success from the view model
 * opens a create-document screen, and the Uri the user picks goes back to the view model to be
 * written.
 */
package com.lorriza.android.ui.progress;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.api.networkHelper.Resource;
import com.lorriza.android.data.customModels.progressFilterModel.ProgressFilterBuilder;
import com.lorriza.android.databinding.FragmentProgressFilterSettingsBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.DatePickerFragment;
import com.lorriza.android.utils.dialogs.ProgressExportDialog;
import com.lorriza.android.utils.dialogs.ProgressFilterDialog;

import java.text.DateFormat;
import java.util.Calendar;

public class ProgressFilterSettingsFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    private final String TAG = "ProgressFilter";
    private FragmentProgressFilterSettingsBinding filterSettingsBinding;
    private ProgressViewModel progressViewModel;
    private ActivityResultLauncher<Intent> locationFileIntent;
    /**
     * Recreated on every tap of its date input, so each pick gets a fresh dialog.
     */
    DialogFragment startDatePicker;
    DialogFragment endDatePicker;
    private NavController navController;
    /**
     * Each id stays null until its field is picked and is read by every filter rebuild; null
     * leaves that criterion unset in the built filter.
     */
    private Integer schoolYearId;
    private Integer activityId;
    private Integer classId;
    private Integer classUserId;
    private Integer levelId;
    /**
     * Epoch seconds set by onDateSet; Reset sets both back to null.
     */
    private Long startTimestamp;
    private Long endTimestamp;
    private Integer packageId;
    private Integer moduleId;
    private Integer skillTypeId;
    /**
     * Holds the filter most recently built and sent to the view model; every selection replaces it
     * with a new instance instead of editing the old one.
     */
    private ProgressFilterBuilder progressFilterBuilder;
    /**
     * Set to this in onCreateView and handed to each DatePickerFragment together with the id of
     * the date input that opened it.
     */
    Fragment fragment;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Registered in onAttach, before the fragment is created, because the Activity Result API
        // rejects registration once the fragment has started; the export observer launches it
        // later.
        locationFileIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled save or a result without an Intent does nothing.
                    // progressViewModel is only set in onViewCreated, so this callback relies on
                    // the view having been created first.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Log.d(TAG, "onAttach: " + data);
                        if (data != null) {
                            Uri uri = data.getData();
                            progressViewModel.writeFileContent(uri);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment = this;
        // Inflated without a parent; the binding is kept in a field so listeners, observers and
        // onDateSet can reach the inputs.
        filterSettingsBinding = FragmentProgressFilterSettingsBinding.inflate(inflater);
        // Students, members and guardians lose all four organisation fields, so they can filter
        // only by package, module, activity, skill type and dates.
        if (SharedPreferencesUtils.getSavedRole().equals("student") || SharedPreferencesUtils.getSavedRole().equals("member") || SharedPreferencesUtils.getSavedRole().equals("guardian")) {
            filterSettingsBinding.schoolYearInputLayout.setVisibility(GONE);
            filterSettingsBinding.levelInputLayout.setVisibility(GONE);
            filterSettingsBinding.classInputLayout.setVisibility(GONE);
            filterSettingsBinding.studentInputLayout.setVisibility(GONE);
        } else if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            filterSettingsBinding.schoolYearInputLayout.setVisibility(GONE);
            filterSettingsBinding.levelInputLayout.setVisibility(GONE);
            filterSettingsBinding.classInputLayout.setEnabled(true);
            filterSettingsBinding.studentInputLayout.setEnabled(false);
        } else {
            filterSettingsBinding.schoolYearInputLayout.setVisibility(VISIBLE);
            filterSettingsBinding.levelInputLayout.setVisibility(VISIBLE);
            filterSettingsBinding.classInputLayout.setVisibility(VISIBLE);
            filterSettingsBinding.studentInputLayout.setVisibility(VISIBLE);
        }
        return filterSettingsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The NavController comes from the view, so it can only be looked up here, after the view
        // is attached; Apply needs it.
        navController = Navigation.findNavController(view);
        // The view model has to be set up first, because the result listener, click listeners and
        // observers all use progressViewModel.
        setupViewModel();
        setFragmentResultListener();
        setupClickListeners();
        setupObservers();
    }

    private void setupViewModel() {
        // Scoped to the activity, not the fragment, so the filter and the selection flags outlive
        // this screen and are shared with other fragments of the same activity.
        progressViewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication())).get(ProgressViewModel.class);
    }

    private void setupClickListeners() {

        // The four organisation inputs use their resource string both as the dialog argument and
        // as the tag; the content inputs below use fixed tags instead.
        filterSettingsBinding.schoolYearInput.setOnClickListener(view ->
                ProgressFilterDialog.newInstance(
                        getString(R.string.isSchoolYearSelected)).show(getChildFragmentManager(),
                        getString(R.string.isSchoolYearSelected)));

        filterSettingsBinding.levelInput.setOnClickListener(view ->
                ProgressFilterDialog.newInstance(
                        getString(R.string.isLevelSelected)).show(getChildFragmentManager(),
                        getString(R.string.isLevelSelected)));

        filterSettingsBinding.classInput.setOnClickListener(view ->
                ProgressFilterDialog.newInstance(
                        getString(R.string.isClassSelected)).show(getChildFragmentManager(),
                        getString(R.string.isClassSelected)));

        filterSettingsBinding.studentInput.setOnClickListener(view ->
                ProgressFilterDialog.newInstance(
                        getString(R.string.isUserSelected)).show(getChildFragmentManager(),
                        getString(R.string.isUserSelected)));

        filterSettingsBinding.packageInput.setOnClickListener(view ->
                ProgressFilterDialog.newInstance(
                        getString(R.string.isPackageSelected)).show(getChildFragmentManager(),
                        "Select Package"));

        filterSettingsBinding.moduleInput.setOnClickListener(view ->
                ProgressFilterDialog.newInstance(
                        getString(R.string.isModuleSelected)).show(getChildFragmentManager(),
                        "Select Module"));

        filterSettingsBinding.activityInput.setOnClickListener(view ->
                ProgressFilterDialog.newInstance(
                        getString(R.string.isActivitySelected)).show(getChildFragmentManager(),
                        "Select Activity"));

        filterSettingsBinding.skillTypeInput.setOnClickListener(view ->
                ProgressFilterDialog.newInstance(
                        getString(R.string.isSkillTypeSelected)).show(getChildFragmentManager(),
                        "Select SkillType"));

        // The tapped view's id goes into the view model before the dialog opens, because onDateSet
        // reads it back to decide whether the pick is a start or an end date.
        filterSettingsBinding.startDateInput.setOnClickListener(view -> {
            startDatePicker = new DatePickerFragment(fragment, view.getId());
            progressViewModel.setDateViewId(view.getId());
            Log.d(TAG, "startDate -id ->" + startDatePicker.getId());
            // Shown on the activity's fragment manager rather than the child manager used for the
            // filter dialogs.
            startDatePicker.show(requireActivity().getSupportFragmentManager(),
                    "start date Picker");
        });

        filterSettingsBinding.endDateInput.setOnClickListener(view -> {
            endDatePicker = new DatePickerFragment(fragment, view.getId());
            progressViewModel.setDateViewId(view.getId());
            Log.d(TAG, "endDate -id ->" + endDatePicker.getId());
            endDatePicker.show(requireActivity().getSupportFragmentManager(), "end date Picker");
        });

        // Apply only goes back, since each selection has already been pushed to the view model as
        // it was made.
        filterSettingsBinding.attemptButtonApply.setOnClickListener(view -> {
            navController.popBackStack();
        });

        // Reset clears only the content and date criteria. schoolYearId, levelId, classId,
        // classUserId and their texts stay as they were, but the level, class and student inputs
        // are disabled, so a later rebuild still carries the old organisation ids.
        filterSettingsBinding.attemptButtonReset.setOnClickListener(view -> {
            filterSettingsBinding.packageInput.getText().clear();
            filterSettingsBinding.moduleInput.getText().clear();
            filterSettingsBinding.activityInput.getText().clear();
            filterSettingsBinding.skillTypeInput.getText().clear();
            // The date inputs show their prompt strings again instead of being emptied.
            filterSettingsBinding.startDateInput.setText(R.string.filter_settings_start_date);
            filterSettingsBinding.endDateInput.setText(R.string.filter_settings_end_date);
            // Clears the view model's filter; the next selection builds a new one from the fields
            // that are left.
            progressViewModel.setFilter(null);
            packageId = null;
            moduleId = null;
            activityId = null;
            skillTypeId = null;
            startTimestamp = null;
            endTimestamp = null;
            filterSettingsBinding.levelInputLayout.setEnabled(false);
            filterSettingsBinding.classInputLayout.setEnabled(false);
            filterSettingsBinding.studentInputLayout.setEnabled(false);
            filterSettingsBinding.moduleInputLayout.setEnabled(false);
            filterSettingsBinding.activityInputLayout.setEnabled(false);
        });

        // Only opens the export dialog. The outcome arrives through the isExportDone observer in
        // setupObservers.
        filterSettingsBinding.attemptButtonExport.setOnClickListener(view -> {
            ProgressExportDialog.newInstance(
                    "isExportSelected").show(getChildFragmentManager(),
                    "isExportSelected");
        });
    }

    private void setFragmentResultListener() {
        // Bound to this fragment as lifecycle owner, so results are delivered only while it is at
        // least started.
        getChildFragmentManager().setFragmentResultListener("Request_Selected_Filter", this, (requestKey, bundle) -> {
            String fieldSelected = bundle.getString("Field Selected");
            String selectedFilter = bundle.getString("Selected_Filter");
            // Bundle.getInt returns 0 when the key is missing, so a result without an id stores 0,
            // not null.
            int selectedId = bundle.getInt("Selected_ID");
            // Each case shows the label, enables the next input in the chain, stores the id,
            // rebuilds the filter from all ten fields so earlier choices survive, and sends it to
            // the view model. For example, with school year 3 already chosen, picking level 7
            // gives a filter with school year 3, level 7 and everything else null.
            switch (fieldSelected) {
                case "isSchoolYearSelected":
                    filterSettingsBinding.schoolYearInput.setText(selectedFilter);
                    filterSettingsBinding.levelInputLayout.setEnabled(true);
                    schoolYearId = selectedId;
                    progressFilterBuilder = new ProgressFilterBuilder.Builder()
                            .schoolYearField(schoolYearId)
                            .levelField(levelId)
                            .classField(classId)
                            .classUserField(classUserId)
                            .packageField(packageId)
                            .moduleField(moduleId)
                            .activityField(activityId)
                            .skillTypeField(skillTypeId)
                            .startDateField(startTimestamp)
                            .endDateField(endTimestamp)
                            .build();
                    progressViewModel.setFilter(progressFilterBuilder);
                    // Raises the view model's flag that the level input is now the next one to
                    // fill.
                    progressViewModel.highlightLevel(true);
                    break;

                case "isLevelSelected":
                    filterSettingsBinding.levelInput.setText(selectedFilter);
                    filterSettingsBinding.classInputLayout.setEnabled(true);
                    levelId = selectedId;
                    progressFilterBuilder = new ProgressFilterBuilder.Builder()
                            .schoolYearField(schoolYearId)
                            .levelField(levelId)
                            .classField(classId)
                            .classUserField(classUserId)
                            .packageField(packageId)
                            .moduleField(moduleId)
                            .activityField(activityId)
                            .skillTypeField(skillTypeId)
                            .startDateField(startTimestamp)
                            .endDateField(endTimestamp)
                            .build();
                    progressViewModel.setFilter(progressFilterBuilder);
                    progressViewModel.highlightClass(true);
                    break;

                case "isClassSelected":
                    filterSettingsBinding.classInput.setText(selectedFilter);
                    filterSettingsBinding.studentInputLayout.setEnabled(true);
                    classId = selectedId;
                    progressFilterBuilder = new ProgressFilterBuilder.Builder()
                            .schoolYearField(schoolYearId)
                            .levelField(levelId)
                            .classField(classId)
                            .classUserField(classUserId)
                            .packageField(packageId)
                            .moduleField(moduleId)
                            .activityField(activityId)
                            .skillTypeField(skillTypeId)
                            .startDateField(startTimestamp)
                            .endDateField(endTimestamp)
                            .build();
                    progressViewModel.setFilter(progressFilterBuilder);
                    progressViewModel.highLightClassUser(true);
                    break;

                // Package starts the content chain: package, then module, then activity.
                case "isPackageSelected":
                    filterSettingsBinding.packageInput.setText(selectedFilter);
                    filterSettingsBinding.moduleInputLayout.setEnabled(true);
                    packageId = selectedId;
                    progressFilterBuilder = new ProgressFilterBuilder.Builder()
                            .schoolYearField(schoolYearId)
                            .levelField(levelId)
                            .classField(classId)
                            .classUserField(classUserId)
                            .packageField(packageId)
                            .moduleField(moduleId)
                            .activityField(activityId)
                            .skillTypeField(skillTypeId)
                            .startDateField(startTimestamp)
                            .endDateField(endTimestamp)
                            .build();
                    progressViewModel.setFilter(progressFilterBuilder);
                    progressViewModel.highlightModule(true);
                    break;

                case "isModuleSelected":
                    filterSettingsBinding.moduleInput.setText(selectedFilter);
                    filterSettingsBinding.activityInputLayout.setEnabled(true);
                    moduleId = selectedId;
                    progressFilterBuilder = new ProgressFilterBuilder.Builder()
                            .schoolYearField(schoolYearId)
                            .levelField(levelId)
                            .classField(classId)
                            .classUserField(classUserId)
                            .packageField(packageId)
                            .moduleField(moduleId)
                            .activityField(activityId)
                            .skillTypeField(skillTypeId)
                            .startDateField(startTimestamp)
                            .endDateField(endTimestamp)
                            .build();
                    progressViewModel.setFilter(progressFilterBuilder);
                    progressViewModel.highlightActivity(true);
                    break;

                case "isActivitySelected":
                    filterSettingsBinding.activityInput.setText(selectedFilter);
                    activityId = selectedId;
                    progressFilterBuilder = new ProgressFilterBuilder.Builder()
                            .schoolYearField(schoolYearId)
                            .levelField(levelId)
                            .classField(classId)
                            .classUserField(classUserId)
                            .packageField(packageId)
                            .moduleField(moduleId)
                            .activityField(activityId)
                            .skillTypeField(skillTypeId)
                            .startDateField(startTimestamp)
                            .endDateField(endTimestamp)
                            .build();
                    progressViewModel.setFilter(progressFilterBuilder);
                    progressViewModel.highlightActivity(true);
                    break;

                // Skill type stands alone: it enables no other input and raises no highlight.
                case "isSkillTypeSelected":
                    filterSettingsBinding.skillTypeInput.setText(selectedFilter);
                    skillTypeId = selectedId;
                    progressFilterBuilder = new ProgressFilterBuilder.Builder()
                            .schoolYearField(schoolYearId)
                            .levelField(levelId)
                            .classField(classId)
                            .classUserField(classUserId)
                            .packageField(packageId)
                            .moduleField(moduleId)
                            .activityField(activityId)
                            .skillTypeField(skillTypeId)
                            .startDateField(startTimestamp)
                            .endDateField(endTimestamp)
                            .build();
                    progressViewModel.setFilter(progressFilterBuilder);
                    break;

                // any other field is treated as the student selection
                default:
                    filterSettingsBinding.studentInput.setText(selectedFilter);
                    filterSettingsBinding.studentInputLayout.setEnabled(true);
                    // The id from the result becomes the class-user criterion of the rebuilt
                    // filter.
                    classUserId = selectedId;
                    progressFilterBuilder = new ProgressFilterBuilder.Builder()
                            .schoolYearField(schoolYearId)
                            .levelField(levelId)
                            .classField(classId)
                            .classUserField(classUserId)
                            .packageField(packageId)
                            .moduleField(moduleId)
                            .activityField(activityId)
                            .skillTypeField(skillTypeId)
                            .startDateField(startTimestamp)
                            .endDateField(endTimestamp)
                            .build();
                    progressViewModel.setFilter(progressFilterBuilder);
                    break;
            }
            // Emptied after handling so the handled values are not kept in this bundle.
            bundle.clear();
        });
    }

    private void setupObservers() {
        // Each flag drives whether one input can be used; a null value counts as false, so the
        // input stays disabled until the view model reports true. Observing with the view
        // lifecycle owner stops the updates once the view is destroyed.
        progressViewModel.getIsModuleSelected().observe(getViewLifecycleOwner(),
                isModuleSelected ->
                {
                    filterSettingsBinding.moduleInputLayout.setEnabled(isModuleSelected != null && isModuleSelected);
                });

        progressViewModel.getIsActivitySelected().observe(getViewLifecycleOwner(),
                isActivitySelected ->
                {
                    filterSettingsBinding.activityInputLayout.setEnabled(isActivitySelected != null && isActivitySelected);
                });

        progressViewModel.getIsClassSelected().observe(getViewLifecycleOwner(),
                isClassSelected ->
                {
                    filterSettingsBinding.classInputLayout.setEnabled(isClassSelected != null && isClassSelected);
                });

        progressViewModel.getIsLevelSelected().observe(getViewLifecycleOwner(),
                isLevelSelected ->
                {
                    filterSettingsBinding.levelInputLayout.setEnabled(isLevelSelected != null && isLevelSelected);
                });

        progressViewModel.getIsUserSelected().observe(getViewLifecycleOwner(),
                isUserSelected ->
                {
                    filterSettingsBinding.studentInputLayout.setEnabled(isUserSelected != null && isUserSelected);
                });

        // Any status other than SUCCESS shows the toast. On success the system create-document
        // screen opens for a CSV suggested as export.csv, and the chosen location comes back in
        // the callback registered in onAttach.
        progressViewModel.isExportDone.observe(getViewLifecycleOwner(), resource -> {
            if (resource.status.equals(Resource.Status.SUCCESS)) {
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/csv");
                intent.putExtra(Intent.EXTRA_TITLE, "export.csv");
                locationFileIntent.launch(intent);
            } else {
                Toast.makeText(getContext(), "No attempts to export!", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String currentDateString;
        // The time of day is set to the start of the picked day; the end date is moved to the
        // last second of its day below, so both picked days are covered whole.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The id was stored by the start or end click listener just before its picker opened; an
        // id matching neither input ignores the pick.
        int dateViewId = progressViewModel.getDateViewId();
        if (dateViewId == filterSettingsBinding.startDateInput.getId()) {
            // The label is a long localized date of the picked day.
            DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
            currentDateString = df.format(c.getTime());
            // epoch seconds, as the attempts' created times are
            startTimestamp = c.getTimeInMillis() / 1000;
            Log.d(TAG, "onDateSet: " + startTimestamp);
            Log.d(TAG, "onDateSet: " + currentDateString);
            filterSettingsBinding.startDateInput.setText(currentDateString);
            progressFilterBuilder = new ProgressFilterBuilder.Builder()
                    .schoolYearField(schoolYearId)
                    .levelField(levelId)
                    .classField(classId)
                    .classUserField(classUserId)
                    .packageField(packageId)
                    .moduleField(moduleId)
                    .activityField(activityId)
                    .skillTypeField(skillTypeId)
                    .startDateField(startTimestamp)
                    .endDateField(endTimestamp)
                    .build();
            progressViewModel.setFilter(progressFilterBuilder);
        } else if (dateViewId == filterSettingsBinding.endDateInput.getId()) {
            DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
            // The label is formatted before the time is moved, so it still shows only the picked
            // day.
            currentDateString = df.format(c.getTime());
            // Moving to 23:59:59 makes the range inclusive of the whole end day. If the picked day
            // starts at local epoch second S, start gives S and end gives S + 86399 on a 24-hour
            // day; the milliseconds are already zero from above.
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            // epoch seconds, as the attempts' created times are
            endTimestamp = c.getTimeInMillis() / 1000;
            Log.d(TAG, "onDateSet: " + currentDateString);
            Log.d(TAG, "onDateSet: " + endTimestamp);
            progressFilterBuilder = new ProgressFilterBuilder.Builder()
                    .schoolYearField(schoolYearId)
                    .levelField(levelId)
                    .classField(classId)
                    .classUserField(classUserId)
                    .packageField(packageId)
                    .moduleField(moduleId)
                    .activityField(activityId)
                    .skillTypeField(skillTypeId)
                    .startDateField(startTimestamp)
                    .endDateField(endTimestamp)
                    .build();
            progressViewModel.setFilter(progressFilterBuilder);
            // The end text is set after the filter is sent, unlike the start branch.
            filterSettingsBinding.endDateInput.setText(currentDateString);

        }
    }

}
