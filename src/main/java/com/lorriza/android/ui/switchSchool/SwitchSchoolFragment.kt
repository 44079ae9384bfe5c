/*
 * Shows the user's current school, school year and teacher, and for the school-master role lets
 * them replace or remove the school logo. The saved role decides which selectors are visible, and
 * saved ids start view-model lookups whose LiveData results fill in the labels. Picker dialogs on
 * the child fragment manager report back through one fragment result key, and the bottom sheet
 * calls onItemClicked to open an image document or remove the logo. Both activity-result launchers
 * are registered in onAttach, before any view exists. schoolId is set only by a successful
 * school-details result, and both logo actions check it first.
 */
package com.lorriza.android.ui.switchSchool

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorriza.android.R
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.api.networkHelper.Resource.Status
import com.lorriza.android.data.customModels.schoolLogoDataFields.SchoolLogoDataFields
import com.lorriza.android.databinding.FragmentSwitchSchoolBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.ui.interfaces.ModalBottomSheetOptionsListener
import com.lorriza.android.utils.Log
import com.lorriza.android.utils.SharedPreferencesUtils
import com.lorriza.android.utils.dialogs.SchoolPickerFragment
import com.lorriza.android.utils.dialogs.SchoolYearPickerFragment
import com.lorriza.android.utils.dialogs.SwitchSchoolModalBottomFragment
import com.lorriza.android.utils.dialogs.TeacherPickerFragment

class SwitchSchoolFragment : Fragment(), ModalBottomSheetOptionsListener {

    /**
     * Holds a binding only between onCreateView and onDestroyView. The getter below throws
     * IllegalStateException if it is read outside that window, for example from a callback that
     * arrives after the view is destroyed.
     */
    private var _switchSchoolBinding: FragmentSwitchSchoolBinding ?= null
    private val switchSchoolBinding get() = checkNotNull(_switchSchoolBinding)

