/*
 * Shows a book's table of contents as a side-menu list and turns item taps into scroll requests.
 * It uses the EpubOfflineViewModel scoped to the host activity, so any fragment of that activity
 * asking for it gets the same instance and the same drawerContents, setOfHeaders, pageDrawer and
 * scroll target. The adapter is built only once both contents and headers are non-null, and page
 * updates reach it only after that.
 */
package com.lorriza.android.ui.library.offlineRead.ePub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lorriza.android.adapters.EpubDrawerAdapter
import com.lorriza.android.adapters.ItemDecorationDivider
import com.lorriza.android.databinding.FragmentEpubOfflineSideMenuContentsBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.ui.interfaces.EpubDrawerListener

class EpubOfflineSideMenuContentsFragment : Fragment(), EpubDrawerListener {
    private lateinit var viewModel: EpubOfflineViewModel
    lateinit var binding: FragmentEpubOfflineSideMenuContentsBinding
    var epubDrawerAdapter: EpubDrawerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEpubOfflineSideMenuContentsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupObservers()
    }

    private fun setupViewModel() {
        val activity: FragmentActivity = requireActivity()
        val application = requireActivity().application
        val viewModelFactory = ViewModelFactory(application)
        // Because the scope is the activity, the provider returns an instance already created for
        // it, so the factory matters only on the first request.
        viewModel = ViewModelProvider(activity, viewModelFactory)[EpubOfflineViewModel::class.java]
    }

    private fun setupObservers() {
        viewModel.drawerContents.observe(viewLifecycleOwner) { contents ->
            contents?.let {
                viewModel.setOfHeaders.observe(viewLifecycleOwner) { setOfHeaders ->
                    if (setOfHeaders != null) {
                        // The adapter gets this fragment as its listener, so row taps come back
                        // through onDrawerItemClickListener below.
                        epubDrawerAdapter =
                            EpubDrawerAdapter(contents, setOfHeaders, this)
                        binding.rvSideMenuContents.addItemDecoration(
                            ItemDecorationDivider(
                                context,
                                setOfHeaders
                            )
                        )
                        binding.rvSideMenuContents.adapter = epubDrawerAdapter
                    }
                }
            }
        }

        viewModel.pageDrawer.observe(viewLifecycleOwner) {
            // Uses the adapter built above; a page emitted before contents and headers arrive is
            // skipped.
            epubDrawerAdapter?.setPage(it)
        }
    }

    override fun onDrawerItemClickListener(position: Int) {
        // The view model maps the tapped drawer position to a scroll target, and setScrollToView
        // then publishes it so whatever observes it can move the content there.
        val scrollToPosition = viewModel.getScrollPositionToViewMap(position)
        viewModel.setScrollToView(scrollToPosition)
    }
}
