/*
 * Shows the school screen, where five option rows each open a bottom sheet titled for that option.
 * The screen then navigates when an option inside a sheet is chosen. Each click creates a new
 * SchoolOptionModalBottomFragment with a title string and shows it on the child fragment manager.
 * onClickOpen later picks a destination by that same string, so the titles here and in
 * setOnClickListeners must stay identical.
 */
package com.lorriza.android.ui.school

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lorriza.android.R
import com.lorriza.android.databinding.FragmentSchoolBinding
import com.lorriza.android.ui.interfaces.ModalBottomSchoolOptionListener
import com.lorriza.android.utils.dialogs.SchoolOptionModalBottomFragment

class SchoolFragment : Fragment() , ModalBottomSchoolOptionListener{

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * span.
     */
    private var _binding: FragmentSchoolBinding? = null

    /**
     * Throws if read while _binding is null, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    companion object {

        @JvmStatic
        fun newInstance(): SchoolFragment {
            return SchoolFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSchoolBinding.inflate(inflater, container, false)

        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        binding.schoolSettingsOptions.setOnClickListener {
            val modalBottomSheet = SchoolOptionModalBottomFragment.newInstance("School Settings")
            // Each option uses a distinct tag, so the child fragment manager can tell the sheets
            // apart.
            modalBottomSheet.show(childFragmentManager,"Modal Bottom School Settings Option")
        }
        binding.announcementsOptions.setOnClickListener {
            val modalBottomSheet = SchoolOptionModalBottomFragment.newInstance("Announcements")
            modalBottomSheet.show(childFragmentManager,"Modal Bottom Announcements Option")
        }
        binding.usersOptions.setOnClickListener {
            val modalBottomSheet = SchoolOptionModalBottomFragment.newInstance("Users")
            modalBottomSheet.show(childFragmentManager,"Modal Bottom Users Option")
        }
        binding.schoolAdminOptions.setOnClickListener {
            val modalBottomSheet = SchoolOptionModalBottomFragment.newInstance("School Administrator")
            modalBottomSheet.show(childFragmentManager,"Modal Bottom Admin Option")
        }
        binding.classesOptions.setOnClickListener {
            val modalBottomSheet = SchoolOptionModalBottomFragment.newInstance("Classes")
            modalBottomSheet.show(childFragmentManager,"Modal Bottom Classes Option")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed views, because the fragment instance can outlive its view, for
        // example while it sits on the back stack.
        _binding = null
    }

    /**
     * Matches exact title strings only; any title without a branch falls through the when and does
     * nothing.
     */
    override fun onClickOpen(viewTitle: String) {
        when(viewTitle) {
            "School Settings" -> findNavController().navigate(R.id.fragment_school_settings)
            "Announcements" -> findNavController()
                .navigate(R.id.action_school_fragment_to_announcement_fragment)
            "Users" -> {}
            "School Administrator" -> {}
        }
    }
}