    /**
     * Starts the document picker from onItemClicked. Its result is handled by the callback
     * registered in onAttach.
     */
    private lateinit var schoolImageResourceLauncher: ActivityResultLauncher<Intent>
    private lateinit var switchSchoolViewModel: SwitchSchoolViewModel
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * 0 means no school has been loaded yet. The logo edit and delete paths both refuse to act
     * while it is 0.
     */
    private var schoolId: Int = 0
    /**
     * Read only by the editImage click listener. It is written by checkForPermission on API 33 and
     * later, and otherwise by the permission callback.
     */
    private var isPermissionGranted: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // registerForActivityResult must be called before the fragment is created, so onAttach is
        // a valid place to register. The callback captures the Context passed to onAttach rather
        // than calling requireContext later.
        schoolImageResourceLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {  result: ActivityResult ->
            if(result.resultCode == Activity.RESULT_OK){
                result.data?.let {
                    // This check comes before the persistable grant and the Glide load, so without
                    // a school the chosen image is neither shown nor kept.
                    if (schoolId == 0) {
                        showAlertDialog("Please select a school before setting the 'School Logo' image.")
                        return@let
                    }
                    // The returned document URI arrives as a string and is parsed once, then used
                    // for both the grant and the input stream.
                    val uri = Uri.parse(it.dataString)

                    //Takes a persistable read permission for the returned URI
                    context.contentResolver.takePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    //Load the returned image in the UI
                    Glide.with(context)
                        .load(it.dataString)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(switchSchoolBinding.schoolImage)
                    // Removes the tint so the chosen logo shows in its own colours. The delete
                    // path puts the tertiary tint back over the placeholder.
                    switchSchoolBinding.schoolImage.imageTintList = null

                    //Get data from URI
                    val inputStream = context.contentResolver.openInputStream(uri)
                    // schoolId is only set by a SUCCESS from schoolDetails. While it is still 0,
                    // no upload is made.
                    switchSchoolViewModel.generatePreSignedPostUrl(
                        schoolId = schoolId,
                        imageStream = inputStream
                    )
                }
            }
        }
        // The permission launcher is registered only for the school-master role. That matches the
        // only branch of onCreateView that calls checkForPermission, which is the launcher's sole
        // user.
        val savedRole = SharedPreferencesUtils.getSavedRole()
        if(savedRole == getString(R.string.user_role_school_master)){
            requestPermissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted: Boolean ->
                    if (isGranted) {
                        // A granted result only sets the flag. The user still has to tap editImage
                        // again to open the bottom sheet.
                        isPermissionGranted = true
                    } else {
                        isPermissionGranted = false
                        showAlertDialog("Please give permission to access your gallery in order to set the 'School Logo' image.")
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent container. The role chain below then adjusts the
        // visibility of individual selectors.
        _switchSchoolBinding = FragmentSwitchSchoolBinding.inflate(inflater)
        val savedRole = SharedPreferencesUtils.getSavedRole()
        // Each role shows a subset of the selectors, and views not named in a branch keep their
        // layout visibility. For example, a teacher gets only switchSchool made visible. A member
        // has all three selectors set to GONE. Any unrecognised role gets switchSchool and
        // switchSchoolYear.
        if(savedRole == getString(R.string.user_role_student)){
            switchSchoolBinding.switchTeacher.visibility = View.VISIBLE
            switchSchoolBinding.switchSchool.visibility = View.VISIBLE
        }
        else if(savedRole == getString(R.string.user_role_teacher)){
            switchSchoolBinding.switchSchool.visibility = View.VISIBLE
        }
        else if(savedRole == getString(R.string.user_role_individual_teacher)){
            switchSchoolBinding.switchTeacher.visibility = View.VISIBLE
        }
        else if(savedRole == getString(R.string.user_role_school_master)){
            // Called while the view is being built, so a system permission request can appear as
            // soon as the screen opens.
            checkForPermission()
            switchSchoolBinding.switchSchoolYear.visibility = View.VISIBLE
            switchSchoolBinding.switchSchool.visibility = View.VISIBLE
            switchSchoolBinding.editImage.visibility = View.VISIBLE
        }
        else if(savedRole == getString(R.string.user_role_member)){
            switchSchoolBinding.switchSchoolYear.visibility = View.GONE
            switchSchoolBinding.switchSchool.visibility = View.GONE
            switchSchoolBinding.switchTeacher.visibility = View.GONE
        }
        else{
            switchSchoolBinding.switchSchool.visibility = View.VISIBLE
            switchSchoolBinding.switchSchoolYear.visibility = View.VISIBLE
        }
        return switchSchoolBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before setupObservers reads its LiveData. The result listener
        // is registered before the click listeners that open the pickers.
        setupViewModel()
        setFragmentResultListener()
        setupObservers()
        setClickListeners()
    }

    private fun checkForPermission() {
        // On TIRAMISU (API 33) and later, no READ_EXTERNAL_STORAGE request is made and the flag is
        // simply set to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isPermissionGranted = true
            return
        }
        val permission = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (permission == PackageManager.PERMISSION_GRANTED){
            // The request is launched even when the permission is already granted. Its callback
            // sets isPermissionGranted, and it returns true at once here.
            requestPermissionLauncher.launch(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }else if(shouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE)){
            // This branch shows the explanation and then launches the request.
            showAlertDialog("In order to edit and upload the 'School Logo' the app needs permission to have access to your 'Image Gallery'.")
            // AlertDialog.show does not wait for the user, so the rationale dialog and the system
            // request appear together.
            requestPermissionLauncher.launch(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else{
            requestPermissionLauncher.launch(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    private fun setupViewModel() {
        // Scoping the view model to this fragment means the same instance, and its LiveData,
        // survives configuration changes for as long as the fragment does.
        switchSchoolViewModel = ViewModelProvider(this, ViewModelFactory(requireActivity().application))[SwitchSchoolViewModel::class.java]
    }

    private fun setFragmentResultListener() {
        // The listener uses this fragment as its lifecycle owner and the child fragment manager,
        // the same manager the pickers are shown on in setClickListeners.
        childFragmentManager.setFragmentResultListener(
            "SwitchSchoolFilterSelected",
            this
        ) { _, bundle ->
            val option = bundle.getString("SwitchSchoolOptionFilter")
            Log.d(TAG, "setFragmentResultListener: $option")
            // The three option strings match the values passed to the pickers' newInstance calls.
            // A null or unknown option changes no label, but the bundle is still cleared.
            when (option) {
                "isTeacherSelected" -> {
                    val teacherName = bundle.getString("TeacherName")
                    Log.d(TAG, "setFragmentResultListener: $teacherName")
                    switchSchoolBinding.switchTeacher.text = teacherName
                }
                "isSchoolYearSelected" -> {
                    val schoolYearName = bundle.getString("SchoolYearName")
                    switchSchoolBinding.switchSchoolYear.text = schoolYearName
                }
                "isSchoolSelected" -> {
                    val subSchoolName = bundle.getString("SubSchoolName")
                    switchSchoolBinding.switchSchool.text = subSchoolName
                }
            }
            bundle.clear()
        }
    }

    private fun setupObservers() {
        // Each of these getters returns -1 when nothing has been saved. The branches below use -1
        // to choose between a lookup and a placeholder label.
        val savedSubSchoolId = SharedPreferencesUtils.getSubSchoolId()
        val savedSchoolYearId = SharedPreferencesUtils.getSchoolYear()
        val savedIndividualTeacherId = SharedPreferencesUtils.getIndividualTeacherId()

        if(savedSubSchoolId != -1){
            // The lookup is started before observing, and the observer then delivers LOADING,
            // SUCCESS or ERROR as the view model posts them.
            switchSchoolViewModel.getSubSchoolId(savedSubSchoolId)
            switchSchoolViewModel.schoolDetails.observe(viewLifecycleOwner) { schoolDetailsResource->
                when(schoolDetailsResource.status){
                    Status.SUCCESS->{
                        hideLoading()
                        // Throws if a SUCCESS arrives without a schoolId. This is the only place
                        // schoolId leaves 0.
                        schoolId = checkNotNull(schoolDetailsResource.data?.schoolId)
                        switchSchoolBinding.switchSchool.text = schoolDetailsResource.data.schoolName
                        // A school with no logo leaves whatever the layout shows, tint included.
                        schoolDetailsResource.data.schoolLogoImage?.let {
                            Glide.with(checkNotNull(context))
                                .load(it)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(switchSchoolBinding.schoolImage)
                            switchSchoolBinding.schoolImage.imageTintList = null
                        }
                    }
                    Status.ERROR->{
                        hideLoading()
                        showAlertDialog(checkNotNull(schoolDetailsResource.message))
                    }
                    Status.LOADING->{
                        showLoading()
                    }
                    else-> {}
                }
            }
        } else {
            // With no saved sub-school, schoolDetails is never observed, so schoolId stays 0 and
            // both logo actions only show an alert.
            switchSchoolBinding.switchSchool.text = getText(R.string.select_school)
        }
        if(savedSchoolYearId != -1) {
            switchSchoolViewModel.getSchoolYearById(savedSchoolYearId)
            // Only SUCCESS and ERROR are handled here. The loading indicator is driven only by the
            // school-details lookup.
            switchSchoolViewModel.schoolYearTitle.observe(viewLifecycleOwner) { schoolYearTitleResource ->
                when (schoolYearTitleResource.status) {
                    Status.SUCCESS -> {
                        switchSchoolBinding.switchSchoolYear.text = schoolYearTitleResource.data
                    }
                    Status.ERROR -> {
                        showAlertDialog(checkNotNull(schoolYearTitleResource.message))
                    }
                    else -> {}
                }
            }
        } else {
            switchSchoolBinding.switchSchoolYear.text = getText(R.string.select_school_year)
        }
        if(savedIndividualTeacherId != -1) {
            switchSchoolViewModel.getIndividualTeacherById(savedIndividualTeacherId)
            // As with the school year, a LOADING status is ignored and the label keeps its
            // previous text.
            switchSchoolViewModel.individualTeacherName.observe(viewLifecycleOwner) {individualTeacherNameResource->
                when(individualTeacherNameResource.status){
                    Status.SUCCESS->{
                        switchSchoolBinding.switchTeacher.text = individualTeacherNameResource.data
                    }
                    Status.ERROR->{
                        showAlertDialog(checkNotNull(individualTeacherNameResource.message))
                    }
                    else->{}
                }
            }
        } else {
            switchSchoolBinding.switchTeacher.text = getText(R.string.select_teacher)
        }
        // Observed for every role, regardless of the saved ids. Only errors are surfaced. On
        // success the UI keeps the image that was set locally before the request.
        switchSchoolViewModel.schoolLogoDataFields.observe(viewLifecycleOwner) { schoolLogoDataFieldsResource: Resource<SchoolLogoDataFields?> ->
            when(schoolLogoDataFieldsResource.status){
                Status.ERROR-> {
                    showAlertDialog(checkNotNull(schoolLogoDataFieldsResource.message))
                }
                else -> {}
            }
        }
    }

    private fun showLoading(){
        // loadingEditImage is the only progress indicator on this screen, and only the
        // school-details observer toggles it.
        switchSchoolBinding.loadingEditImage.visibility = View.VISIBLE
    }

    private fun hideLoading(){
        switchSchoolBinding.loadingEditImage.visibility = View.GONE
    }

    private fun setClickListeners() {
        switchSchoolBinding.switchTeacher.setOnClickListener {
            // The string passed here comes back as the SwitchSchoolOptionFilter value handled in
            // setFragmentResultListener.
            TeacherPickerFragment.newInstance("isTeacherSelected")
                .show(childFragmentManager, "Teacher Picker")
        }
        switchSchoolBinding.switchSchool.setOnClickListener {
            SchoolPickerFragment.newInstance("isSchoolSelected")
                .show(childFragmentManager, "SubSchool Picker")
        }
        switchSchoolBinding.switchSchoolYear.setOnClickListener {
            SchoolYearPickerFragment.newInstance("isSchoolYearSelected")
                .show(childFragmentManager, "SchoolYear Picker")
        }
        switchSchoolBinding.editImage.setOnClickListener {
            // Clicks are ignored until the permission has been granted.
            if (isPermissionGranted) {
                // The bottom sheet is shown on the child fragment manager, and its choices arrive
                // in onItemClicked.
                SwitchSchoolModalBottomFragment.newInstance()
                    .show(childFragmentManager, "Modal Bottom Options")
            }
        }
    }

    private fun showAlertDialog(statusMessage: String){
        // If the fragment is no longer attached, context is null and the message is dropped
        // without showing a dialog.
        val alertDialog = context?.let { context ->
            AlertDialog.Builder(context).apply {
                setTitle(R.string.info_title)
                setMessage(statusMessage)
                setPositiveButton(R.string.positive_dialog_button) { dialog, _ ->
                    dialog.dismiss()
                }
            }.create()
        }
        alertDialog?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment instance can outlive its view. After
        // this, switchSchoolBinding throws until the next onCreateView.
        _switchSchoolBinding = null
    }

    override fun onItemClicked(id: Int) {
        when (id) {
            R.id.modal_bottom_sheet_edit -> {
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = "image/*"
                    schoolImageResourceLauncher.launch(this)
                }
            }
            R.id.modal_bottom_sheet_delete -> {
                if (schoolId == 0) {
                    showAlertDialog("Please select a school before removing the 'School Logo' image.")
                    return
                }
                //This uses a previously obtained schoolId to delete the current school logo
                Glide.with(checkNotNull(context))
                    .clear(switchSchoolBinding.schoolImage)
                // Glide is cleared first so a pending load cannot overwrite the placeholder. The
                // tint is then applied to the default school drawable.
                switchSchoolBinding.schoolImage.setImageResource(R.drawable.school)
                switchSchoolBinding.schoolImage.imageTintList =  ColorStateList.valueOf(checkNotNull(context).getColor(R.color.tertiary))
                // The UI is reset before the removal request is sent, so the placeholder stays on
                // screen whatever the request's outcome.
                switchSchoolViewModel.removeSchoolLogo(schoolId)
            }
        }
    }
    companion object{
        /**
         * Tag used for the debug logs of fragment results.
         */
        private const val TAG = "SwitchSchoolFragment"
    }
}
