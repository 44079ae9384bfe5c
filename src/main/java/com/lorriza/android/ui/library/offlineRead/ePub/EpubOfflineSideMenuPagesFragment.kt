/*
 * Lists the book's non-linear items in a side-menu list, or shows an error message when there are
 * none. It uses the activity-scoped EpubOfflineViewModel and the host EpubOfflineActivity, whose
 * pages listener and current-page listener go to the adapter so row events reach the activity. The
 * host must be EpubOfflineActivity, because onCreateView casts it.
 */
package com.lorriza.android.ui.library.offlineRead.ePub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lorriza.android.R
import com.lorriza.android.adapters.EpubOfflinePagesAdapter
import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Item
import com.lorriza.android.databinding.FragmentEpubOfflineSideMenuPagesBinding
import com.lorriza.android.ui.ViewModelFactory

class EpubOfflineSideMenuPagesFragment : Fragment() {
    private lateinit var binding: FragmentEpubOfflineSideMenuPagesBinding
    private lateinit var epubActivity: EpubOfflineActivity
    private var epubOfflinePagesAdapter: EpubOfflinePagesAdapter? = null
    private lateinit var viewModel: EpubOfflineViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEpubOfflineSideMenuPagesBinding.inflate(inflater, container, false)
        // Throws ClassCastException under any other activity; it is set here so that it is ready
        // before onViewCreated builds the adapter.
        epubActivity = requireActivity() as EpubOfflineActivity

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupPagesAdapter()
    }

    private fun setupViewModel() {
        val activity: FragmentActivity = requireActivity()
        val application = requireActivity().application
        val viewModelFactory = ViewModelFactory(application)
        viewModel = ViewModelProvider(activity, viewModelFactory)[EpubOfflineViewModel::class.java]

    }

    private fun setupPagesAdapter() {
        // The location is read once, before observing, so every adapter built by later emissions
        // starts from this same page, not one reached afterwards.
        val currentPage = viewModel.getCurrentBookLocation()
        viewModel.listOfNonLinearItems.observe(viewLifecycleOwner) { listOfNonLinearItems: List<Item>? ->
            if (listOfNonLinearItems != null && listOfNonLinearItems.isNotEmpty()) {
                epubOfflinePagesAdapter = EpubOfflinePagesAdapter(
                    listOfNonLinearItems, epubActivity.epubPagesListener(), epubActivity
                        .currentPageListener(), currentPage
                )
                binding.rvSideMenuPages.adapter = epubOfflinePagesAdapter
                // Hides the status text again in case an earlier emission had shown the error.
                binding.status.visibility = View.GONE
            } else {
                // Reached for null and for an empty list alike, so a book with zero non-linear
                // items shows the epub_pages_error text.
                binding.status.visibility = View.VISIBLE
                binding.status.text = getString(R.string.epub_pages_error)
            }
        }
    }
}
