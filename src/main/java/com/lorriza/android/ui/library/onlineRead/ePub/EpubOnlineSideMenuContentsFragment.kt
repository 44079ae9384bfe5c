/*
 * Shows an EPUB table of contents as a list in the reader's side menu. onCreateView inflates the
 * binding, and onViewCreated then gets the activity-scoped EpubOnlineViewModel before it registers
 * observers. The list adapter is built only when both the drawer contents and the header set are
 * non-null. Later page values go to that adapter, and a tapped row asks the view model to scroll
 * to the matching view.
 */
package com.lorriza.android.ui.library.onlineRead.ePub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorriza.android.adapters.EpubDrawerAdapter
import com.lorriza.android.adapters.ItemDecorationDivider
import com.lorriza.android.databinding.FragmentEpubOnlineSideMenuContentsBinding
import com.lorriza.android.ui.ViewModelFactory
import com.lorriza.android.ui.interfaces.CurrentPageListener
import com.lorriza.android.ui.interfaces.EpubDrawerListener

class EpubOnlineSideMenuContentsFragment : Fragment(), EpubDrawerListener, CurrentPageListener {
    /**
     * Comes from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for EpubOnlineViewModel gets this instance.
     */
    private lateinit var viewModel: EpubOnlineViewModel
    lateinit var binding: FragmentEpubOnlineSideMenuContentsBinding
    /**
     * Stays null until both drawer contents and headers have arrived.
     */
    var epubDrawerAdapter: EpubDrawerAdapter? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentEpubOnlineSideMenuContentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because setupContentsAdapter reads viewModel and would throw on an
        // uninitialized lateinit.
        setupViewModel()
        setupContentsAdapter()
    }

    private fun setupViewModel() {
        val factory: ViewModelProvider.Factory =
                ViewModelFactory(requireActivity().application)
        viewModel = ViewModelProvider(requireActivity(), factory).get(EpubOnlineViewModel::class.java)
    }

    private fun setupContentsAdapter() {
        viewModel.getDrawerContents().observe(viewLifecycleOwner) { tocList ->
            if (tocList != null) {
                // Registered inside the contents observer, so each rebuild pairs the headers with
                // the latest non-null tocList.
                viewModel.getSetOfHeaders().observe(viewLifecycleOwner) { headersSet ->
                    if (headersSet != null) {
                        epubDrawerAdapter = EpubDrawerAdapter(tocList, headersSet, this)
                        // The divider is given the same header set as the adapter.
                        binding.rvSideMenuContents.addItemDecoration(
                                ItemDecorationDivider(
                                        context,
                                        headersSet
                                )
                        )
                        binding.rvSideMenuContents.adapter = epubDrawerAdapter
                    }
                }
            }
        }
        // Uses the adapter built by the contents observer above; a page value that arrives
        // before it exists is skipped.
        viewModel.getPageDrawer().observe(viewLifecycleOwner) {
            epubDrawerAdapter?.setPage(it)
        }
    }

    override fun onDrawerItemClickListener(position: Int) {
        // Turns the tapped row position into a view id through the view model's map, then stores
        // it as the scroll target.
        val viewId = viewModel.getScrollPositionToViewMap(position)
        viewModel.setScrollToView(viewId)
    }

    override fun currentPage(URL: String) {

    }
}
