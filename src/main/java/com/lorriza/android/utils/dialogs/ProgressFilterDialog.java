/*
 * Lets the user pick one value for a progress filter from a searchable list, then hands that
 * choice back to the screen that opened the dialog. The "EditTextChoice" argument is read in
 * onCreate, and it decides which list the shared ProgressViewModel is asked to fetch and which
 * LiveData is observed. onViewCreated wires the view model, adapter, observer and search box in
 * that order. While loading, a spinner shows until a non-null list arrives. A tap comes back
 * through onClick, which posts the chosen text, id and field kind under "Request_Selected_Filter"
 * and closes the dialog.
 */
package com.lorriza.android.utils.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lorriza.android.R;
import com.lorriza.android.adapters.ProgressFilterAdapter;
import com.lorriza.android.databinding.DialogProgressFilterBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.ProgressFilterListener;
import com.lorriza.android.ui.progress.ProgressViewModel;
import com.lorriza.android.utils.SharedPreferencesUtils;

public class ProgressFilterDialog extends DialogFragment implements ProgressFilterListener {

    private static final String TAG = "ProgressDialog";
    private ProgressViewModel progressViewModel;
    private ProgressFilterAdapter adapter;
    private DialogProgressFilterBinding dialogProgressFilterBinding;
    /**
     * The kind of field being picked. It is matched against string resources in setupObservers and
     * sent back as "Field Selected", so the receiver knows which filter the value belongs to.
     */
    private String option;


    public ProgressFilterDialog() {
    }


    /**
     * The option goes into the arguments Bundle, so it is restored when the framework recreates
     * the fragment through the empty constructor.
     */
    public static ProgressFilterDialog newInstance(String option) {
        Bundle args = new Bundle();
        args.putString("EditTextChoice", option);
        ProgressFilterDialog fragment = new ProgressFilterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth);
        // Without arguments, option keeps its default value.
        if(getArguments()!=null) {
            option = this.getArguments().getString("EditTextChoice");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is held in a field so the setup methods and loading helpers can reach the
        // views.
        dialogProgressFilterBinding = DialogProgressFilterBinding.inflate(inflater);
        return dialogProgressFilterBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the adapter must exist before an observer calls setData or the search
        // watcher calls its filter.
        setupViewModel();
        setupProgressFilterAdapter();
        setupObservers();
        setupTextWatcher();

    }

