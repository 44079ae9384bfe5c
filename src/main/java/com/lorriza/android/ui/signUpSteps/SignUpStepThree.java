package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentSignUpStep3Binding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.CircleView;
import com.lorriza.android.utils.Log;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

/**
 * First sign-up step shown here. It takes the user name, password, optional email and redeem code
 * from the previous step and asks for either a school code or the no-school-code box, plus a role.
 * It then forwards everything to one of six step-four screens, chosen by the role. It listens to
 * its own role buttons through onCheckedChanged.
 */
public class SignUpStepThree extends Fragment implements MaterialButton.OnCheckedChangeListener {

    private static final String TAG = "SignUpStepThree";
    // ViewModel
    private SignUpViewModel signUpViewModel;
    // ViewBinding
    private FragmentSignUpStep3Binding fragmentSignUpStep3Binding;
    // NavController
    private NavController navController;

    // Declare the String redeemCode
    private String redeemCode;
    // Declare the String userName
    private String userName;
    // Declare the String userPassword
    private String userPassword;
    // Declare the String userEmail
    private String userEmail;
    // Declare the String schoolCode
    private String schoolCode;
    // Declare the String userRole variable
    private String userRole;
    // CircleView
    protected CircleView circleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment using View Binding
        fragmentSignUpStep3Binding = FragmentSignUpStep3Binding.inflate(inflater);

        // Instantiate an instance of CircleView class below ViewBinding Instance
        circleView = new CircleView(requireContext());

        // Return the root view of the inflated layout
        return fragmentSignUpStep3Binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get a reference to the Nav Controller
        navController = Navigation.findNavController(view);

        // Get the safe args
        getSafeArgs();

        // Set up the View Model
        setupViewModel();

        // Set Click Listeners
        setClickListeners();

