/*
 * Collects a writing assignment's title, description, class, start date and time, then asks the
 * view model to create an essay and reports the outcome in a dialog. The picked date and time are
 * merged into one Calendar through the date and time picker callbacks. That Calendar survives view
 * recreation through the saved-state bundle. The class choice arrives through the view model's
 * classAssignmentsSelected LiveData, which fills the class field and classId. Pressing create
 * validates the fields, then hides the button and shows the progress indicator until
 * createEssayResponse reports success or error.
 */
package com.lorriza.android.ui.assignments.createFeature

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.lorriza.android.R
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.databinding.FragmentCreateWritingBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.utils.SharedPreferencesUtils
import com.lorriza.android.utils.dialogs.DatePickerFragment
import com.lorriza.android.utils.dialogs.LessonClassDialogFragment
import com.lorriza.android.utils.dialogs.TimePickerFragment

import java.text.DateFormat
import java.util.Calendar

class CreateWritingFragment : Fragment(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    /**
     * Holds the binding only between onCreateView and onDestroyView. The binding getter throws a
     * NullPointerException if it is read outside that window, so no callback may touch it after
     * the view is destroyed.
     */
    private var _binding: FragmentCreateWritingBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: CreateFragmentViewModel

    /**
     * Shared by both picker callbacks: onDateSet writes year, month and day, and onTimeSet writes
     * hour and minute, so either can be picked first without losing the other.
     */
    private var calendar: Calendar? = null
    /**
     * Set only by the classAssignmentsSelected observer.
     */
    private var classId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCreateWritingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()
        // Keeps an existing instance, and restores saved state, so a recreated view retains any
        // picked date or time.
        setCalendarInstance()
        savedInstanceState?.let {
            // Runs after setCalendarInstance, so calendar is non-null here. The key matches the
            // one onSaveInstanceState writes, and the current value is kept when the bundle lacks
            // it.
            calendar!!.timeInMillis = it.getLong("calendar_time_millis", calendar!!.timeInMillis)
        }
        setClickListeners()
        setupObservers()
    }

    private fun setupViewModel() {
        // Scoped to this fragment, so the same instance and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProvider(
            this, ViewModelFactory(
                requireActivity().application
            )
        )[CreateFragmentViewModel::class.java]
    }

    private fun setCalendarInstance() {
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }
    }

    private fun setClickListeners() {
        binding.classLesson.setOnClickListener {
            val classLessonFragment = LessonClassDialogFragment.newInstance(0)
            classLessonFragment.show(childFragmentManager, "Lesson Dialog")
        }

        binding.startDateInput.setOnClickListener {
            // Passes this fragment as the listener along with the clicked view's id, so the picked
            // date comes back through onDateSet.
            DatePickerFragment(this, it.id).show(childFragmentManager, "Date Picker")
        }

        binding.timeInput.setOnClickListener {
            // The picked time comes back through onTimeSet.
            TimePickerFragment(this).show(childFragmentManager, "Time Picker")
        }

        binding.create.setOnClickListener {
            // The button is hidden before the request so a second tap cannot send a duplicate
            // while one is in flight. The observer shows it again on success or error.
            if (validateFields()) {
                hideButton()
                showLoading()

                // Start time is sent in seconds
                viewModel.createEssay(
                    classId!!,
                    calendar!!.timeInMillis / 1000,
                    binding.descriptionArea.text.toString(),
                    SharedPreferencesUtils.getSubSchoolId()!!,
                    binding.title.text.toString()
                )
            }
        }
    }

    private fun setupObservers() {
        // LOADING only shows the spinner. SUCCESS and ERROR both restore the button and hide the
        // spinner before showing the dialog, and ERROR passes the resource's message, which may be
        // null.
        viewModel.createEssayResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    showButton()
                    hideLoading()
                    showDialog("Essay Created Successfully")
                }
                Resource.Status.ERROR -> {
                    showButton()
                    hideLoading()
                    showDialog(resource.message)
                }
                Resource.Status.LOADING -> {
                    showLoading()
                }
                else -> {}
            }
        }

        viewModel.classAssignmentsSelected.observe(viewLifecycleOwner) {
            binding.classLesson.setText(it.title)
            classId = it.classId
        }
    }

    private fun showLoading() {
        binding.progressCircular.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.progressCircular.visibility = View.GONE
    }

    private fun showButton() {
        binding.create.visibility = View.VISIBLE
    }

    private fun hideButton() {
        binding.create.visibility = View.GONE
    }

    private fun showDialog(message: String?) {
        // Not cancelable, so only the positive button dismisses it.
        val dialog = AlertDialog.Builder(context!!)
            .setTitle(R.string.info_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.positive_dialog_button)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()

        dialog.show()
    }

    /**
     * Checks the fields in screen order and returns false at the first blank one, where
     * whitespace-only text counts as blank. Only that field gets an error. Fields checked before
     * it have their errors cleared, and fields after it keep whatever error they already had.
     */
    private fun validateFields(): Boolean {
        if (TextUtils.isEmpty(binding.title.text.toString().trim())) {
            binding.title.error = getString(R.string.title_error)
            return false
        } else {
            binding.title.error = null
        }

        if (TextUtils.isEmpty(binding.descriptionArea.text.toString().trim())) {
            binding.descriptionArea.error = getString(R.string.description_error)
            return false
        } else {
            binding.descriptionArea.error = null
        }

        if (TextUtils.isEmpty(binding.classLesson.text.toString().trim())) {
            binding.classLesson.error = getString(R.string.class_lesson_error)
            return false
        } else {
            binding.classLesson.error = null
        }

        if (TextUtils.isEmpty(binding.startDateInput.text.toString().trim())) {
            binding.startDateInput.error = getString(R.string.date_error)
            return false
        } else {
            binding.startDateInput.error = null
        }

        if (TextUtils.isEmpty(binding.timeInput.text.toString().trim())) {
            binding.timeInput.error = getString(R.string.time_error)
            return false
        } else {
            binding.timeInput.error = null
        }

        return true
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Calendar months are zero-based like the picker's month, so the value passes through
        // unchanged. Hour and minute set earlier stay intact.
        calendar!!.set(Calendar.YEAR, year)
        calendar!!.set(Calendar.MONTH, month)
        calendar!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // The field text is formatted from the Calendar itself, so the date shown matches the one
        // sent.
        val currentDate =
            DateFormat.getDateInstance(DateFormat.FULL).format(calendar!!.time)

        binding.startDateInput.setText(currentDate)
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // Only hour and minute change. Seconds and milliseconds stay as captured when the Calendar
        // was created, so for example 1_700_000_000_999 ms is sent as 1_700_000_000 s.
        calendar!!.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar!!.set(Calendar.MINUTE, minute)

        val currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar!!.time)

        binding.timeInput.setText(currentTime)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes under the same key that onViewCreated reads back.
        calendar?.let { outState.putLong("calendar_time_millis", it.timeInMillis) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not keep it after the view is
        // destroyed.
        _binding = null
    }
}
