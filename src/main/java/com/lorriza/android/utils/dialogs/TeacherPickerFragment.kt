/*
 * Shows a dialog that loads teachers from SwitchSchoolViewModel and filters them as the user
 * types. It returns the chosen teacher to the opener. The option string given to newInstance is
 * kept in optionSelected and echoed back with the teacher's name in a "SwitchSchoolFilterSelected"
 * fragment result, after the teacher's user_id is saved in SharedPreferencesUtils. View setup must
 * run view model, adapter, observer and watcher in that order, because the later steps dereference
 * the earlier ones with !! or lateinit.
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
import com.lorriza.android.adapters.TeacherAdapter
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails.IndividualTeacherDetail
import com.lorriza.android.databinding.TeacherPickerBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.ui.interfaces.TeacherDialogClickListener
import com.lorriza.android.ui.switchSchool.SwitchSchoolViewModel
import com.lorriza.android.utils.SharedPreferencesUtils

/**
 * Use the [TeacherPickerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class TeacherPickerFragment : DialogFragment(), TeacherDialogClickListener {

    private var _teacherPickerBinding: TeacherPickerBinding? = null
    private val teacherPickerBinding
        get() = _teacherPickerBinding!!

    /**
     * Echoed unchanged into the result bundle; null when the fragment was built without a
     * "TextView Choice" argument.
     */
    private var optionSelected: String? = null
    private var teacherAdapter: TeacherAdapter? = null
    private lateinit var switchSchoolViewModel: SwitchSchoolViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth
        )
        // Reads the same argument key that newInstance writes; the two must stay in sync.
        arguments?.let {
            optionSelected = it.getString("TextView Choice")
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears the default dialog background so only the frameless layout is visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, teacherPickerBinding throws until the next onCreateView.
        _teacherPickerBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _teacherPickerBinding = TeacherPickerBinding.inflate(inflater)
        return teacherPickerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // teacherAdapter must be assigned before setupObservers and setupTextWatcher, since both
        // use it with !!.
        setupViewModel()
        setupTeacherAdapter()
        setupObservers()
        setupTextWatcher()
    }

    private fun setupViewModel() {
        // Scoped to this dialog, so the teacher list is fetched per dialog instance.
        switchSchoolViewModel = ViewModelProvider(this, ViewModelFactory(
            requireActivity().application)
        )[SwitchSchoolViewModel::class.java]
    }

    private fun setupTeacherAdapter() {
        teacherAdapter = TeacherAdapter(this)
        teacherPickerBinding.teacherRecyclerView.adapter = teacherAdapter
    }

    private fun setupObservers() {
        // The indicator is shown before the request starts, so the spinner is visible even before
        // any LOADING status arrives.
        showLoadingStatus()
        switchSchoolViewModel.getIndividualTeacher()

        switchSchoolViewModel.individualTeacherList.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    hideLoadingStatus()
                    // SUCCESS replaces the adapter's data with the fetched list.
                    teacherAdapter!!.setData(resource.data)
                }
                Resource.Status.ERROR -> {
                    hideLoadingStatus()
                    // An ERROR resource with a null message throws here.
                    showAlertDialog(resource.message!!)
                }
                Resource.Status.LOADING -> {
                    showLoadingStatus()
                }
            }
        }
    }

    private fun showLoadingStatus() {
        teacherPickerBinding.loading.visibility = View.VISIBLE
    }

    private fun hideLoadingStatus() {
        teacherPickerBinding.loading.visibility = View.GONE
    }

    private fun showAlertDialog(statusMessage: String) {
        // No alert appears when the fragment has already lost its context.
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
        teacherPickerBinding.editTeacher.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Filters on every text change using the whole current text.
                teacherAdapter!!.filter.filter(s)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable) { }
        })
    }

    override fun onClick(
        id: Int,
        individualTeacherDetail: IndividualTeacherDetail,
        position: Int)
    {
        // The teacher's user_id is persisted before the result is sent, so the receiver can read
        // it as soon as it handles the result.
        SharedPreferencesUtils.saveIndividualTeacherId(individualTeacherDetail.user_id)
        val bundle = Bundle()
        bundle.putString("SwitchSchoolOptionFilter", optionSelected)
        bundle.putString("TeacherName", individualTeacherDetail.name)

        // Delivered through parentFragmentManager; the listener for "SwitchSchoolFilterSelected"
        // must be registered on that manager to receive it.
        parentFragmentManager.setFragmentResult("SwitchSchoolFilterSelected", bundle)
        dismiss()
    }

    companion object {

        /**
         * Stores the option under "TextView Choice", which onCreate reads back into
         * optionSelected.
         */
        fun newInstance(option: String) = TeacherPickerFragment().apply {
            arguments = Bundle().apply {
                putString("TextView Choice", option)
            }
        }
    }
}
