/*
 * Shows a frameless dialog that previews a theme image and lets the user unlock that theme through
 * a view model shared with the parent fragment. newInstance packs the theme id, image and list
 * position into arguments, and onCreate reads them back. Pressing submit asks the view model to
 * unlock the theme and swaps the button for a loading indicator. The userThemeSubmit observer then
 * either dismisses and reports the position on success, or restores the button, dismisses and
 * shows an alert with the error message.
 */
package com.lorriza.android.utils.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorriza.android.R
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.databinding.FragmentThemeDialogBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.ui.gamification.AvatarThemeViewModel

private const val THEME_ID = "THEME_ID"
private const val THEME_IMAGE = "THEME_IMAGE"

private const val RV_POSITION = "RECYCLER_VIEW_POSITION"

class ThemeDialogFragment : DialogFragment() {
    private var _binding: FragmentThemeDialogBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    private var themeId: Int? = null
    private var themeImage: String? = null
    private var position: Int? = null

    private lateinit var avatarThemeViewModel : AvatarThemeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with the transparent window background set in onStart, only the layout's own
        // drawing is visible.
        setStyle(STYLE_NO_FRAME, R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth)
        arguments?.let {
            // getInt returns 0 for a missing key, so themeId and position are non-null whenever
            // arguments exist; they stay null only when there are no arguments.
            themeId = it.getInt(THEME_ID)
            themeImage = it.getString(THEME_IMAGE)
            position = it.getInt(RV_POSITION)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentThemeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViewModel must run first, because the click listeners and the observer both use the
        // lateinit avatarThemeViewModel.
        setupViewModel()
        setupThemeImage()
        setClickListeners()
        setupObservers()
    }

    private fun setupViewModel() {
        val parentFragment = requireParentFragment()
        val application = requireActivity().application
        val avatarThemeViewModelProviderFactory = ViewModelFactory(application)

        // Using the parent fragment as the owner gives this dialog the same AvatarThemeViewModel
        // instance the parent holds, so the parent sees unlock results.
        avatarThemeViewModel = ViewModelProvider(parentFragment, avatarThemeViewModelProviderFactory)[AvatarThemeViewModel::class.java]
    }

    private fun setupThemeImage(){
        Glide.with(context!!)
            .load(themeImage)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.themeImage)
    }

    private fun setClickListeners(){
        binding.back.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        binding.submit.setOnClickListener(View.OnClickListener {
            // Throws if the dialog was created without arguments, since themeId is then null.
            avatarThemeViewModel.unlockTheme(themeId!!)
            showLoading()
        })
    }

    private fun showLoading(){
        binding.submit.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading(){
        binding.submit.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE
    }

    private fun setupObservers() {
        avatarThemeViewModel.userThemeSubmit.observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    dismiss()
                    // Passes the list position so the parent's list item can be marked as
                    // unlocked.
                    avatarThemeViewModel.isThemeUnlocked(position!!)
                }
                Resource.Status.ERROR -> {
                    hideLoading()
                    dismiss()
                    showAlertDialog(it.message)
                }

                Resource.Status.LOADING -> {
                    // Keeps the spinner shown if the view model reports progress itself, matching
                    // the state set by the click handler.
                    showLoading()
                }
            }
        })
    }

    private fun showAlertDialog(message : String?){
        AlertDialog.Builder(context!!)
            .setTitle(R.string.info_title)
            .setMessage(message)
            .setPositiveButton(R.string.positive_dialog_button
            ) { _: DialogInterface, _: Int ->
                dismiss()
            }
            .create()
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the inflated views are no longer referenced once the fragment is
        // destroyed.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(themeId: Int, themeImage: String, position: Int) =
            ThemeDialogFragment().apply {
                // Values go into arguments rather than fields so they survive fragment recreation
                // and are reread in onCreate.
                arguments = Bundle().apply {
                    putInt(THEME_ID, themeId)
                    putString(THEME_IMAGE, themeImage)
                    putInt(RV_POSITION, position)
                }
            }
    }
}
