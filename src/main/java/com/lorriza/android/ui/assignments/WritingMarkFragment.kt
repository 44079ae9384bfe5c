/*
 * Shows one essay passed in the fragment arguments under "essay", with its title, its description
 * and the comments of its first student essay. It then asks WritingViewVM to load that first
 * student essay's text by id, and swaps the description for the fetched text when it arrives. The
 * steps in onViewCreated must run in their set order, because both initViews and setupObservers
 * read essayItem.
 */
package com.lorriza.android.ui.assignments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem
import com.lorriza.android.databinding.FragmentWritingMarkBinding
import com.lorriza.android.ui.ViewModelFactory

class WritingMarkFragment : Fragment() {
    private var _binding: FragmentWritingMarkBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and then cleared.
     */
    private val binding get() = _binding!!
    private lateinit var writingViewVM: WritingViewVM
    private var essayItem: EssayItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWritingMarkBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: initViews and setupObservers dereference essayItem, so the "essay"
        // parcelable must be present by then.
        getArgs()
        setupViewModel()
        initViews()
        setupObservers()
    }

    private fun setupViewModel() {
        // Scoped to this fragment, so the same ViewModel and its LiveData outlive view recreation.
        writingViewVM =
            ViewModelProvider(this, ViewModelFactory(requireActivity().application))[WritingViewVM::class.java]
    }

    private fun getArgs() {
        if (arguments != null) {
            essayItem = requireArguments().getParcelable("essay")
        }
    }

    private fun initViews() {
        binding.essayTitle.text = essayItem!!.title
        binding.essayText.text = essayItem!!.description
        // Shows "-" when the list, its first element or its comments are null. get(0) still
        // expects the list to hold at least one entry.
        binding.essayComment.text = essayItem!!.studentEssayList?.get(0)?.comments?:"-"
    }

    private fun setupObservers() {
        // Uses the same first student essay as initViews. A successful load overwrites the
        // description shown there.
        val id = essayItem?.studentEssayList?.get(0)?.id
        writingViewVM.getStudentEssay(id!!)
        // Observing with viewLifecycleOwner detaches this observer when the view is destroyed. A
        // recreated view also receives the last posted value again.
        writingViewVM.studentEssayText.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideLoading()
                    binding.essayText.text = it.data
                }
                Resource.Status.ERROR -> {
                    hideLoading()
                    binding.status.text = it.message
                    binding.status.visibility = View.VISIBLE
                }
                Resource.Status.LOADING -> {
                    showLoading()
                }
            }
        }
    }
    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
    }
    private fun hideLoading() {
        binding.loading.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not hold a destroyed view hierarchy.
        _binding = null
    }
}
