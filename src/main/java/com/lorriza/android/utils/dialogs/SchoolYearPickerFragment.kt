/*
 * Shows a dialog that loads school years from SwitchSchoolViewModel, lets the user narrow the list
 * by typing, and reports the chosen year back to the fragment that opened it. The flow runs from
 * the newInstance argument, through view setup and the observed list, to onClick. onClick stores
 * the year in SharedPreferencesUtils and posts a "SwitchSchoolFilterSelected" fragment result that
 * carries the original option. The view model, adapter and binding must all exist before the
 * observer and the text watcher use them.
 */
package com.lorriza.android.utils.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.lorriza.android.R
import com.lorriza.android.adapters.SchoolYearAdapter
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYear
import com.lorriza.android.databinding.FragmentSchoolYearPickerBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.ui.interfaces.SchoolYearDialogClickListener
import com.lorriza.android.ui.switchSchool.SwitchSchoolViewModel
import com.lorriza.android.utils.SharedPreferencesUtils

/**
 * Use the [SchoolYearPickerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SchoolYearPickerFragment : DialogFragment(), SchoolYearDialogClickListener {

    /**
     * Only non-null between onCreateView and onDestroyView; reading schoolYearPickerBinding
     * outside that window throws a NullPointerException.
     */
    private var _schoolYearPickerBinding: FragmentSchoolYearPickerBinding? = null
    private val schoolYearPickerBinding
        get() = _schoolYearPickerBinding!!

    /**
     * The option string handed to newInstance; it is passed back unchanged in the result bundle,
     * so the caller can tell which choice opened this picker.
     */
    private var optionSelected: String? = null
    private lateinit var switchSchoolViewModel: SwitchSchoolViewModel
    private var schoolYearAdapter: SchoolYearAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth
        )
        // If the fragment was created without arguments, optionSelected stays null and the result
        // bundle carries a null option.
        arguments?.let {
            optionSelected = it.getString("TextView Choice")
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so its window is available here; a transparent background
        // removes the default dialog backdrop behind the frameless layout.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment does not hold the view after it is destroyed;
        // the fragment itself may outlive its view.
        _schoolYearPickerBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _schoolYearPickerBinding = FragmentSchoolYearPickerBinding.inflate(inflater)
        return schoolYearPickerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: the observer calls setData on the adapter and the watcher filters it,
        // both with !!, so the view model and adapter must be set up first.
        setupViewModel()
        setupSchoolYearAdapter()
        setupObservers()
        setupTextWatcher()
    }

    private fun setupViewModel() {
        // The owner is this dialog, so each dialog instance gets its own SwitchSchoolViewModel
        // rather than sharing one with the activity.
        switchSchoolViewModel = ViewModelProvider(this, ViewModelFactory(
            requireActivity().application)
        )[SwitchSchoolViewModel::class.java]
    }

    private fun setupSchoolYearAdapter() {
        schoolYearAdapter = SchoolYearAdapter(this)
        schoolYearPickerBinding.schoolYearRecyclerView.adapter = schoolYearAdapter
    }

    private fun setupObservers() {
        // Starts the fetch before observing; the observer then switches between the loading
        // indicator, the list and an error alert as the status changes.
        switchSchoolViewModel.getSchoolYears()
        switchSchoolViewModel.schoolYearList.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    hideLoading()
                    schoolYearAdapter!!.setData(resource.data)
                }
                Resource.Status.ERROR -> {
                    hideLoading()
                    // An ERROR resource with a null message throws here.
                    showAlertDialog(resource.message!!)
                }
                Resource.Status.LOADING -> {
                    showLoading()
                }
            }
        }
    }

    private fun showLoading() {
        schoolYearPickerBinding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        schoolYearPickerBinding.loading.visibility = View.GONE
    }

    private fun showAlertDialog(statusMessage: String) {
        // If the fragment is no longer attached, context is null and no alert is shown.
        val dialog = context?.let {
            val build = AlertDialog.Builder(it)
            build.setTitle(R.string.info_title)
            build.setMessage(statusMessage)
            build.setPositiveButton(R.string.positive_dialog_button)
            { dialog, _ ->
                dialog.dismiss()
            }
            build.create()
        }
        dialog?.show()
    }

    private fun setupTextWatcher() {
        schoolYearPickerBinding.editSchoolYear.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke re-runs the adapter's filter on the full current text.
                schoolYearAdapter!!.filter.filter(s)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable) { }
        })
    }

    override fun onClick(id: Int, schoolYearPlaceholder: SchoolYear, position: Int) {
        val bundle = Bundle()
        // The same id is stored under two preference entries, together with the year's start and
        // end values, before the result is sent.
        SharedPreferencesUtils.saveSchoolYear(schoolYearPlaceholder.id)
        SharedPreferencesUtils.saveCurrentSchoolYearId(schoolYearPlaceholder.id)
        SharedPreferencesUtils.saveSchoolYearEnds(schoolYearPlaceholder.ends)
        SharedPreferencesUtils.saveSchoolYearDateStart(schoolYearPlaceholder.starts)
        bundle.putString("SwitchSchoolOptionFilter", optionSelected)
        bundle.putString("SchoolYearName", schoolYearPlaceholder.title)
        // The result goes to parentFragmentManager under "SwitchSchoolFilterSelected", so only a
        // listener registered on that same manager receives it.
        parentFragmentManager.setFragmentResult("SwitchSchoolFilterSelected", bundle)
        dismiss()
    }

    companion object {
        private const val TAG = "SchoolYearPicker"

        fun newInstance(option: String): SchoolYearPickerFragment {
            val bundle = Bundle()
            bundle.putString("TextView Choice", option)
            val fragment = SchoolYearPickerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