    private void setupViewModel() {
        // The view model is scoped to the activity, so the dialog shares its ProgressViewModel
        // instance with other fragments of the same activity. A list fetched earlier may therefore
        // be delivered at once when observing starts.
        progressViewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication())).get(ProgressViewModel.class);
    }

    private void setupProgressFilterAdapter() {
        // The dialog passes itself as the ProgressFilterListener, so row taps arrive in onClick.
        adapter = new ProgressFilterAdapter(this);
        dialogProgressFilterBinding.dialogRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        dialogProgressFilterBinding.dialogRecyclerView.setAdapter(adapter);
    }

    private void setupObservers() {
       // Each branch follows the same pattern: set the hint, ask the view model to fetch, show the
       // spinner, then observe that list. The package branch keeps the layout's own hint. The
       // final else handles every other option value and loads users.
       if(option.equals(getString(R.string.isPackageSelected))) {
           progressViewModel.getPackagesForDialog();
           showLoadingStatus();
           progressViewModel.getCustomFilterPackageModel().observe(getViewLifecycleOwner(), filterPackages -> {
               // Null values are skipped, so the spinner stays visible until a real list arrives.
               if (filterPackages != null) {
                   hideLoadingStatus();
                   adapter.setData(filterPackages);
               }
           });

       } else if (option.equals(getString(R.string.isModuleSelected))) {
           dialogProgressFilterBinding.placeholderHint.setText(R.string.placeholder_dialog_select_module);
           progressViewModel.getModulesForDialog();
           showLoadingStatus();
           progressViewModel.getFilterModulesModel().observe(getViewLifecycleOwner(), filterModules -> {
               if (filterModules != null) {
                   hideLoadingStatus();
                   adapter.setData(filterModules);
               }
           });
       } else if (option.equals(getString(R.string.isActivitySelected))) {
           dialogProgressFilterBinding.placeholderHint.setText(R.string.placeholder_dialog_select_activity);
           progressViewModel.getActivitiesForDialog();
           showLoadingStatus();
           progressViewModel.getCustomFilterActivitiesModel().observe(getViewLifecycleOwner(), filterActivities -> {
               if(filterActivities!=null) {
                   hideLoadingStatus();
                   adapter.setData(filterActivities);
               }
           });
       } else if (option.equals(getString(R.string.isSkillTypeSelected))) {
           dialogProgressFilterBinding.placeholderHint.setText(R.string.placeholder_dialog_select_skill_type);
           progressViewModel.getSkillTypesForDialog();
           showLoadingStatus();
            progressViewModel.getCustomFilterSkillTypesModel().observe(getViewLifecycleOwner(), filterSkills -> {
                if(filterSkills !=null) {
                    hideLoadingStatus();
                    adapter.setData(filterSkills);
                }
            });
       } else if (option.equals(getString(R.string.isSchoolYearSelected))) {
           dialogProgressFilterBinding.placeholderHint.setText(R.string.placeholder_dialog_select_school_year);
           progressViewModel.getSchoolYearForDialog();
           showLoadingStatus();
           progressViewModel.getCustomFilterSchoolYearModel().observe(getViewLifecycleOwner(), filterSchoolYears -> {
               if(filterSchoolYears!=null) {
                   hideLoadingStatus();
                   adapter.setData(filterSchoolYears);
               }
           });
       } else if (option.equals(getString(R.string.isLevelSelected))) {
           dialogProgressFilterBinding.placeholderHint.setText(R.string.placeholder_dialog_select_level);
            progressViewModel.getLevelForDialog();
            showLoadingStatus();
            progressViewModel.getCustomFilterLevelsModel().observe(getViewLifecycleOwner(), filterLevels -> {
                if(filterLevels!=null) {
                    hideLoadingStatus();
                    adapter.setData(filterLevels);
                }
            });
       } else if (option.equals(getString(R.string.isClassSelected))) {
           dialogProgressFilterBinding.placeholderHint.setText(R.string.placeholder_dialog_select_class);
           // The role saved in preferences picks the source. Only the exact text "individual
           // teacher" uses the individual-teacher class list; any other role uses the general
           // class list.
           if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
               progressViewModel.getIndividualTeacherClasses();
               showLoadingStatus();
               progressViewModel.getCustomFilterIndividualTeacherClassNames().observe(getViewLifecycleOwner(), filterIndividualTeacherClassNames -> {
                   if(filterIndividualTeacherClassNames!=null) {
                       hideLoadingStatus();
                       adapter.setData(filterIndividualTeacherClassNames);
                   }
               });
           } else {
               progressViewModel.getClassForDialog();
               showLoadingStatus();
               progressViewModel.getCustomFilterClassModel().observe(getViewLifecycleOwner(), filterClasses -> {
                   if(filterClasses!=null) {
                       hideLoadingStatus();
                       adapter.setData(filterClasses);
                   }
               });
           }
       } else {
           dialogProgressFilterBinding.placeholderHint.setText(getString(R.string.placeholder_dialog_select_user));
           // Users are split by role in the same way as classes. Individual teachers get their own
           // class users.
           if(SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
               progressViewModel.getIndividualTeacherClassUsers();
               showLoadingStatus();
               progressViewModel.getCustomFilterIndividualTeacherUsersModel().observe(getViewLifecycleOwner(), filterIndividualTeacherUsers -> {
                   if (filterIndividualTeacherUsers != null) {
                       hideLoadingStatus();
                       adapter.setData(filterIndividualTeacherUsers);
                   }
               });
           } else {
               progressViewModel.getClassUsersForDialog();
               showLoadingStatus();
               progressViewModel.getCustomFilterUsersModel().observe(getViewLifecycleOwner(), filterUsers -> {
                   if (filterUsers != null) {
                       hideLoadingStatus();
                       adapter.setData(filterUsers);
                   }
               });
           }
       }
    }



    private void setupTextWatcher() {
        dialogProgressFilterBinding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every keystroke with the whole current text, so the adapter's
                // Filter narrows the loaded list locally without a new fetch.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showLoadingStatus() {
        dialogProgressFilterBinding.loading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        // INVISIBLE hides the spinner but keeps its space in the layout, so the views around it do
        // not shift.
        dialogProgressFilterBinding.loading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is dropped so the destroyed fragment no longer holds its view hierarchy.
        dialogProgressFilterBinding = null;
    }

    @Override
    public void onClick(Integer id, String filter, int position) {
        // A listener registered for "Request_Selected_Filter" reads the keys "Selected_Filter",
        // "Selected_ID" and "Field Selected". An id of null cannot be stored by putInt.
        Bundle result = new Bundle();
        result.putString("Selected_Filter", filter);
        result.putInt("Selected_ID", id);
        result.putString("Field Selected",option);
        getParentFragmentManager().setFragmentResult("Request_Selected_Filter", result);
        // The dialog closes only after the result is posted, so the parent receives it when it
        // resumes.
        dismiss();
    }
}
