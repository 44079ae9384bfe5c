/*
 * Shows a settings screen of three switches that mirror a list of school settings held by a view
 * model, and sends any toggle back through it. Once the view exists, the fragment gets its view
 * model, attaches change listeners to the switches, and then observes two LiveData streams. The
 * settings stream stores the list in schoolSettingsM and sets each switch from the entries matched
 * by name; a failed load shows a dialog. A toggle sends the id, setting id, sub-school id and new
 * value of each matching entry to setPreference. That request's result arrives on the
 * preference-status stream and shows as a toast.
 */
package com.lorriza.android.ui.school.schoolSettings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.example.example.SchoolSetting
import com.lorriza.android.R
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.ui.ViewModelFactory

class SchoolSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Holds the list from the last successful load and stays null until then. Both the sync step
     * and the switch listeners read it.
     */
    private var schoolSettingsM: List<SchoolSetting>? = null

    /**
     * Assigned in setupViewModel. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var schoolSettingsViewModel: SchoolSettingsViewModel

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Builds the switches from XML. The keys passed to findPreference below must exist in this
        // resource, or the lookups return null.
        setPreferencesFromResource(R.xml.school_settings_preference, rootKey)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model must be set first, because setObservers reads its LiveData right away.
        setupViewModel()
        preferenceListeners()
        setObservers()
    }

    private fun setObservers() {
        //Preference status observer
        schoolSettingsViewModel.preferenceStatus.observe(viewLifecycleOwner) {
            // A success carries the toast text in data, and an error carries it in message. The
            // loading state does nothing.
            when (it.status) {
                Resource.Status.SUCCESS -> {

                    Toast
                        .makeText(
                            requireActivity().applicationContext,
                            it.data,
                            Toast.LENGTH_SHORT
                        ).show()
                }

                Resource.Status.ERROR -> {
                    Toast
                        .makeText(
                            requireActivity().applicationContext,
                            it.message,
                            Toast.LENGTH_SHORT
                        ).show()

                }

                Resource.Status.LOADING -> {

                }

            }
        }

        //Preference sync and update observer
        schoolSettingsViewModel.schoolSettingsM.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // The list is stored before syncing, because syncUserPreferences reads this
                    // field rather than taking a parameter.
                    schoolSettingsM = it.data
                    syncUserPreferences()


                }

                Resource.Status.ERROR -> {
                    showDialog(it.message!!)

                }

                Resource.Status.LOADING -> {

                }

            }
        }
    }

    //Synchronize all preferences with current data
    private fun syncUserPreferences() {
        // Switches are found by their XML keys, but settings entries are matched by their name
        // field. The manager entry's name, "School Manager permission", is not the same string as
        // this key.
        val schoolManagerPermission = findPreference<SwitchPreferenceCompat>("School Manager Permissions")
        val lessons = findPreference<SwitchPreferenceCompat>("Lessons")
        val showAnswers = findPreference<SwitchPreferenceCompat>("Show Answers")


        // Each entry sets at most one switch. An entry with a null active value, or a name
        // matching none of the three, leaves every switch unchanged. When two entries share a
        // name, the later one wins: [Lessons true, Lessons false] leaves Lessons unchecked.
        for (value in schoolSettingsM!!) {
            //Sync School manager preference
            if (value.name == "School Manager permission" && value.active == true) {
                schoolManagerPermission!!.isChecked = true
            } else if (value.name == "School Manager permission" && value.active == false) {
                schoolManagerPermission!!.isChecked = false
                //Sync Lessons preference
            } else if (value.name == "Lessons" && value.active == true) {
                lessons!!.isChecked = true
            } else if (value.name == "Lessons" && value.active == false) {
                lessons!!.isChecked = false
                //Sync Show answers preference
            } else if (value.name == "Show Answers" && value.active == true) {
                showAnswers!!.isChecked = true
            } else if (value.name == "Show Answers" && value.active == false) {
                showAnswers!!.isChecked = false

            }


        }
    }

    //Preference listeners
    private fun preferenceListeners() {
        // The listeners read schoolSettingsM each time they fire, so they always act on the most
        // recently loaded list.
        val schoolManagerPermission = findPreference<SwitchPreferenceCompat>("School Manager Permissions")
        val lessons = findPreference<SwitchPreferenceCompat>("Lessons")
        val showAnswers = findPreference<SwitchPreferenceCompat>("Show Answers")

        //School Manager preference listener
        schoolManagerPermission?.setOnPreferenceChangeListener { _, newValue ->
            (schoolSettingsM ?: return@setOnPreferenceChangeListener false).filter {
                // The change is refused if the switch is toggled before the settings have
                // loaded.
                it.name == "School Manager permission"
            }.forEach { schoolSettingsVal ->
                if (schoolSettingsVal.settingId != null) {
                    // An entry without a settingId sends no request, yet the listener still
                    // returns true, so the switch flips on screen only. Each matching entry sends
                    // its own request, so two entries with the same name cause two calls.
                    schoolSettingsViewModel.setPreference(
                        schoolSettingsVal.id!!,
                        schoolSettingsVal.settingId!!,
                        schoolSettingsVal.subSchoolId!!,
                        newValue as Boolean
                    )
                }

            }
            // Returning true keeps the switch in its new state at once. If the request later
            // fails, a toast shows and the reloaded settings reset the switch.
            true
        }

        //Lesson preference listener
        lessons?.setOnPreferenceChangeListener { _, newValue ->
            (schoolSettingsM ?: return@setOnPreferenceChangeListener false).filter {
                it.name == "Lessons"
            }.forEach {
                if (it.settingId != null) {
                    // Works like the manager listener, but matches entries named "Lessons".
                    schoolSettingsViewModel.setPreference(
                        it.id!!,
                        it.settingId!!,
                        it.subSchoolId!!,
                        newValue as Boolean
                    )
                }
            }

            true
        }

        //Show Answers preference listener
        showAnswers?.setOnPreferenceChangeListener { _, newValue ->
            (schoolSettingsM ?: return@setOnPreferenceChangeListener false).filter {
                it.name == "Show Answers"
            }.forEach {
                if (it.settingId != null) {
                    // SwitchPreferenceCompat passes its new state as a Boolean, which is why the
                    // cast is used.
                    schoolSettingsViewModel.setPreference(
                        it.id!!,
                        it.settingId!!,
                        it.subSchoolId!!,
                        newValue as Boolean
                    )
                }
            }
            true
        }

    }

    //Initializing viewModel
    private fun setupViewModel() {
        // Scoping to this fragment returns the same view model after a configuration change, so a
        // loaded list can be delivered again to the new view's observers.
        schoolSettingsViewModel =
            ViewModelProvider(this, ViewModelFactory(requireActivity().application)).get(
                SchoolSettingsViewModel::class.java
            )
    }

    //Call this method to show alert dialog
    private fun showDialog(statusMessage: String) {
        // Called only from an observer bound to viewLifecycleOwner, so it runs while the view, and
        // therefore the context, exists.
        AlertDialog.Builder(context!!).setTitle(getString(R.string.info_title))
            .setMessage(statusMessage)
            .setPositiveButton(getString(R.string.positive_dialog_button)) { dialog, _ ->
                dialog.dismiss()
            }.create().show()
    }


}
