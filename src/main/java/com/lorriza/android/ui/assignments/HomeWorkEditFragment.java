/*
 * Edits an existing homework note: the note id comes from the fragment arguments, the user picks a
 * day through a date dialog that calls back into onDateSet, and the update button sends the id,
 * the date in seconds and the note text to the activity-scoped view model. Once a non-null result
 * message arrives, the screen returns to the assignments host. The calendar field is shared state:
 * onDateSet writes the chosen day into it and the update click reads it. initialize runs before
 * setListeners because the listeners use the view model, calendar, nav controller and id it sets.
 */
package com.lorriza.android.ui.assignments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentHomeWorkEditBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.dialogs.DatePickerFragment;

import java.text.DateFormat;
import java.util.Calendar;

public class HomeWorkEditFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Note id read from the "id" argument and sent unchanged with the edit request.
     */
    private int id;
    private FragmentHomeWorkEditBinding binding;
    private AssignmentsViewModel viewModel;
    /**
     * Starts at the current moment; onDateSet replaces only year, month and day, so the time of
     * day from creation stays in the value sent.
     */
    private Calendar calendar;
    private DialogFragment datePicker;
    /**
     * Seconds since the epoch, cut down from milliseconds to fit an int.
     */
    private int date;
    private NavController navController;
    /**
     * Set to this fragment in onCreateView and handed to DatePickerFragment together with the
     * clicked view's id.
     */
    private Fragment fragment;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeWorkEditBinding.inflate(inflater);
        fragment = this;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initialize();

        setListeners();
    }

    private void initialize() {
        viewModel = new ViewModelProvider(
                requireActivity(), new ViewModelFactory(requireActivity().getApplication()))
                .get(AssignmentsViewModel.class);

        calendar = Calendar.getInstance();

        // Runs from onViewCreated, so requireView() returns the view just created instead of
        // throwing.
        navController = Navigation.findNavController(this.requireView());

        // requireArguments() throws if no arguments were passed; getInt returns 0 when the key is
        // absent.
        id = requireArguments().getInt("id");
    }

    private void setListeners() {
        binding.dateInput.setOnClickListener(v -> {
            datePicker = new DatePickerFragment(fragment,v.getId());
            datePicker.show(requireActivity().getSupportFragmentManager(), "Date Picker");
        });

        binding.updateBtn.setOnClickListener(v -> {
            // The date field keeps the R.string.date_input placeholder until onDateSet replaces
            // it, so matching that text means no date was picked yet.
            if (binding.dateInput.getText().toString().equals(getString(R.string.date_input)) || binding.notesArea.getText().toString().isEmpty()) {
                Toast.makeText(requireActivity(), "Please fill Both Date and Notes", Toast.LENGTH_SHORT).show();
            } else {
                // Example: 1,700,000,000,000 ms becomes 1,700,000,000 s, which is below the int
                // limit of 2,147,483,647.
                date = (int) (calendar.getTimeInMillis() / 1000);
                String note = binding.notesArea.getText().toString().trim();

                // Hiding the button while the request runs keeps it from being pressed again.
                showLoading();

                viewModel.editHomeWorkNote(id, date, note);
                // Only a non-null message ends loading and leaves the screen; null values are
                // ignored.
                viewModel.getEditHomeWorkNoteResult().observe(getViewLifecycleOwner(), message -> {
                    if (message != null) {
                        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
                        loadingFinished();
                        // Passing false keeps assignmentsHostFragment itself on the back stack and
                        // removes everything above it.
                        navController.popBackStack(R.id.assignmentsHostFragment, false);
                    }
                });
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Uses the locale's full date style; once set, this text no longer equals the placeholder,
        // so the update check passes.
        String date = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        binding.dateInput.setText(date);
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
