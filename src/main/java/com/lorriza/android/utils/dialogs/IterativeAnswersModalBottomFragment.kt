/*
 * Presents a bottom sheet of answer navigation choices: show all, next and previous. Each tap
 * passes the clicked view's id to a listener and closes the sheet. onAttach resolves the listener
 * from the parent fragment if there is one, otherwise from the host context, and onDetach clears
 * it. newInstance stores the package format in the arguments; only "diwb" reveals the next and
 * previous buttons.
 */
package com.lorriza.android.utils.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorriza.android.databinding.FragmentIterativeAnswersModalBottomListDialogBinding
import com.lorriza.android.ui.interfaces.ModalBottomSheetIterativeAnswersListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class IterativeAnswersModalBottomFragment : BottomSheetDialogFragment() {

    private var modalBottomSheetIterativeAnswersListener: ModalBottomSheetIterativeAnswersListener? = null
    private var packageFormat: String? = null

    private var _binding: FragmentIterativeAnswersModalBottomListDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Key must match the one written in newInstance; null when no arguments were set.
        packageFormat = arguments?.getString("Package Format")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentIterativeAnswersModalBottomListDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        setClickListeners()
    }

    private fun initViews() {
        // Any other format, null included, leaves these two buttons as the layout declares them.
        if (packageFormat == "diwb") {
            binding.modalBottomSheetNextAnswer.visibility = View.VISIBLE
            binding.modalBottomSheetPreviousAnswer.visibility = View.VISIBLE
        }
    }

    private fun setClickListeners() {
        binding.apply {
            modalBottomSheetShowAllAnswers.setOnClickListener {
                // The receiver tells the buttons apart by view id; the listener is set from
                // onAttach to onDetach, the span in which clicks can arrive.
                modalBottomSheetIterativeAnswersListener!!.onClick(it.id)
                dismiss()
            }
            modalBottomSheetNextAnswer.setOnClickListener {
                modalBottomSheetIterativeAnswersListener!!.onClick(it.id)
                dismiss()
            }
            modalBottomSheetPreviousAnswer.setOnClickListener {
                modalBottomSheetIterativeAnswersListener!!.onClick(it.id)
                dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener interface makes this cast throw
        // ClassCastException.
        modalBottomSheetIterativeAnswersListener = if (parentFragment != null) {
            parentFragment as ModalBottomSheetIterativeAnswersListener
        } else {
            context as ModalBottomSheetIterativeAnswersListener
        }
    }

    override fun onDetach() {
        super.onDetach()
        modalBottomSheetIterativeAnswersListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(packageFormat: String?): IterativeAnswersModalBottomFragment {
            val bundle = Bundle()
            bundle.putString("Package Format", packageFormat)
            // Arguments are set before the fragment is added, so the format survives recreation.
            return IterativeAnswersModalBottomFragment().apply {
                arguments = bundle
            }
        }
    }
}
