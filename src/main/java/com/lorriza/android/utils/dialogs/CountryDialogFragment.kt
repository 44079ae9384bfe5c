/*
 * Shows a dialog listing countries from the parent fragment's ProfileViewModel, narrows the list
 * as the user types, and hands the picked country back to the parent as a fragment result before
 * closing. onViewCreated wires the view model, adapter, LiveData observer and text watcher in that
 * order. The view model is scoped to the parent fragment, so the dialog and its host share one
 * countries list. The view binding exists only between onCreateView and onDestroyView.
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
import com.lorriza.android.adapters.CountryAdapterKt
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse
import com.lorriza.android.databinding.DialogCountryFragmentBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.ui.personalInformation.ProfileViewModel

class CountryDialogFragment : DialogFragment() {

    private var _dialogCountryFragmentBinding: DialogCountryFragmentBinding? = null
    /**
     * Non-null accessor; throws if read before onCreateView or after onDestroyView.
     */
    private val dialogCountryFragmentBinding get() = _dialogCountryFragmentBinding!!

    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var countryAdapterKt: CountryAdapterKt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth)
    }

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog has started, and the transparent background lets only
        // the layout's own background show under the frameless style.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _dialogCountryFragmentBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _dialogCountryFragmentBinding = DialogCountryFragmentBinding.inflate(inflater, container, false)
        return dialogCountryFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        // The adapter must exist before observing, because a SUCCESS value already held by the
        // LiveData is delivered at once and calls setData on the lateinit adapter.
        setupAdapter()
        setupObservers()
        setupTextWatcher()
    }

    private fun setupViewModel() {
        val viewModelFactory = ViewModelFactory(requireActivity().application)
        // Throws IllegalStateException unless this dialog is shown by a fragment; that fragment's
        // ProfileViewModel instance is reused here.
        profileViewModel = ViewModelProvider(this.requireParentFragment(), viewModelFactory).get(ProfileViewModel::class.java)
    }

    private fun setupAdapter() {
        countryAdapterKt = CountryAdapterKt { countryResponse: CountryResponse, position: Int ->
            adapterOnClick(countryResponse, position)
        }
        dialogCountryFragmentBinding.countryRecyclerView.adapter = countryAdapterKt
    }

    private fun adapterOnClick(countryResponse: CountryResponse, position: Int) {
        val countryInfo = Bundle()
        countryInfo.putInt("Country ID", countryResponse.id)
        // A null name throws here; isoCode may be stored as null.
        countryInfo.putString("Country Name", countryResponse.name!!)
        countryInfo.putString("Country ISO Code", countryResponse.isoCode)
        // The parent must listen for the "UserCountry" key on this same fragment manager and read
        // the three keys above.
        parentFragmentManager.setFragmentResult("UserCountry", countryInfo)
        dismiss()
    }

    private fun setupObservers() {
        // Tied to viewLifecycleOwner so no update touches the binding after it is cleared.
        profileViewModel.countriesList.observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideLoading()
                    // SUCCESS is treated as always carrying non-null data.
                    countryAdapterKt.setData(it.data!!)
                }
                Resource.Status.ERROR -> {
                    hideLoading()
                    showError(it.message)
                }
                Resource.Status.LOADING -> {
                    showLoading()
                }
            }
        })
    }

    private fun setupTextWatcher() {
        dialogCountryFragmentBinding.editCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change filters the adapter with the full current text, not only the typed
                // characters.
                countryAdapterKt.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun showError(message: String?) {
        var alertDialog: AlertDialog? = null
        // With no attached context no alert is built, and the null reference makes show a no-op.
        context?.let {
            with(AlertDialog.Builder(it)) {
                setTitle(R.string.info_title)
                setMessage(message)
                setPositiveButton(R.string.positive_dialog_button) { dialog, _ -> dialog.dismiss() }
                create()
            }.also { alertDialog = it }
        }
        alertDialog?.show()
    }

    private fun showLoading() {
        dialogCountryFragmentBinding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        dialogCountryFragmentBinding.loading.visibility = View.GONE
    }

    companion object {

        @JvmStatic
        fun newInstance(): CountryDialogFragment {
            return CountryDialogFragment()
        }
    }
}
