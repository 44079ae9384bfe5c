/*
 * Shows a dialog of countries loaded from a remote service, filters it as the user types, and on
 * close writes the chosen country into the opening screen's text field. newInstance stores the
 * opener's binding and view model in static fields. initialize starts the network request, then
 * builds the adapter from the countries already cached in a static list and picks the view model
 * by binding type. When the response arrives, the cache is replaced and pushed into the adapter,
 * so the adapter must exist before the callback runs. onDismiss reads the selection from the view
 * model matching the binding and sets the matching field.
 */
package com.lorriza.android.utils.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.lorriza.android.R;
import com.lorriza.android.adapters.CountryAdapter;
import com.lorriza.android.api.RetrofitInstance;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse;
import com.lorriza.android.databinding.CountryCardPickerBinding;
import com.lorriza.android.databinding.FragmentContactUsBinding;
import com.lorriza.android.databinding.FragmentProfileBinding;
import com.lorriza.android.databinding.FragmentSignUpStep4IndividualTeacherBinding;
import com.lorriza.android.databinding.FragmentSignUpStep4SchoolBinding;
import com.lorriza.android.databinding.FragmentSignUpStep4StudentMemberBinding;
import com.lorriza.android.databinding.FragmentSignUpStep4TeacherParentBinding;
import com.lorriza.android.ui.personalInformation.PersonalInformationViewModel;
import com.lorriza.android.ui.privacy.StaticContentViewModel;
import com.lorriza.android.ui.signUpSteps.SignUpViewModel;
import com.lorriza.android.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryPickerFragment extends DialogFragment {
    private static final String TAG = "CountryPickerFragment";
    private static ViewBinding viewBinding;
    /**
     * Static and initially empty, so a later picker starts by showing the previous response's
     * countries until its own request returns.
     */
    private static List<CountryResponse> countryList = new ArrayList<>();
    /**
     * Names from each successful response are appended here; the list belongs to this instance.
     */
    private final List<String> countries = new ArrayList<>();
    private CountryAdapter adapter;
    private CountryCardPickerBinding countryCardPickerBinding;
    private static SignUpViewModel signUpViewModel;
    private static PersonalInformationViewModel personalInformationViewModel;
    private static StaticContentViewModel staticContentViewModel;


    public static CountryPickerFragment newInstance(ViewBinding binding, AndroidViewModel viewModel) {
        viewBinding = binding;
        // Any view model that is neither the sign-up nor the personal-information type is cast to
        // StaticContentViewModel. Another type throws ClassCastException here, while null passes
        // the cast and sets that field to null.
        if (viewModel instanceof SignUpViewModel) {
            signUpViewModel = (SignUpViewModel) viewModel;
        } else if (viewModel instanceof PersonalInformationViewModel) {
            personalInformationViewModel = (PersonalInformationViewModel) viewModel;
        } else {
            staticContentViewModel = (StaticContentViewModel) viewModel;
        }

        return new CountryPickerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after a rotation or a restart, the picker no longer reaches the screen that
        // opened it, so it closes and is opened again from the new screen.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        countryCardPickerBinding = CountryCardPickerBinding.inflate(inflater);
        initialize();
        return countryCardPickerBinding.getRoot();
    }

    protected void initialize() {
        // enqueue returns at once and Retrofit on Android delivers callbacks on the main thread.
        // The callback therefore cannot run before the adapter is assigned later in this same
        // method.
        getCountryList();

        countryCardPickerBinding.countries.setLayoutManager(new LinearLayoutManager(requireActivity()));

        Log.d(TAG, "initialize: CountryList length is " + countryList.size());
        // The profile screen uses the personal-information view model and contact-us uses the
        // static-content one. Every other binding, including the sign-up screens and null, falls
        // to the sign-up view model.
        if (viewBinding instanceof FragmentProfileBinding) {
            adapter = new CountryAdapter(requireActivity(), countryList, requireDialog(), personalInformationViewModel);
        } else if (viewBinding instanceof FragmentContactUsBinding) {
            adapter = new CountryAdapter(requireActivity(), countryList, requireDialog(), staticContentViewModel);
        } else {
            adapter = new CountryAdapter(requireActivity(), countryList, requireDialog(), signUpViewModel);
        }
        Log.d(TAG, "initialize: adapter is : " + adapter);
        countryCardPickerBinding.countries.setAdapter(adapter);
    }

    private void getCountryList() {
        RetrofitInstance.getRetrofitInstance().getDigitalService()
                .getAllCountries().enqueue(new Callback<List<CountryResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<CountryResponse>> call,
                                           @NonNull Response<List<CountryResponse>> response) {
                        // On an unsuccessful HTTP status only the code is logged; the loading view
                        // stays visible and the list stays hidden.
                        if (!response.isSuccessful()) {
                            Log.e("Code:", String.valueOf(response.code()));
                            return;
                        }
                        // A null body is handled the same way as a failure status: nothing changes
                        // on screen.
                        if (response.body() != null) {
                            List<CountryResponse> data = response.body();

                            Log.d(TAG, "Number of countries received: " + data.size());
                            for (int i = 0; i < data.size(); i++) {
                                Log.d(TAG, "onResponse: " + data.get(i).getName());
                            }

                            // Replaces the static cache, so pickers opened later start from this
                            // list.
                            countryList = data;
                            for (CountryResponse country : countryList) {
                                countries.add(country.getName());
                            }

                            Log.d(TAG, "onResponse: Countries.Size is :" + countries.size());

                            // The adapter gets the full list, and only then is the loading view
                            // swapped for the list.
                            adapter.setCountries(countryList);
                            countryCardPickerBinding.loading.setVisibility(View.GONE);
                            countryCardPickerBinding.countries.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<CountryResponse>> call,
                                          @NonNull Throwable t) {
                        // On network failure the loading view is hidden and the list shows the
                        // countries kept from a previous response, if any.
                        Log.d(TAG, "onFailure: " + t.getMessage());
                        countryCardPickerBinding.loading.setVisibility(View.GONE);
                        countryCardPickerBinding.countries.setVisibility(View.VISIBLE);

                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        countryCardPickerBinding.editCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the whole current text to the adapter's Filter, which
                // filters on a background thread and publishes results on the main thread.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fixes the window at 1000 by 1050 pixels regardless of screen density; the colour 0
        // background is fully transparent.
        Objects.requireNonNull(getDialog()).getWindow().setLayout(1000, 1050);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A missing activity counts as not changing configuration, so the stored binding is
        // cleared.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            viewBinding = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The four sign-up screens read the sign-up view model's selected country. A profile
        // binding matches no branch, so nothing is written back here for it.
        if (viewBinding instanceof FragmentSignUpStep4SchoolBinding) {
            if (signUpViewModel.getSelectedCountry().getValue() != null) {
                ((FragmentSignUpStep4SchoolBinding) viewBinding).signUpStep4SchoolCountryEdit.setText(signUpViewModel.getSelectedCountry().getValue().getName());
            }
        } else if (viewBinding instanceof FragmentSignUpStep4IndividualTeacherBinding) {
            if (signUpViewModel.getSelectedCountry().getValue() != null) {
                ((FragmentSignUpStep4IndividualTeacherBinding) viewBinding).signUpStep4IndividualTeacherCountryEdit.setText(signUpViewModel.getSelectedCountry().getValue().getName());
            }
        } else if (viewBinding instanceof FragmentSignUpStep4TeacherParentBinding) {
            if (signUpViewModel.getSelectedCountry().getValue() != null) {
                ((FragmentSignUpStep4TeacherParentBinding) viewBinding).signUpStep4TeacherParentCountryEdit.setText(signUpViewModel.getSelectedCountry().getValue().getName());
            }
        } else if (viewBinding instanceof FragmentSignUpStep4StudentMemberBinding) {
            if (signUpViewModel.getSelectedCountry().getValue() != null) {
                ((FragmentSignUpStep4StudentMemberBinding) viewBinding).signUpStep4StudentMemberCountryEdit.setText(signUpViewModel.getSelectedCountry().getValue().getName());
            }
        } else if (viewBinding instanceof FragmentContactUsBinding) {
            // Contact-us falls back to the hint string when no country is chosen, replacing any
            // earlier text.
            if (staticContentViewModel.getCountryMutableLiveData().getValue() != null) {
                ((FragmentContactUsBinding) viewBinding).contactUsCountry.setText(staticContentViewModel.getCountryMutableLiveData().getValue().getName());
            } else {
                ((FragmentContactUsBinding) viewBinding).contactUsCountry.setText(getString(R.string.hint_country));
            }
        }
        // Called last, so the opener's field is set before the dialog's own dismissal handling
        // runs.
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // Delegates unchanged to the superclass.
        super.onResume();
    }
}
