/*
 * Shows one student essay identified by the arguments "essay_title" and "student_essay_id". It
 * puts the title on screen right away, then requests the essay body through WritingViewVM and
 * renders the result. A loading indicator and a status message follow the Resource state. getArgs
 * must run before initView and setupObservers, since both read the fields it sets.
 */
package com.lorriza.android.ui.assignments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.databinding.FragmentWritingViewBinding
import com.lorriza.android.ui.ViewModelFactory

class WritingViewFragment : Fragment() {
    private var _binding: FragmentWritingViewBinding? = null
    /**
     * Only usable between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var writingViewVM: WritingViewVM
    private var essayTitle: String = ""
    private var studentEssayId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWritingViewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getArgs()
        initView()
        setupViewModel()
        setupObservers()
    }

    private fun getArgs() {
        // The title key is required. A missing key makes getInt return 0, so studentEssayId would
        // be requested as 0.
        essayTitle = arguments?.getString("essay_title")!!
        studentEssayId = arguments!!.getInt("student_essay_id")
    }

    private fun initView() {
        binding.title.text = essayTitle
    }

    private fun setupViewModel() {
        writingViewVM =
            ViewModelProvider(this, ViewModelFactory(requireActivity().application)).get(WritingViewVM::class.java)
    }

    private fun setupObservers() {
        // Each view creation issues a new request, while the surviving LiveData first replays its
        // previous value to the new observer.
        writingViewVM.getStudentEssay(studentEssayId)
        writingViewVM.studentEssayText.observe(viewLifecycleOwner) {
            // SUCCESS and ERROR both hide the indicator. ERROR reveals the status text with the
            // message, and LOADING only shows the spinner.
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    hideLoading()
                    binding.essay.text = it.data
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
        _binding = null
    }
}
