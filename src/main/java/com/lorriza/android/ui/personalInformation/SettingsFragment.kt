package com.lorriza.android.ui.personalInformation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.customModels.settings.UiPreferences
import com.lorriza.android.ui.ViewModelFactory

/**
 * PREFERENCES tab of Personal information. The user's preferences come from the server through
 * SettingsViewModel; each one becomes a switch, and toggling it saves the new value.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    private lateinit var settingsViewModel: SettingsViewModel

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The switches depend on the server's list, so the screen starts empty and is filled by
        // the observer below.
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setObservers()
    }

    private fun setupViewModel() {
        // Scoped to this fragment; the view model loads the preferences once, when it is created.
        settingsViewModel =
            ViewModelProvider(this, ViewModelFactory(requireActivity().application))[SettingsViewModel::class.java]
    }

    private fun setObservers() {
        settingsViewModel.userPreferences.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> showPreferences(it.data.orEmpty())
                Resource.Status.ERROR -> showMessage(it.message)
                Resource.Status.LOADING -> {}
            }
        }

        settingsViewModel.preferenceStatus.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> showMessage(it.data)
                Resource.Status.ERROR -> showMessage(it.message)
                Resource.Status.LOADING -> {}
            }
        }
    }

    /**
     * One switch per preference, in the server's order. A preference the user has never set
     * (no active value) is created on its first toggle; later toggles update it by id.
     */
    private fun showPreferences(preferences: List<UiPreferences>) {
        val screen = preferenceScreen
        screen.removeAll()
        for (preference in preferences) {
            val id = preference.idOfPreferenceItem ?: continue
            var isSet = preference.isActive != null
            val switch = SwitchPreferenceCompat(requireContext()).apply {
                key = "user_preference_$id"
                title = preference.preferenceName
                // The value lives on the server, not in the app's shared preferences.
                isPersistent = false
                isChecked = preference.isActive == true
            }
            switch.setOnPreferenceChangeListener { _, newValue ->
                if (isSet) {
                    settingsViewModel.setPreference(id, newValue as Boolean)
                } else {
                    settingsViewModel.createPreference(id, newValue as Boolean)
                    isSet = true
                }
                true
            }
            screen.addPreference(switch)
        }
    }

    private fun showMessage(message: String?) {
        if (message != null) {
            Toast.makeText(requireActivity().applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }
}
