/*
 * Shows a bottom sheet with four text options: about, contact us, devices and log out. A tap on
 * any of them goes to a ModalBottomSheetOptionsListener, and then the sheet closes. onAttach finds
 * the listener: the parent fragment when the sheet is nested, otherwise the hosting context.
 * Whichever it finds must implement the interface, or the cast throws ClassCastException. onDetach
 * clears the listener, so clicks are routed only while the sheet is attached.
 */
package com.lorriza.android.utils.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentItemBottomModalListDialogItemBinding;
import com.lorriza.android.ui.interfaces.ModalBottomSheetOptionsListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ModalBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private ModalBottomSheetOptionsListener mModalBottomSheetOptionsListener;
    private FragmentItemBottomModalListDialogItemBinding fragmentItemBottomModalListDialogItemBinding;

    //Constructor
    public ModalBottomSheetDialogFragment() {
    }

    public static ModalBottomSheetDialogFragment newInstance() {
        return new ModalBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentItemBottomModalListDialogItemBinding = FragmentItemBottomModalListDialogItemBinding.inflate(inflater);

        return fragmentItemBottomModalListDialogItemBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // All four options use this fragment as their click listener; onClick tells them apart by
        // view id.
        TextView about = fragmentItemBottomModalListDialogItemBinding.modalBottomSheetAbout;
        TextView contactUs = fragmentItemBottomModalListDialogItemBinding.modalBottomSheetContactUs;
        TextView devices = fragmentItemBottomModalListDialogItemBinding.modalBottomSheetDevices;
        TextView logOut = fragmentItemBottomModalListDialogItemBinding.modalBottomSheetLogOut;

        about.setOnClickListener(this);
        contactUs.setOnClickListener(this);
        devices.setOnClickListener(this);
        logOut.setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // If we have a parent fragment, we're nested so the host is our parent fragment.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // The cast happens at attach time, so a host that does not implement the listener
            // fails as soon as the sheet attaches, not on the first tap.
            mModalBottomSheetOptionsListener = (ModalBottomSheetOptionsListener) getParentFragment();
        } else {
            mModalBottomSheetOptionsListener = (ModalBottomSheetOptionsListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super so the sheet keeps no reference to the host once detached.
        mModalBottomSheetOptionsListener = null;
        super.onDetach();
    }

    @Override
    public void onClick(View view) {

        // Each branch forwards exactly the id it matched and then dismisses; a view with any other
        // id is ignored and the sheet stays open.
        int item = view.getId();
        if (item == R.id.modal_bottom_sheet_about) {
            mModalBottomSheetOptionsListener.onItemClicked(R.id.modal_bottom_sheet_about);
            dismiss();
        } else if (item == R.id.modal_bottom_sheet_contact_us) {
            mModalBottomSheetOptionsListener.onItemClicked(R.id.modal_bottom_sheet_contact_us);
            dismiss();
        } else if (item == R.id.modal_bottom_sheet_devices) {
            mModalBottomSheetOptionsListener.onItemClicked(R.id.modal_bottom_sheet_devices);
            dismiss();
        } else if (item == R.id.modal_bottom_sheet_log_out) {
            mModalBottomSheetOptionsListener.onItemClicked(R.id.modal_bottom_sheet_log_out);
            dismiss();
        }
    }
}
