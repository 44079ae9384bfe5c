/*
 * Shows a searchable list of lesson classes, fetched through a view model it shares with the
 * parent fragment, and reports the class the user taps. onViewCreated wires things in a fixed
 * order: the view model comes first, then the adapter. Both the observer and the text watcher call
 * into classesAdapter, which is lateinit and throws if it is used before it is set. Load states
 * from classesAssignmentsResponse drive the loading and status views, and each edit to the search
 * field re-filters the adapter. A tap posts the class to the parent fragment manager, stores it on
 * the shared view model, and dismisses the dialog.
 */
package com.lorriza.android.utils.dialogs

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.lorriza.android.R
import com.lorriza.android.adapters.ClassesAssignmentsAdapter
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsByIdResponse.Items
import com.lorriza.android.databinding.FragmentClassPickerBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.ui.assignments.createFeature.CreateFragmentViewModel
import com.lorriza.android.utils.SharedPreferencesUtils

/**
 * result is passed as the second argument to fetchLessons; the picked class goes back to the
 * parent fragment manager under "AssignClass". result is kept in the arguments, so a recreated
 * dialog still has it.
 */
class LessonClassDialogFragment() : DialogFragment() {

    constructor(result: Int) : this() {
        arguments = Bundle().apply { putInt("result", result) }
    }

    /**
     * Read from the arguments on each access. requireArguments throws if the dialog was built
     * without arguments, and a missing key yields 0.
     */
    val result: Int get() = requireArguments().getInt("result")

    private var _binding: FragmentClassPickerBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; touching it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: CreateFragmentViewModel
    lateinit var classesAdapter: ClassesAssignmentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless dialog theme. onStart then clears the window background, so only the inflated
        // layout's own background is drawn.
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClassPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()
        setupAdapter()
        setupObservers()
        setupTextWatcher()
    }

    private fun setupViewModel() {
        // Scoped to the parent fragment, so this dialog must be shown from a fragment's child
        // fragment manager, or requireParentFragment throws. It also shares one
        // CreateFragmentViewModel instance with that parent, which is how setClassAssignmentsItem
        // reaches it.
        viewModel = ViewModelProvider(
            requireParentFragment(),
            ViewModelFactory(requireActivity().application)
        )[CreateFragmentViewModel::class.java]
    }

    private fun setupAdapter() {
        classesAdapter = ClassesAssignmentsAdapter { items, position ->
            adapterOnClick(items, position)
        }
        binding.classes.adapter = classesAdapter
    }

    private fun adapterOnClick(items: Items, position: Int) {
        val result = Bundle()
        // Keys must match the parent's result listener. id and classId must be non-null, or the
        // click throws.
        result.putInt("Lesson Id", items.id!!)
        result.putString("Class Title", items.title)
        result.putInt("Class Id", items.classId!!)
        parentFragmentManager.setFragmentResult("AssignClass", result)
        viewModel.setClassAssignmentsItem(items)

        dismiss()
    }

    private fun setupObservers() {
        // The request starts each time the view is created. The observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed. A null stored school year id
        // throws here.
        viewModel.fetchLessons(1, result, SharedPreferencesUtils.getCurrentSchoolYearId()!!)
        viewModel.classesAssignmentsResponse.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> showLoading()
                Resource.Status.SUCCESS -> {
                    hideLoading()
                    // A success without data throws on the forced non-null.
                    classesAdapter.setData(resource.data!!)
                }
                Resource.Status.ERROR -> {
                    hideLoading()
                    showError(resource.message)
                }
            }
        }
    }

    private fun setupTextWatcher() {
        binding.editLesson.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                // Runs after every edit, so clearing the field also passes empty text on to the
                // filter.
                classesAdapter.filter.filter(text)
            }
        })
    }

    private fun showLoading() {
        // The status text is left as it is; it is hidden only when the next success or error
        // arrives.
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        // Hiding the status here clears an earlier error message whenever a new result comes in.
        binding.status.visibility = View.GONE
        binding.loading.visibility = View.GONE
    }

    private fun showError(message: String?) {
        binding.status.visibility = View.VISIBLE
        binding.status.text = message
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment lives
        // on.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(result: Int): LessonClassDialogFragment {
            return LessonClassDialogFragment(result)
        }
    }
}
