/*
 * Shows the privacy text loaded through StaticContentViewModel, shared by the activity's
 * fragments. onViewCreated wires the error observer and the back button. Each onStart schedules
 * the fetch 500 ms later and observes the content. onStop cancels a pending fetch and drops the
 * start-time observers, so restarts do not stack duplicates.
 */
package com.lorriza.android.ui.privacy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.databinding.FragmentPrivacyBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;

/**
 * Fragment to show the Privacy policy information to the user.
 */
public class PrivacyFragment extends Fragment {

    private static final String TAG = "PrivacyFragment";
    private FragmentPrivacyBinding privacyBinding;

    private StaticContentViewModel staticContentViewModel;

    private NavController navController;

    /**
     * Bound to the main looper so the delayed runnable can touch views; onStop removes every
     * message queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Scoped to the activity, so the about, terms and contact fragments receive this same
        // instance and see its content and error values.
        staticContentViewModel =
                new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(
                        StaticContentViewModel.class);
        privacyBinding = FragmentPrivacyBinding.inflate(inflater);
        return privacyBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);

        subscribeObserver();
        privacyBinding.navigateUp.setOnClickListener(v -> {
            navController.popBackStack();
            // Resets the shared content to null and the error to an empty string, so the next
            // static page does not first show this page's text.
            staticContentViewModel.onCleared();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // If onStop runs within the 500 ms, the runnable is removed and no request is made for
        // this start.
        handler.postDelayed(() -> {
            getPrivacyPolicy();
            // The flag is only posted, as false, after a request ends, so the spinner hides after
            // the first finished fetch; a false left by an earlier fetch fires at once.
            staticContentViewModel.getIsLoading().observe(getViewLifecycleOwner(), aBoolean -> {
                if (!aBoolean) {
                    privacyBinding.progressCircular.setVisibility(View.GONE);
                    privacyBinding.scrollView.setVisibility(View.VISIBLE);
                }
            });
        }, 500);

        staticContentViewModel.getContent().observe(getViewLifecycleOwner(), s -> {
            if (s != null) {
                Log.d(TAG, "onStart: " + s.length());
                privacyBinding.privacyPolicy.setText(Html.fromHtml(s));
            }
        });
    }

    @Override
    public void onStop() {
        handler.removeCallbacksAndMessages(null);
        staticContentViewModel.getIsLoading().removeObservers(getViewLifecycleOwner());
        staticContentViewModel.getContent().removeObservers(getViewLifecycleOwner());
        super.onStop();
    }

    /*
        To get the privacy policy api response.
     */
    private void getPrivacyPolicy() {
        // Passes id 2 straight through to the repository's content request.
        staticContentViewModel.fetchStaticContent(2);
    }

    /*
       Subscribe to the ViewModel to get the information change updates.
    */
    private void subscribeObserver() {

        staticContentViewModel.getContentErrorMessage().observe(getViewLifecycleOwner(), errorMessage -> {
            if (errorMessage != null) {
                privacyBinding.privacyPolicy.setText(errorMessage);
            }
        });
    }
}
