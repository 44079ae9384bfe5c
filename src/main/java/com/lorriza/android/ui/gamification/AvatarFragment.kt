/*
 * Shows the user's avatar as a set of eleven image views, each filled by Glide from one path in
 * the list that AvatarViewModel's avatarResponse delivers, with a loading indicator and error text
 * following the Resource status. onViewCreated creates the view model before attaching observers,
 * because setupObservers reads the lateinit avatarViewModel. Swipe-to-refresh asks the view model
 * to fetch again, and the edit button navigates to the theme list. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.lorriza.android.ui.gamification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.lorriza.android.R
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.databinding.FragmentAvatarBinding
import com.lorriza.android.ui.ViewModelFactory

class AvatarFragment : Fragment() {

    private var _binding: FragmentAvatarBinding? = null

    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var avatarViewModel: AvatarViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAvatarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may stay
        // alive on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()
        setClickListeners()
        setupObservers()
    }

    private fun setupViewModel() {
        // Scoping to this fragment means the same view model instance is returned after a
        // configuration change.
        avatarViewModel = ViewModelProvider(
            this,
            ViewModelFactory(requireActivity().application)
        ).get(
            AvatarViewModel::class.java
        )
    }

    private fun setClickListeners() {
        binding.editFab.setOnClickListener {
            this.findNavController()
                .navigate(R.id.action_gamefication_to_avatar_themes)
        }
    }

    private fun setupObservers() {
        // Tied to the view lifecycle, so no emission reaches the binding after onDestroyView has
        // nulled it.
        avatarViewModel.avatarResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    initAvatarView(it.data!!)
                    binding.loadingCircularIndicator.visibility = View.GONE
                    binding.errorStatus.visibility = View.GONE
                }

                Resource.Status.ERROR -> {
                    binding.errorStatus.visibility = View.VISIBLE
                    binding.errorStatus.text = it.message
                    binding.loadingCircularIndicator.visibility = View.GONE
                }

                // Only shows the indicator; SUCCESS or ERROR hides it again.
                Resource.Status.LOADING -> {
                    binding.loadingCircularIndicator.visibility = View.VISIBLE
                }

                else -> {}
            }
        }

        binding.swipeRefreshAvatar.setOnRefreshListener {
            avatarViewModel.getUserAvatar()
            // The swipe spinner is stopped at once, so fetch progress appears only through
            // loadingCircularIndicator when LOADING arrives.
            binding.swipeRefreshAvatar.isRefreshing = false
        }
    }

    private fun initAvatarView(imagePathList: List<String?>) {
        val bindingImagesViews = listOf(
            binding.userAvatar1,
            binding.userAvatar2,
            binding.userAvatar3,
            binding.userAvatar4,
            binding.userAvatar5,
            binding.userAvatar6,
            binding.userAvatar7,
            binding.userAvatar8,
            binding.userAvatar9,
            binding.userAvatar10,
            binding.userAvatar11
        )

        // The path at index i goes into the i-th view, e.g. entry 0 into userAvatar1 and entry 2
        // into userAvatar3; a null entry is passed to Glide unchanged.
        imagePathList.withIndex().forEach {
            val view = bindingImagesViews[it.index]
            val path = it.value
            Glide.with(context!!)
                .load(path)
                .into(view)
        }
    }
}
