/*
 * Lets the user edit an avatar for the theme passed in navigation arguments. The view model loads
 * category titles, the current avatar's parts and the selectable parts; the fragment turns these
 * into tabs, eleven image views and a horizontal picker list. Selecting a tab sends its label to
 * the view model, whose isSpecificTabSelected value filters the picker. A tapped part goes to the
 * view model and comes back through isAvatarPartSelected to be swapped into the avatar. The
 * floating button asks the view model to save, and the result appears in a dialog.
 */
package com.lorriza.android.ui.gamification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lorriza.android.R
import com.lorriza.android.adapters.AvatarPartsSelectionAdapter
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.customModels.gamification.UiAvatarPart
import com.lorriza.android.databinding.FragmentEditAvatarBinding
import com.lorriza.android.ui.ViewModelFactory
import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.ViewModelProvider

class EditAvatarFragment : Fragment() {

    private var _binding: FragmentEditAvatarBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Its themeId decides which avatar parts the view model loads.
     */
    val args: EditAvatarFragmentArgs by navArgs()
    private lateinit var avatarPartAdapter: AvatarPartsSelectionAdapter
    private lateinit var editAvatarViewModel: EditAvatarViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentEditAvatarBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupViewModel must run first, because the observers and click handlers set up next read
     * editAvatarViewModel, a lateinit that throws if read before it is assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupAdapter()
        setupObservers()
        setClickListeners()
    }

    private fun setupViewModel() {
        editAvatarViewModel = ViewModelProvider(
            this, ViewModelFactory(requireActivity().application)
        )[EditAvatarViewModel::class.java]
    }

    private fun setupAdapter() {
        // The adapter reports both the tapped part and its row position, so the fragment can
        // forward the part and highlight that row.
        avatarPartAdapter = AvatarPartsSelectionAdapter { uiAvatarPart, i ->
            adapterOnClick(uiAvatarPart, i)
        }
        binding.avatarPartsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.avatarPartsRecyclerView.adapter = avatarPartAdapter
    }

    private fun setClickListeners() {
        binding.extendedFab.setOnClickListener {
            editAvatarViewModel.saveNewlyCreatedAvatar()
        }
    }

    private fun setupObservers() {
        // The load starts before the observers below attach; LiveData hands a newly active
        // observer its latest value, so a result set earlier is still delivered.
        editAvatarViewModel.getAvatarParts(args.themeId)

        editAvatarViewModel.selectionOfAvatarsTitles.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideLoading()

                    for (item in it.data!!) {
                        // Each title becomes one tab, and its label is later compared with
                        // avatarPartName to filter parts, so titles and part names must match
                        // exactly.
                        binding.tabLayoutThemes.addTab(binding.tabLayoutThemes.newTab().setText(item))
                    }
                }
                Resource.Status.LOADING -> {
                    showLoading()
                }
                Resource.Status.ERROR -> {
                    hideLoading()
                    showError(it.message)
                }
            }
        }

        binding.tabLayoutThemes.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab's label is the key that the picker filtering below compares against.
                editAvatarViewModel.isTabSelected(tab?.text.toString())
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        editAvatarViewModel.avatarResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    initAvatarViews(it.data)
                    hideLoading()
                }
                Resource.Status.LOADING -> {
                    showLoading()
                }
                Resource.Status.ERROR -> {
                    hideLoading()
                    showError(it.message)
                }
            }
        }

        editAvatarViewModel.isAvatarPartSelected.observe(viewLifecycleOwner) {
            // A part picked in the list returns through this LiveData, and
            // replaceWithSelectedAvatarPart puts it into the avatar.
            editAvatarViewModel.replaceWithSelectedAvatarPart(it)
        }

        editAvatarViewModel.selectionOfAvatarParts.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideLoading()

                    // Show only the parts that belong to the selected tab
                    editAvatarViewModel.isSpecificTabSelected.observe(viewLifecycleOwner){ selectedItem ->
                        val avatarParts: ArrayList<UiAvatarPart> = arrayListOf()
                        // Keeps only parts whose name equals the selected tab, e.g. with tab
                        // "Hair" only parts named "Hair" reach the adapter; the list used is the
                        // one from this SUCCESS value.
                        for (avatarPart in it.data!!) {
                            if (avatarPart?.avatarPartName == selectedItem) avatarParts.add(avatarPart!!)
                        }

                        // Replaces the adapter's whole list each time the selected tab changes.
                        avatarPartAdapter.setData(avatarParts)
                    }
                }
                Resource.Status.LOADING -> {
                    showLoading()
                }
                Resource.Status.ERROR -> {
                    hideLoading()
                    showError(it.message)
                }
            }
        }

        editAvatarViewModel.updateUserAvatar.observe(viewLifecycleOwner){
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideLoading()
                    showStatusForUserAvatar(getString(R.string.update_avatar_successfully_message))
                }
                Resource.Status.LOADING -> {
                    showLoading()
                }
                Resource.Status.ERROR -> {
                    hideLoading()
                    // Save failures use the same dialog as success rather than the status text
                    // used by other errors.
                    showStatusForUserAvatar(it.message!!)
                }
            }
        }

    }

    private fun showStatusForUserAvatar(statusMessage: String) {
        // context?.let skips the dialog when the fragment has no context; the positive button only
        // dismisses it.
        context?.let { AlertDialog.Builder(it)
            .setTitle(R.string.info_title)
            .setMessage(statusMessage)
            .setPositiveButton(R.string.positive_dialog_button) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
            .show()
        }
    }

    private fun initAvatarViews(uiAvatarPart: List<UiAvatarPart>?) {
        val userAvatars = listOf(
            binding.userAvatar1, binding.userAvatar2, binding.userAvatar3,
            binding.userAvatar4, binding.userAvatar5, binding.userAvatar6,
            binding.userAvatar7, binding.userAvatar8, binding.userAvatar9,
            binding.userAvatar10, binding.userAvatar11
        )
        // Each part is loaded into the image view at the same index, so list order decides
        // placement, e.g. index 0 goes to userAvatar1 and index 10 to userAvatar11.
        for ((idx, avatarPart) in uiAvatarPart!!.withIndex()) {
            Glide.with(context!!)
                .load(avatarPart?.imagePath)
                .into(userAvatars[idx])
        }
    }


    private fun adapterOnClick(uiAvatarPart: UiAvatarPart, position: Int) {
        // The view model is told first so its selection LiveData fires; the highlight only changes
        // the list's look.
        editAvatarViewModel.isAvatarPartSelected(uiAvatarPart)

        avatarPartAdapter.highlightAvatarSelection(position)
    }

    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
    }


    private fun hideLoading() {
        binding.loading.visibility = View.GONE
        // Hiding the spinner also hides any earlier error text, so a later success leaves no stale
        // message.
        binding.status.visibility = View.GONE
    }


    private fun showError(errorMessage: String?) {
        binding.status.visibility = View.VISIBLE
        binding.status.text = errorMessage
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after they are destroyed, since the fragment can
        // outlive its view.
        _binding = null
    }
}
