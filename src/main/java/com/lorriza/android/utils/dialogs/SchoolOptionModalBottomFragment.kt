/*
 * Bottom sheet with a single action that hands the title it was created with back to a listener,
 * then closes. The title travels through the arguments set by newInstance and is read in onCreate.
 * The listener is looked up in onAttach and cleared in onDetach, so it is available only while the
 * sheet is attached.
 */
package com.lorriza.android.utils.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorriza.android.databinding.FragmentSchoolOptionModalBottomBinding
import com.lorriza.android.ui.interfaces.ModalBottomSchoolOptionListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SchoolOptionModalBottomFragment() : BottomSheetDialogFragment() {

    private var modalBottomSchoolOptionListener: ModalBottomSchoolOptionListener? = null

    private var _binding: FragmentSchoolOptionModalBottomBinding? = null
    private val binding get() = _binding!!

    private var viewTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewTitle = arguments?.getString("View Title")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSchoolOptionModalBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnClickListeners()

    }

    private fun setOnClickListeners() {
        binding.openAppropriateFragment.setOnClickListener {
            // Both values are forced non-null, so a sheet created without newInstance has no title
            // and throws on the first tap.
            modalBottomSchoolOptionListener!!.onClickOpen(viewTitle!!)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(viewTitle: String): SchoolOptionModalBottomFragment {
            val args = Bundle().apply {
                putString("View Title", viewTitle)
            }

            return SchoolOptionModalBottomFragment().apply { arguments = args }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A nested sheet reports to its parent fragment, otherwise to the host context. Either one
        // must implement ModalBottomSchoolOptionListener, or the cast throws ClassCastException.
        modalBottomSchoolOptionListener = if (parentFragment != null) parentFragment as ModalBottomSchoolOptionListener else context as ModalBottomSchoolOptionListener
    }

    override fun onDetach() {
        super.onDetach()
        modalBottomSchoolOptionListener = null
    }
}
