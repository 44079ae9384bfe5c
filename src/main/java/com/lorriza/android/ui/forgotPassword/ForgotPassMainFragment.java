/*
 * Offers two ways to recover a password and, when the email or username card is tapped, moves
 * along the matching navigation-graph action from this screen to the email or username recovery
 * screen.
 */
package com.lorriza.android.ui.forgotPassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentForgotPassMainBinding;

/**
 * Fragment for identifying method of password retrieval from the user
 */
public class ForgotPassMainFragment extends Fragment {
    FragmentForgotPassMainBinding binding;
    private NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentForgotPassMainBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up from the created view, so this fragment must sit inside a navigation host;
        // doing it here rather than in onCreateView ensures the view is attached.
        navController = Navigation.findNavController(view);
        // Navigates by raw action id; the generated directions class offers the same two actions.
        binding.emailCard.setOnClickListener(view1 -> navController.navigate(R.id.action_forgotPassMainFragment_to_forgotPassEmailFragment));
        binding.usernameCard.setOnClickListener(view1 -> navController.navigate(R.id.action_forgotPassMainFragment_to_forgotPassUsernameFragment));
    }
}
