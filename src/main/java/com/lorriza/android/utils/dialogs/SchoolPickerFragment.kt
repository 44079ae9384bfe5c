/*
 * Dialog that lists sub schools with a search field; on a tap it stores the chosen sub school and
 * reports it to the parent fragment manager. The option string from newInstance is kept in
 * optionSelected and echoed back in the result, so the caller learns which choice opened the
 * picker. SwitchSchoolViewModel is scoped to this dialog, and onViewCreated sets it up before the
 * adapter, the observer and the text watcher. Load states from subSchoolList toggle the loading
 * view, fill the adapter, or show an alert with the error message.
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
import com.lorriza.android.adapters.SubSchoolAdapter
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchool
import com.lorriza.android.databinding.SubschoolPickerBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.ui.interfaces.SubSchoolDialogClickListener
import com.lorriza.android.ui.switchSchool.SwitchSchoolViewModel
import com.lorriza.android.utils.SharedPreferencesUtils

class SchoolPickerFragment : DialogFragment(), SubSchoolDialogClickListener {

    private var _subSchoolPickerBinding: SubschoolPickerBinding? = null
    private val subSchoolPickerBinding get() = _subSchoolPickerBinding!!

    private lateinit var switchSchoolViewModel: SwitchSchoolViewModel

    private var subSchoolAdapter: SubSchoolAdapter? = null

    private var optionSelected: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth
        )

        // Without arguments, optionSelected stays null and the result later carries a null filter
        // value.
        if (arguments != null) {
            optionSelected = requireArguments().getString("TextView Choice")
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released only when the fragment itself is destroyed, not when its view
        // is.
        _subSchoolPickerBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _subSchoolPickerBinding = SubschoolPickerBinding.inflate(inflater)
        return subSchoolPickerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()
        setupSubSchoolAdapter()
        setupObservers()
        setupTextWatcher()
    }

    private fun setupViewModel() {
        switchSchoolViewModel = ViewModelProvider(
            this,
            ViewModelFactory(requireActivity().application)
        )[SwitchSchoolViewModel::class.java]
    }

    private fun setupSubSchoolAdapter() {
        subSchoolAdapter = SubSchoolAdapter(this)
        subSchoolPickerBinding.subSchoolsRecyclerView.adapter = subSchoolAdapter
    }

    private fun setupObservers() {
        // Requests the list each time the view is created. Results arrive through subSchoolList,
        // which is observed only while the view lifecycle is active.
        switchSchoolViewModel.getSubSchools()
        switchSchoolViewModel.subSchoolList.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> showLoading()
                Resource.Status.SUCCESS -> {
                    hideLoading()
                    subSchoolAdapter!!.setData(resource.data)
                }
                Resource.Status.ERROR -> {
                    hideLoading()
                    // The error message is forced non-null. The alert is null when the dialog no
                    // longer has a context, and then nothing is shown.
                    val alert: AlertDialog? = showAlertDialog(resource.message!!)
                    alert?.show()
                }
            }
        }
    }

    private fun setupTextWatcher() {
        subSchoolPickerBinding.editLesson.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Filters on every change, passing the full current text each time.
                subSchoolAdapter!!.filter.filter(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun showLoading() {
        subSchoolPickerBinding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        subSchoolPickerBinding.loading.visibility = View.GONE
    }

    /**
     * Builds the alert but does not show it, and returns null when there is no context. Its one
     * button only dismisses the alert.
     */
    private fun showAlertDialog(statusMessage: String): AlertDialog? {
        var alert: AlertDialog? = null
        if (context != null) {
            val alertBuilder = AlertDialog.Builder(requireContext())
            alertBuilder.setTitle(R.string.info_title)
            alertBuilder.setMessage(statusMessage)
            alertBuilder.setPositiveButton(R.string.positive_dialog_button) { dialogInterface, i -> dialogInterface.dismiss()
            }

            alert = alertBuilder.create()
        }
        return alert
    }

    /**
     * Reached through the listener passed to SubSchoolAdapter. The id is written to shared
     * preferences before the result is posted. Both bundle keys must match what the listener
     * registered for SwitchSchoolFilterSelected reads.
     */
    override fun onClick(id: Int, placeholderSubSchool: SubSchool, position: Int) {
        SharedPreferencesUtils.saveSubSchoolId(placeholderSubSchool.id)
        val result = Bundle()
        result.putString("SwitchSchoolOptionFilter", optionSelected)
        result.putString("SubSchoolName", placeholderSubSchool.name)
        parentFragmentManager.setFragmentResult("SwitchSchoolFilterSelected", result)
        dismiss()
    }

    companion object {
        private const val TAG = "SchoolPickerFragment"

        /**
         * Stores the option under "TextView Choice", the key onCreate reads back into
         * optionSelected.
         */
        fun newInstance(option: String): SchoolPickerFragment {
            val bundle = Bundle()
            bundle.putString("TextView Choice", option)
            val fragment = SchoolPickerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
