/*
 * Lets the user change the date and note of one class work entry, identified by the id argument.
 * onViewCreated first sets up the shared view model, calendar, nav controller and id, then wires
 * the date field to a picker and the update button to a view model call. The picked date reaches
 * the calendar through onDateSet. On update the calendar is sent as seconds, and the first
 * non-null result message ends the loading state and returns to the assignments host.
 */
package com.lorriza.android.ui.assignments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentClassWorkEditBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.dialogs.DatePickerFragment;

import java.text.DateFormat;
import java.util.Calendar;

public class ClassWorkEditFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
   private FragmentClassWorkEditBinding binding;
    /**
     * date holds the last time sent, in seconds, and id is the entry being edited, read from the
     * arguments.
     */
    private int date, id;
    private Calendar calendar;
    private Fragment fragment;
    private AssignmentsViewModel viewModel;
    private NavController navController;
    private DialogFragment datePicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=FragmentClassWorkEditBinding.inflate(inflater);
        fragment = this;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
        setListeners();
    }

    private void initialize() {
        // The view model is scoped to the activity, so fragments in the same activity that use
        // this factory get one shared AssignmentsViewModel.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(
                requireActivity().getApplication())).get(AssignmentsViewModel.class);
        calendar = Calendar.getInstance();
        navController = Navigation.findNavController(requireView());
        // getInt yields 0 if the caller did not put an id.
        Bundle bundle = requireArguments();
        //get id
       id = bundle.getInt("id");


    }

    private void setListeners() {
        binding.dateInput.setOnClickListener(v -> {
            // Hands the picker dialog this fragment, which implements OnDateSetListener, together
            // with the clicked view id.
            datePicker = new DatePickerFragment(fragment, v.getId());
            datePicker.show(requireActivity().getSupportFragmentManager(), "Date Picker");

        });

        binding.updateBtn.setOnClickListener(v -> {
            // If the date field still shows the placeholder string, no date has been picked yet.
            // For example, 90,500 ms in the calendar becomes 90 seconds below.
            if (!binding.dateInput.getText().toString().equals(getString(R.string.date_input)) && !binding.notesArea.getText().toString().isEmpty()){

                // convert the date of calendar to milliseconds then to seconds
                date =(int) (calendar.getTimeInMillis() / 1000);
                //get text and remove whitespace
                String note = binding.notesArea.getText().toString().trim();
                //show loading
                showLoading();
                //edit class work
                viewModel.editClassWorkNote(id, date, note);
                // Null messages are skipped, so the spinner stays visible until a real result
                // arrives.
                viewModel.getEditClassWorkNoteResult().observe(getViewLifecycleOwner(), message -> {
                    if (message != null) {
                        loadingFinished();
                        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
                        // Pops back to the assignments host but keeps it on the stack, since
                        // inclusive is false.
                        navController.popBackStack(R.id.assignmentsHostFragment, false);
                    }
                });

            }else {
                Toast.makeText(requireActivity(), "Please fill Both Date and Notes", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day are set, so the time of day stays at whatever
        // Calendar.getInstance gave in initialize. The month is the zero-based value the picker
        // supplies, which is what Calendar expects.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        String getDate = DateFormat.getDateInstance(DateFormat.FULL)
                .format(calendar.getTime());
        binding.dateInput.setText(getDate);
    }

    private void showLoading() {
        binding.updateBtn.setVisibility(View.GONE);
        binding.progressCircular.setVisibility(View.VISIBLE);
    }

    private void loadingFinished() {
        binding.progressCircular.setVisibility(View.GONE);
        binding.updateBtn.setVisibility(View.VISIBLE);
    }
}