        // Set up the Observers
        setupObservers();
    }

    /**
     * This method will read the navigation arguments passed to this fragment.
     */
    private void getSafeArgs() {
        if (getArguments() != null) {

            // Get the number of arguments
            int getCount = this.requireArguments().size();

            if (getCount == 3) {
                // get the safe arguments
                userName = SignUpStepThreeArgs.fromBundle(getArguments()).getUserName();
                userPassword = SignUpStepThreeArgs.fromBundle(getArguments()).getUserPassword();
                redeemCode = SignUpStepThreeArgs.fromBundle(getArguments()).getRedeemCode();

            } else if (getCount == 4) {
                // get the safe arguments
                userName = SignUpStepThreeArgs.fromBundle(getArguments()).getUserName();
                userPassword = SignUpStepThreeArgs.fromBundle(getArguments()).getUserPassword();
                // The email arrives under the key userMail and may be null.
                userEmail = SignUpStepThreeArgs.fromBundle(getArguments()).getUserMail();
                redeemCode = SignUpStepThreeArgs.fromBundle(getArguments()).getRedeemCode();

            }
        }
    }

    /**
     * This method will set up the {@link SignUpViewModel}
     */
    private void setupViewModel() {
        // Scoped to the activity, so every sign-up step that uses this provider gets the same
        // instance, and its LiveData keeps values across these screens.
        signUpViewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication())).get(SignUpViewModel.class);
    }

    /**
     * This method will set the click listeners on the UI Elements.
     */
    private void setClickListeners() {
        // Set the Click Listener on the school code field's end icon

        fragmentSignUpStep3Binding.signUpStep3SchoolCode.setEndIconOnClickListener(v -> {
            // Call the method that shows the AlertDialog
            showSchoolCodeDialog();
        });

        // Returns to the previous step without passing any data back.
        fragmentSignUpStep3Binding.signUpStep3BackPageButton.setOnClickListener(v -> navController.popBackStack());

        // Set the OnClickListener to the MaterialButton
        fragmentSignUpStep3Binding.signUpStep3NextPageButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(fragmentSignUpStep3Binding.signUpStep3SchoolCodeEdit.getText())) {
                // getText is non-null here because the emptiness check above passed. Trimming
                // means " ABC " is sent as "ABC".
                schoolCode = Objects.requireNonNull(fragmentSignUpStep3Binding.signUpStep3SchoolCodeEdit.getText()).toString().trim();
                // Hide the next button and show the progress circular
                fragmentSignUpStep3Binding.signUpStep3NextPageButton.setVisibility(View.GONE);
                fragmentSignUpStep3Binding.progressCircular.setVisibility(View.VISIBLE);
                // Check if a role has been selected
                if (userRole == null) {
                    fragmentSignUpStep3Binding.signUpStep3SchoolCode.setError(getString(R.string.sign_up_step_3_role_error_message));
                    fragmentSignUpStep3Binding.signUpStep3NextPageButton.setVisibility(View.VISIBLE);
                    fragmentSignUpStep3Binding.progressCircular.setVisibility(View.GONE);
                } else {
                    // Clear the error if already set
                    fragmentSignUpStep3Binding.signUpStep3SchoolCode.setError(null);
                    // Call the method below to Process the data
                    attemptValidateCode(schoolCode);
                }
            } else if (fragmentSignUpStep3Binding.schoolCodeCheckbox.isChecked()) {
                //bundle creation
                Bundle bundle = new Bundle();
                bundle.putString("redeemCode", redeemCode);
                bundle.putString("userName", userName);
                bundle.putString("userPassword", userPassword);
                bundle.putString("userEmail", userEmail);
                // If the NO SCHOOL CODE check box is checked,
                // call the method below to pass the Bundle object
                onCheckRole(bundle);
            }
        });

        // Add text change listener to the schoolCode EditText
        fragmentSignUpStep3Binding.signUpStep3SchoolCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every keystroke. SCHOOL_PATTERN is tested first, so a code matching both
                // patterns counts as a school code and shows the teacher, student and guardian
                // buttons. A teacher code shows only the student button. Buttons shown by an
                // earlier match stay visible until the field is emptied.
                if (!Objects.requireNonNull(fragmentSignUpStep3Binding.signUpStep3SchoolCodeEdit.getText()).toString().trim().isEmpty()) {
                    // Get the schoolCode string from the EditText
                    String schoolCode = fragmentSignUpStep3Binding.signUpStep3SchoolCodeEdit.getText().toString().trim();

                    // Check if the schoolCode matches the SCHOOL_PATTERN
                    if (AppConstants.SCHOOL_PATTERN.matcher(schoolCode).matches()) {
                        // If the code matches the School Pattern, make the teacher and student buttons visible
                        fragmentSignUpStep3Binding.teacherButton.setVisibility(View.VISIBLE);
                        fragmentSignUpStep3Binding.teacherButton.setText(R.string.sign_up_step_3_teacher_button_text);
                        fragmentSignUpStep3Binding.studentButton.setVisibility(View.VISIBLE);
                        fragmentSignUpStep3Binding.studentButton.setText(R.string.sign_up_step_3_student_button_text);
                        fragmentSignUpStep3Binding.parentGuardianButton.setVisibility(View.VISIBLE);
                    }

                    // Check if the schoolCode matches the TEACHER_PATTERN
                    else if (AppConstants.TEACHER_PATTERN.matcher(schoolCode).matches()) {
                        // If the code matches the Teacher Pattern, make the student button visible
                        fragmentSignUpStep3Binding.studentButton.setVisibility(View.VISIBLE);
                        fragmentSignUpStep3Binding.studentButton.setText(R.string.sign_up_step_3_student_button_text);

                        // Log a message for Teacher Pattern matched
                        Log.d(TAG, "onTextChanged: SchoolCode is a Teacher Code:");
                    } else {
                        // If the code does not match any of the patterns, log a message

                        Log.d(TAG, "onTextChanged: SchoolCode is invalid");
                    }
                } else {

                    // Emptying the field only hides these buttons; this block does not touch
                    // userRole.
                    fragmentSignUpStep3Binding.teacherButton.setVisibility(View.GONE);
                    fragmentSignUpStep3Binding.studentButton.setVisibility(View.GONE);
                    fragmentSignUpStep3Binding.parentGuardianButton.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Checked Listener for the Check Box, with checked and unchecked cases
        fragmentSignUpStep3Binding.schoolCodeCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Clearing before disabling keeps the no-school-code path of the next button
            // reachable, because that path runs only when the field is empty. Clearing a non-empty
            // field also fires the text watcher's empty branch.
            if (isChecked) {
                // If the check box is CHECKED,
                // clear the text in the school code edit text
                // and disable the edit text
                Objects.requireNonNull(fragmentSignUpStep3Binding.signUpStep3SchoolCodeEdit.getText()).clear();
                fragmentSignUpStep3Binding.signUpStep3SchoolCodeEdit.setEnabled(false);

                // Hide the teacher, student, and guardian buttons
                fragmentSignUpStep3Binding.teacherButton.setVisibility(View.GONE);
                fragmentSignUpStep3Binding.studentButton.setVisibility(View.GONE);
                fragmentSignUpStep3Binding.parentGuardianButton.setVisibility(View.GONE);
                // Uncheck them as well, so a hidden role is not kept as the selected role
                fragmentSignUpStep3Binding.teacherButton.setChecked(false);
                fragmentSignUpStep3Binding.studentButton.setChecked(false);
                fragmentSignUpStep3Binding.parentGuardianButton.setChecked(false);

                // Show the student member, individual teacher, and school buttons
                fragmentSignUpStep3Binding.studentMemberButton.setVisibility(View.VISIBLE);
                fragmentSignUpStep3Binding.individualTeacherButton.setVisibility(View.VISIBLE);
                fragmentSignUpStep3Binding.schoolButton.setVisibility(View.VISIBLE);

                // Set the button text for the newly visible buttons
                fragmentSignUpStep3Binding.studentMemberButton.setText(R.string.sign_up_step_3_student_member_button_text);
                fragmentSignUpStep3Binding.individualTeacherButton.setText(R.string.sign_up_step_3_individual_teacher_button_text);

                fragmentSignUpStep3Binding.schoolButton.setText(R.string.sign_up_step_3_school_button_text);
            } else {
                // If the check box is UNCHECKED,
                // Enable the edit text
                fragmentSignUpStep3Binding.signUpStep3SchoolCodeEdit.setEnabled(true);
                // If the edit text is empty, hide all the role buttons

                if (TextUtils.isEmpty(fragmentSignUpStep3Binding.signUpStep3SchoolCodeEdit.getText())) {
                    // Hide the teacher, student, and guardian buttons
                    fragmentSignUpStep3Binding.teacherButton.setVisibility(View.GONE);
                    fragmentSignUpStep3Binding.studentButton.setVisibility(View.GONE);
                    fragmentSignUpStep3Binding.parentGuardianButton.setVisibility(View.GONE);

                    // Hide the student member, individual teacher, and school buttons
                    fragmentSignUpStep3Binding.studentMemberButton.setVisibility(View.GONE);
                    fragmentSignUpStep3Binding.individualTeacherButton.setVisibility(View.GONE);
                    fragmentSignUpStep3Binding.schoolButton.setVisibility(View.GONE);
                }
            }
        });


        // Add the Checked Change Listener to the Material Buttons
        fragmentSignUpStep3Binding.schoolButton.addOnCheckedChangeListener(this);
        fragmentSignUpStep3Binding.individualTeacherButton.addOnCheckedChangeListener(this);
        fragmentSignUpStep3Binding.studentMemberButton.addOnCheckedChangeListener(this);

        fragmentSignUpStep3Binding.teacherButton.addOnCheckedChangeListener(this);
        fragmentSignUpStep3Binding.studentButton.addOnCheckedChangeListener(this);
        fragmentSignUpStep3Binding.parentGuardianButton.addOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(@NonNull MaterialButton button, boolean isChecked) {
        // Any uncheck event from any of the six buttons sets userRole to null, even if another
        // button is still checked. Each role is the text of a user_role_* string resource.
        // onCheckRole compares it against literal case labels, so the two must stay equal.
        if (button == fragmentSignUpStep3Binding.teacherButton && isChecked) {
            // If the teacher button is checked, set role to teacher
            userRole = getString(R.string.user_role_teacher);
        } else if (button == fragmentSignUpStep3Binding.studentButton && isChecked) {
            // If the student button is checked, set role to student
            userRole = getString(R.string.user_role_student);
        } else if (button == fragmentSignUpStep3Binding.parentGuardianButton && isChecked) {
            // If the parentGuardian button is checked, set role to parentGuardian
            userRole = getString(R.string.user_role_guardian);
        } else if (button == fragmentSignUpStep3Binding.schoolButton && isChecked) {
            // If the school button is checked, set role to school master
            userRole = getString(R.string.user_role_school_master);
        } else if (button == fragmentSignUpStep3Binding.individualTeacherButton && isChecked) {
            // If the individual teacher button is checked, set role to individual teacher
            userRole = getString(R.string.user_role_individual_teacher);
        } else if (button == fragmentSignUpStep3Binding.studentMemberButton && isChecked) {
            // If the student member button is checked, set role to student member
            userRole = getString(R.string.user_role_member);
        } else {
            // If a button is unchecked, clear the userRole
            userRole = null;
        }
    }


    /**
     * This method will attempt to validate the school code
     *
     * @param schoolCode String object containing the school code
     */
    private void attemptValidateCode(String schoolCode) {
        // Call validateSchoolCode() on the View Model
        signUpViewModel.validateSchoolCode(schoolCode);
    }

    //method to setup all observers
    private void setupObservers() {
        // These observers are tied to the view lifecycle and stop when the view is destroyed. A
        // new observer gets the ViewModel's latest value at once. An empty message clears the
        // field error.
        signUpViewModel.getSchoolCodeErrorMessage().observe(getViewLifecycleOwner(), message -> {
            if (message.isEmpty()) {
                fragmentSignUpStep3Binding.signUpStep3SchoolCode.setError(null);
            } else {
                fragmentSignUpStep3Binding.signUpStep3SchoolCode.setError(message);
            }
        });

        // Only false is handled, because the click handler has already swapped the button for the
        // progress indicator before validation starts.
        signUpViewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (!isLoading) {
                fragmentSignUpStep3Binding.signUpStep3NextPageButton.setVisibility(View.VISIBLE);
                fragmentSignUpStep3Binding.progressCircular.setVisibility(View.GONE);
            }

        });
        // A null value means no validation has finished yet. A false value only logs and leaves
        // the user on this screen.
        signUpViewModel.getValidationResult().observe(getViewLifecycleOwner(), result -> {
            if (result != null) {

                if (result) {
                    // create bundle with the userName, userPassword, userEmail, schoolCode and redeemCode
                    // to pass to the next step
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", userName);
                    bundle.putString("userPassword", userPassword);
                    bundle.putString("userEmail", userEmail);
                    // Holds the code read at the most recent next-button click.
                    bundle.putString("schoolCode", schoolCode);
                    bundle.putString("redeemCode", redeemCode);

                    // Call the method that gets the role then moves to next page
                    onCheckRole(bundle);
                } else {
                    // Handle invalid result if necessary
                    Log.d(TAG, "onChanged: Something went wrong");

                }
            }
        });
    }


    /**
     * This method will check the selected role and navigate to the matching step four screen.
     *
     * @param bundle Bundle object containing data
     */
    private void onCheckRole(Bundle bundle) {
        // Navigation happens only when userRole matches a case label and the current destination
        // is still this screen. Otherwise control reaches the log line, or the role error is set
        // when no role is chosen.
        if (userRole != null) {
            switch (userRole) {
                case "teacher":
                    // The destination check stops a second navigate call once the first has moved
                    // on. The Navigation library would reject that call, because the action
                    // belongs to this screen. requireNonNull throws if the controller has no
                    // current destination.
                    if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.signUpStepThree) {
                        navController.navigate(R.id.action_signUpStepThree_to_signUpStepFourTeacher, bundle);
                        signUpViewModel.onCleared();
                        return;
                    }
                    break;

                case "student":
                    if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.signUpStepThree) {
                        navController.navigate(R.id.action_signUpStepThree_to_signUpStepFourStudent, bundle);
                        signUpViewModel.onCleared();

                        return;
                    }
                    break;

                case "guardian":
                    if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.signUpStepThree) {
                        navController.navigate(R.id.action_signUpStepThree_to_signUpStepFourGuardian, bundle);
                        signUpViewModel.onCleared();

                        return;
                    }
                    break;

                case "school master":
                    if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.signUpStepThree) {
                        navController.navigate(R.id.action_signUpStepThree_to_signUpStepFourSchool, bundle);
                        signUpViewModel.onCleared();

                        return;
                    }
                    break;

                case "individual teacher":
                    if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.signUpStepThree) {
                        navController.navigate(R.id.action_signUpStepThree_to_signUpStepFourIndividualTeacher, bundle);
                        signUpViewModel.onCleared();

                        return;
                    }
                    break;

                case "member":
                    if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.signUpStepThree) {
                        navController.navigate(R.id.action_signUpStepThree_to_signUpStepFourStudentMember, bundle);
                        signUpViewModel.onCleared();

                        return;
                    }
                    break;
            }
            // Log a message if the role has not been chosen yet
            Log.d(TAG, "onClick: Role has not been Selected");
        } else {
            // Set an error on the TextInputLayout
            fragmentSignUpStep3Binding.signUpStep3SchoolCode.setError(getString(R.string.sign_up_step_3_role_error_message));
        }
    }

    /**
     * Back press and outside touches do not close it; only the positive button does.
     */
    private void showSchoolCodeDialog() {
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.info_title)
                .setMessage(R.string.sign_up_step_3_school_edit_text_help_dialog)
                .setCancelable(false)
                .setPositiveButton(R.string.positive_dialog_button, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

}
