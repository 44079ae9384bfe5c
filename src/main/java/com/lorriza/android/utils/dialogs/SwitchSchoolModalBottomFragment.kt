/*
 * Shows a bottom sheet with edit and delete options. Either tap forwards the tapped view's id to a
 * listener and closes the sheet. The listener is resolved when the sheet attaches and cleared when
 * it detaches.
 */
package com.lorriza.android.utils.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorriza.android.databinding.FragmentSwitchSchoolModalBottomListDialogBinding
import com.lorriza.android.ui.interfaces.ModalBottomSheetOptionsListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SwitchSchoolModalBottomFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentSwitchSchoolModalBottomListDialogBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!
    /**
     * Set only while the fragment is attached; clicks after onDetach would throw on the !! below.
     */
    private var modalBottomSheetOptionsListener: ModalBottomSheetOptionsListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, so the bottom sheet adds the root itself.
        _binding = FragmentSwitchSchoolModalBottomListDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.modalBottomSheetEdit.setOnClickListener {
            // The caller tells edit from delete by the view id it receives.
            modalBottomSheetOptionsListener!!.onItemClicked(it.id)
            dismiss()
        }
        binding.modalBottomSheetDelete.setOnClickListener {
            modalBottomSheetOptionsListener!!.onItemClicked(it.id)
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the parent fragment over the host activity; if the one chosen does not implement
        // ModalBottomSheetOptionsListener, this cast throws a ClassCastException.
        modalBottomSheetOptionsListener = (parentFragment ?: context) as ModalBottomSheetOptionsListener
    }

    override fun onDetach() {
        super.onDetach()
        modalBottomSheetOptionsListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(): SwitchSchoolModalBottomFragment = SwitchSchoolModalBottomFragment()
    }
}
