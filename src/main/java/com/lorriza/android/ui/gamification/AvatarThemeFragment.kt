/*
 * Lists avatar themes and the user's elecs balance from AvatarThemeViewModel and lets the user
 * pick a theme to edit or unlock. setupViewModel and setupAdapter run before setupObservers, since
 * the observers read the lateinit view model and feed the lateinit themeAdapter. Theme results go
 * into ThemeAdapter, user stats into the elecs text, and both streams share one loading indicator.
 * When isThemeUnlocked emits, the adapter is updated and stats are requested again so the shown
 * balance follows the unlock. A tapped theme either navigates to the avatar editor with its id or
 * opens ThemeDialogFragment with its id, image and list position.
 */
package com.lorriza.android.ui.gamification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorriza.android.adapters.ThemeAdapter
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.customModels.gamification.UiTheme
import com.lorriza.android.databinding.FragmentAvatarThemeBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.utils.dialogs.ThemeDialogFragment

class AvatarThemeFragment : Fragment() {

    private var _binding: FragmentAvatarThemeBinding? = null

    /**
     * Non-null view of _binding; it throws outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    private lateinit var themeAdapter: ThemeAdapter

    private lateinit var avatarThemeViewModel: AvatarThemeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAvatarThemeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()
        setupAdapter()
        setupObservers()
    }

    private fun setupViewModel() {
        avatarThemeViewModel = ViewModelProvider(
            this,
            ViewModelFactory(requireActivity().application)
        ).get(
            AvatarThemeViewModel::class.java
        )
    }

    private fun setupAdapter() {

        // The adapter reports the tapped theme together with its row position, which is passed on
        // to the dialog for themes that cost something.
        themeAdapter =
            ThemeAdapter { theme, position ->
                adapterOnClick(theme, position)
            }

        binding.themesListRecyclerView.adapter = themeAdapter
    }

    private fun setupObservers() {

        // Observed with the view lifecycle so updates stop once the binding is cleared.
        avatarThemeViewModel.themesResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideLoading()
                    themeAdapter.setData(it.data!!)
                }

                Resource.Status.ERROR -> {
                    hideLoading()
                    showThemeError(it.message!!)
                }

                Resource.Status.LOADING -> {
                    showLoading()
                }

                else -> {}
            }
        }

        // Each emission updates the matching adapter entry, then re-fetches stats, whose result
        // arrives through the userStats observer below.
        avatarThemeViewModel.isThemeUnlocked.observe(viewLifecycleOwner) {
            themeAdapter.updateToUnlockTheme(it)
            avatarThemeViewModel.getUsersStats()
        }

        avatarThemeViewModel.userStats.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // Both streams share one indicator, so whichever finishes first hides it; for
                    // example, stats succeeding while themes still load leaves no indicator
                    // showing.
                    hideLoading()
                    binding.elecs.text = it.data?.elecs.toString()
                }

                Resource.Status.ERROR -> {
                    hideLoading()
                    showElecsError(it.message!!)
                }

                Resource.Status.LOADING -> {
                    showLoading()
                }

                else -> {}
            }
        }
    }

    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loading.visibility = View.GONE
    }

    private fun showElecsError(status: String) {
        // Stats errors overwrite the balance text itself, unlike theme errors, which use the
        // separate status view.
        binding.elecs.text = status
    }

    private fun showThemeError(status: String) {
        binding.status.visibility = View.VISIBLE
        binding.status.text = status
    }

    // Free themes open the editor directly; paid ones ask for confirmation first
    private fun adapterOnClick(theme: UiTheme, position: Int) {
        // Only a cost of exactly 0 takes the direct path; a cost of 50, or any other nonzero
        // value, opens the dialog.
        if (theme.cost == 0) {
            val action =
                AvatarThemeFragmentDirections
                    .actionAvatarThemeFragmentToEditAvatarFragment()
            // Sets the theme id argument that the editor destination receives through this
            // generated action.
            action.setThemeId(theme.id)
            this.findNavController().navigate(action)
        } else {
            val themeDialog = ThemeDialogFragment
                .newInstance(
                    theme.id,
                    theme.image,
                    position
                )
            // Shown through childFragmentManager so the dialog belongs to this fragment; the tag
            // names it within that manager.
            themeDialog.show(childFragmentManager, "THEME_DIALOG")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment may remain on the back stack.
        _binding = null
    }
}
