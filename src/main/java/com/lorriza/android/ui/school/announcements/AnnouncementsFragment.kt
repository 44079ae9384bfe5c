/*
 * Shows a paged list of announcements, lets the user delete one or pull to refresh, and hides
 * several app bar items while it is visible. onViewCreated must build the view model, then the
 * adapter, then the observers, because each later step reads lateinit fields set by the earlier
 * ones. Paging data flows from the view model into the adapter. The adapter's load states drive
 * the loader, error and empty views, and a separate status LiveData drives a toast or the error
 * text.
 */
package com.lorriza.android.ui.school.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.lorriza.android.R
import com.lorriza.android.adapters.AnnouncementsAdapter
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.customModels.announcements.UiAnnouncement
import com.lorriza.android.databinding.FragmentAnnouncementsBinding
import com.lorriza.android.ui.ViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AnnouncementsFragment : Fragment() {

    private var _binding: FragmentAnnouncementsBinding? = null

    val binding get() = _binding!!

    lateinit var announcementsAdapter : AnnouncementsAdapter
    private lateinit var viewModel: AnnouncementsViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding        =   FragmentAnnouncementsBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupAdapter()
        setupObserver()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupViewModel() {
        // Scoped to this fragment, so the same view model and its data survive the view being
        // destroyed and recreated.
        viewModel =
            ViewModelProvider(this, ViewModelFactory(requireActivity().application))[AnnouncementsViewModel::class.java]
    }

    private fun setupAdapter() {
        // Each row's delete action passes back its announcement, and only the id is sent on to the
        // view model.
        announcementsAdapter = AnnouncementsAdapter { announcement, index ->
            deleteAnnouncementFromAdapter(announcement, index)
        }

        binding.announcementsListRecyclerView.apply {
            adapter = announcementsAdapter
        }
    }

    private fun deleteAnnouncementFromAdapter(
        announcement: UiAnnouncement,
        index: Int
    ) {
        // Once the server has deleted it, the view model reloads the list from a new source.
        viewModel.deleteAnnouncement(
            announcement.announcementId)
    }

    private fun setupObserver() {
        // Coroutines in viewLifecycleOwner's scope are cancelled when the view is destroyed, so
        // they never touch binding after it is nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-suspended submitData when newer paging data arrives,
            // and each emission also stops the pull-to-refresh spinner.
            viewModel.announcements.collectLatest { pagingData ->
                binding.swipeRefresh.isRefreshing = false
                announcementsAdapter.submitData(pagingData)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            announcementsAdapter.loadStateFlow.collectLatest {
                binding.loader.isVisible = it.refresh is LoadState.Loading
                binding.errorMessage.isVisible = it.refresh is LoadState.Error
                // Shows the empty message only when all three conditions hold. For example, the
                // refresh has finished, append reports no more pages and itemCount is 0; with one
                // loaded item the message stays hidden.
                binding.noDataMessage.isVisible = it.refresh is LoadState.NotLoading &&
                        it.append.endOfPaginationReached &&
                        announcementsAdapter.itemCount == 0
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Reloads through the adapter's paging source, and the resulting load states reach the
            // collector above.
            announcementsAdapter.refresh()
        }

        // Observed with viewLifecycleOwner, so the callback is removed at onDestroyView and never
        // writes to a null binding.
        viewModel.announcementStatus.observe(viewLifecycleOwner,{
            when(it.status){
                // The status data itself is used as the toast text.
                Resource.Status.SUCCESS -> Toast.makeText(context,it.data,Toast.LENGTH_SHORT).show()
                Resource.Status.ERROR -> {
                    // The load state collector also sets these views, so a later load state
                    // emission can override what is written here.
                    binding.errorMessage.text = it.message
                    binding.errorMessage.isVisible = true
                    binding.loader.isVisible = false
                }
                else -> {
                    binding.loader.isVisible = true
                }
            }
        })
    }


    /*
    Hide Navigation Menu <- required setHasOptionMenu(true)
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides these three items of the hosting menu whenever the menu is prepared while this
        // fragment is shown.
        menu.findItem(R.id.personalHostFragment).isVisible = false
        menu.findItem(R.id.notificationFragment).isVisible = false
        menu.findItem(R.id.settings).isVisible = false
    }
}
