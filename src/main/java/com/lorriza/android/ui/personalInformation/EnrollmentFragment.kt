/*
 * Lets the user enroll with a school code, an individual teacher code or a class code, each with
 * its own input, join button and loading indicator. A tap on a join button checks that its field
 * is not blank. If it is not, the button is swapped for the loading indicator and the code goes to
 * EnrollmentViewModel together with a callback. When the callback runs, it restores the button and
 * shows a dialog saying whether the request succeeded. The binding is set in onCreateView and the
 * view model in onViewCreated, and both must exist before any listener fires.
 */
package com.lorriza.android.ui.personalInformation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorriza.android.R
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.databinding.FragmentEnrollmentBinding
import com.lorriza.android.ui.ViewModelFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class EnrollmentFragment : Fragment(){

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentEnrollmentBinding
    private lateinit var viewModel: EnrollmentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEnrollmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must be created before the listeners are attached, because every listener
        // calls into it.
        setupViewModel()
        setupClickListeners()
    }

    private fun setupViewModel() {
        // Passing this scopes the view model to the fragment, not the activity, so it lasts as
        // long as this fragment.
        viewModel = ViewModelProvider(this, ViewModelFactory(requireActivity().application))[EnrollmentViewModel::class.java]
    }

    private fun setupClickListeners() {
        binding.joinSchool.setOnClickListener {
            // On failed validation the error text is shown and the button stays visible, so no
            // request starts.
            if(validateSchoolCodeField()) {
                showSchoolCodeLoading()
                // The raw text is sent, not the trimmed value used by the check, so surrounding
                // spaces reach the view model.
                enrollToSchool(binding.enrollmentInputSchoolCodeEdit.text.toString())
            }
        }

        binding.joinIndividualTeacher.setOnClickListener {
            if(validateIndividualTeacherCode()) {
                showIndividualTeacherCodeLoading()
                enrollToIndividualTeacher(binding.enrollmentInputIndividualTeacherCodeEdit.text.toString())
            }
        }

        binding.joinClass.setOnClickListener {
            if(validateClassCode()){
                showClassCodeLoading()
                enrollToClass(binding.enrollmentInputClassCodeEdit.text.toString())
            }
        }
    }

    /**
     * Trims before the empty check, so "   " counts as empty and shows the error. Otherwise it
     * clears any earlier error so the message disappears once the field is filled.
     */
    private fun validateSchoolCodeField() : Boolean {
        val value: String = binding.enrollmentInputSchoolCodeEdit.text.toString().trim()
        if (TextUtils.isEmpty(value)) {
            binding.enrollmentInputSchoolCode.error = getString(R.string.personal_info_school_code_error)
            return false
        }
        binding.enrollmentInputSchoolCode.error = null
        return true
    }

    /**
     * Same blank check as the school code, applied to the individual teacher field.
     */
    private fun validateIndividualTeacherCode() : Boolean {
        val value: String = binding.enrollmentInputIndividualTeacherCodeEdit.text.toString().trim()
        if (TextUtils.isEmpty(value)) {
            binding.enrollmentInputIndividualTeacherCode.error = getString(R.string.personal_info_individual_teacher_code_error)
            return false
        }
        binding.enrollmentInputIndividualTeacherCode.error = null
        return true
    }

    /**
     * Same blank check again, for the class code field.
     */
    private fun validateClassCode() : Boolean {
        val value: String = binding.enrollmentInputClassCodeEdit.text.toString().trim()
        if (TextUtils.isEmpty(value)) {
            binding.enrollmentInputClassCode.error = getString(R.string.personal_info_class_code_error)
            return false
        }
        binding.enrollmentInputClassCode.error = null
        return true
    }

    private fun enrollToSchool(schoolCode: String) {
        // Any result other than NetworkResult.Success, whatever its subtype, is reported as a
        // failure.
        viewModel.enrollToSchool(schoolCode) { result ->
            val successMessage = if (result is NetworkResult.Success) "Enrollment successful." else "Enrollment failed."
            hideSchoolCodeLoading()
            // The dialog needs requireContext, which throws once the fragment is detached, so the
            // dialog is skipped if the reply arrives after that.
            if (isAdded) showEnrollmentResponse(successMessage)
        }
    }

    private fun enrollToIndividualTeacher(individualTeacherCode: String) {
        viewModel.enrollToTeacher(individualTeacherCode) { result ->
            val successMessage = if (result is NetworkResult.Success) "Enrollment to individual teacher successful." else "Enrollment to individual teacher failed."
            hideIndividualTeacherCodeLoading()
            if (isAdded) showEnrollmentResponse(successMessage)
        }
    }

    private fun enrollToClass(classCode: String) {
        viewModel.enrollToClass(classCode) { result ->
            val successMessage = if (result is NetworkResult.Success) "Enrollment to class successful." else "Enrollment to class failed."
            hideClassCodeLoading()
            if (isAdded) showEnrollmentResponse(successMessage)
        }
    }

    private fun hideClassCodeLoading(){
        binding.joinClass.visibility = View.VISIBLE
        binding.loadingClassCode.visibility = View.GONE
    }

    /**
     * Hiding the button while loading stops a second tap from starting another request until the
     * callback restores it.
     */
    private fun showClassCodeLoading(){
        binding.joinClass.visibility = View.GONE
        binding.loadingClassCode.visibility = View.VISIBLE
    }

    private fun hideIndividualTeacherCodeLoading(){
        binding.joinIndividualTeacher.visibility = View.VISIBLE
        binding.loadingIndividualTeacherCode.visibility = View.GONE
    }

    private fun showIndividualTeacherCodeLoading(){
        binding.joinIndividualTeacher.visibility = View.GONE
        binding.loadingIndividualTeacherCode.visibility = View.VISIBLE
    }

    private fun showSchoolCodeLoading(){
        binding.loadingSchoolCode.visibility = View.VISIBLE
        binding.joinSchool.visibility = View.GONE
    }

    private fun hideSchoolCodeLoading(){
        binding.joinSchool.visibility = View.VISIBLE
        binding.loadingSchoolCode.visibility = View.GONE
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog.
     */
    private fun showEnrollmentResponse(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

}
