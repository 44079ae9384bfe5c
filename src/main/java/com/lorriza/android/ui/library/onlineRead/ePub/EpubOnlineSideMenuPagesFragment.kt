/*
 * Lists an EPUB's non-linear items in the reader's side menu and shows an error text when there
 * are none. The view model is taken from the host activity, so it is shared with other fragments
 * of that activity. The host must be EpubOnlineActivity, because the cast in onCreateView throws
 * otherwise. The activity supplies the pages and current-page listeners that the adapter receives.
 */
package com.lorriza.android.ui.library.onlineRead.ePub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorriza.android.R
import com.lorriza.android.adapters.EpubPagesAdapter
import com.lorriza.android.databinding.FragmentEpubOnlineSideMenuPagesBinding
import com.lorriza.android.ui.ViewModelFactory

class EpubOnlineSideMenuPagesFragment : Fragment() {
    private lateinit var viewModel: EpubOnlineViewModel
    private lateinit var binding: FragmentEpubOnlineSideMenuPagesBinding
    private var epubPagesAdapter: EpubPagesAdapter? = null
    private lateinit var activity: EpubOnlineActivity
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentEpubOnlineSideMenuPagesBinding.inflate(inflater, container, false)
        // Cast here so that setupPagesAdapter can call the activity's listener getters.
        activity = requireActivity() as EpubOnlineActivity
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupPagesAdapter()
    }

    private fun setupViewModel() {
        val factory: ViewModelProvider.Factory =
                ViewModelFactory(requireActivity().application)
        viewModel = ViewModelProvider(requireActivity(), factory).get(EpubOnlineViewModel::class.java)
    }

    private fun setupPagesAdapter() {
        viewModel.getListOfNonLinearItems().observe(viewLifecycleOwner) {
            // A null list and an empty list both lead to the error branch.
            if (!it.isNullOrEmpty()) {
                // Each non-empty emission builds a new adapter, which replaces the previous one.
                epubPagesAdapter = EpubPagesAdapter(it, activity.epubPagesListener(), activity.currentPageListener())
                binding.rvSideMenuPages.adapter = epubPagesAdapter
                binding.status.visibility = View.GONE
            } else {
                // The status view stays hidden only while the list has items.
                binding.status.visibility = View.VISIBLE
                binding.status.text = getString(R.string.epub_pages_error)
            }
        }
    }
}
