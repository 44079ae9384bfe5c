/*
 * Builds the app's ViewModels for ViewModelProvider and supplies repositories taken from the
 * LorriZa application object. The constructor reads seven repositories from the application once
 * and keeps them in final fields, so every ViewModel built by one factory receives those same
 * objects. create tests the requested class against each known ViewModel in a fixed order and
 * constructs the first match with the repositories that ViewModel needs. A request that matches
 * none of them throws IllegalArgumentException.
 */
package com.lorriza.android.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.LorriZa;
import com.lorriza.android.data.repository.AvatarRepository;
import com.lorriza.android.data.repository.IndividualTeacherRepository;
import com.lorriza.android.data.repository.PersonalInformationRepository;
import com.lorriza.android.data.repository.Repository;
import com.lorriza.android.data.repository.SchoolFeaturesRepository;
import com.lorriza.android.data.repository.SchoolRepository;
import com.lorriza.android.data.repository.UserRepository;
import com.lorriza.android.ui.activation.ActivatePackageViewModel;
import com.lorriza.android.ui.assignments.AssignmentsViewModel;
import com.lorriza.android.ui.assignments.WritingViewVM;
import com.lorriza.android.ui.assignments.createFeature.CreateFragmentViewModel;
import com.lorriza.android.ui.forgotPassword.ForgotCredentialsViewModel;
import com.lorriza.android.ui.gamification.AvatarThemeViewModel;
import com.lorriza.android.ui.gamification.AvatarViewModel;
import com.lorriza.android.ui.gamification.EditAvatarViewModel;
import com.lorriza.android.ui.gamification.GamificationViewModel;
import com.lorriza.android.ui.library.LibraryViewModel;
import com.lorriza.android.ui.library.offlineRead.digiPub.DigiPubOfflineViewModel;
import com.lorriza.android.ui.library.offlineRead.ePub.EpubOfflineViewModel;
import com.lorriza.android.ui.library.offlineRead.html5.Html5OfflineViewModel;
import com.lorriza.android.ui.library.onlineRead.digiPub.DigiPubOnlineViewModel;
import com.lorriza.android.ui.library.onlineRead.ePub.EpubOnlineViewModel;
import com.lorriza.android.ui.library.onlineRead.html5.Html5OnlineViewModel;
import com.lorriza.android.ui.login.LoginViewModel;
import com.lorriza.android.ui.login.ResetPasswordViewModel;
import com.lorriza.android.ui.notifications.NotificationViewModel;
import com.lorriza.android.ui.onlineLessons.OnlineLessonsViewModel;
import com.lorriza.android.ui.personalInformation.EnrollmentViewModel;
import com.lorriza.android.ui.personalInformation.PersonalInformationViewModel;
import com.lorriza.android.ui.personalInformation.ProfileViewModel;
import com.lorriza.android.ui.personalInformation.SettingsViewModel;
import com.lorriza.android.ui.privacy.StaticContentViewModel;
import com.lorriza.android.ui.progress.ProgressViewModel;
import com.lorriza.android.ui.school.announcements.AnnouncementsViewModel;
import com.lorriza.android.ui.school.schoolSettings.SchoolSettingsViewModel;
import com.lorriza.android.ui.signUpSteps.SignUpViewModel;
import com.lorriza.android.ui.switchSchool.SwitchSchoolViewModel;

import java.util.Objects;

public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Passed as the first argument to most ViewModels. SwitchSchoolViewModel,
     * SchoolSettingsViewModel and AnnouncementsViewModel are built without it.
     */
    private final Application mApplication;
    /**
     * General repository given to most ViewModels, from MainViewModel and login through the
     * library readers and notifications.
     */
    private final Repository mRepository;
    private final AvatarRepository avatarRepository;
    /**
     * Given to CreateFragmentViewModel, WritingViewVM and AnnouncementsViewModel.
     */
    private final SchoolFeaturesRepository schoolFeaturesRepository;
    /**
     * Given to SwitchSchoolViewModel, CreateFragmentViewModel and SchoolSettingsViewModel.
     */
    private final SchoolRepository schoolRepository;
    /**
     * Used only by SwitchSchoolViewModel, which takes it together with the school repository.
     */
    private final IndividualTeacherRepository individualTeacherRepository;

    private final PersonalInformationRepository personalInformationRepository;

    /**
     * Used only by ProfileViewModel. PersonalInformationViewModel gets the general repository
     * instead.
     */
    private final UserRepository userRepository;


    /**
     * Each getter on the application is called exactly once, here. The final fields then hold
     * whatever objects those getters returned at construction time, and create never asks the
     * application again.
     */
    public ViewModelFactory(Application application) {
        mApplication = application;
        // This cast throws ClassCastException unless the Application passed in is an
        // LorriZa.
        LorriZa lorriZa = (LorriZa) application;
        mRepository = lorriZa.getRepository();
        avatarRepository = lorriZa.getAvatarRepository();
        schoolFeaturesRepository = lorriZa.getSchoolFeaturesRepository();
        schoolRepository = lorriZa.getSchoolRepository();
        individualTeacherRepository = lorriZa.getIndividualTeacherRepository();
        personalInformationRepository = lorriZa.getPersonalInformationRepository();
        userRepository = lorriZa.getUserRepository();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(MainViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new MainViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(LoginViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new LoginViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(ResetPasswordViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new ResetPasswordViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(SignUpViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new SignUpViewModel(mApplication, mRepository)));
        // Unlike its neighbours, ProfileViewModel takes the user repository rather than the
        // general one.
        if (modelClass.isAssignableFrom(ProfileViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new ProfileViewModel(mApplication, userRepository)));
        if (modelClass.isAssignableFrom(StaticContentViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new StaticContentViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(ProgressViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new ProgressViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(LibraryViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new LibraryViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(PersonalInformationViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new PersonalInformationViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(AssignmentsViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new AssignmentsViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(ForgotCredentialsViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new ForgotCredentialsViewModel(mApplication, mRepository)));
        // Built without the Application, from the school repository and the individual teacher
        // repository only.
        if (modelClass.isAssignableFrom(SwitchSchoolViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new SwitchSchoolViewModel(schoolRepository, individualTeacherRepository)));
        if (modelClass.isAssignableFrom(OnlineLessonsViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new OnlineLessonsViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(EpubOfflineViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new EpubOfflineViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(EpubOnlineViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new EpubOnlineViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(GamificationViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new GamificationViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(ActivatePackageViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new ActivatePackageViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(Html5OnlineViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new Html5OnlineViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(Html5OfflineViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new Html5OfflineViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(NotificationViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new NotificationViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(DigiPubOnlineViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new DigiPubOnlineViewModel(mApplication, mRepository)));
        if (modelClass.isAssignableFrom(DigiPubOfflineViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new DigiPubOfflineViewModel(mApplication, mRepository)));

        // The three avatar ViewModels take the repository returned by getAvatarRepository.
        if (modelClass.isAssignableFrom(AvatarViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new AvatarViewModel(mApplication, avatarRepository)));

        // Like AvatarViewModel, this receives the same avatar repository object; all three avatar
        // ViewModels built by one factory see one instance.
        if (modelClass.isAssignableFrom(AvatarThemeViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new AvatarThemeViewModel(mApplication, avatarRepository)));

        if (modelClass.isAssignableFrom(EditAvatarViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new EditAvatarViewModel(mApplication, avatarRepository)));

        // This one needs both the school repository and the one returned by getSchoolFeaturesRepository.
        if (modelClass.isAssignableFrom(CreateFragmentViewModel.class))
            return Objects.requireNonNull(modelClass.cast(new CreateFragmentViewModel(mApplication, schoolRepository, schoolFeaturesRepository)));

        // Gets only the school features repository, not the school repository that
        // CreateFragmentViewModel also takes.
        if (modelClass.isAssignableFrom(WritingViewVM.class))
            return Objects.requireNonNull(modelClass.cast(new WritingViewVM(mApplication, schoolFeaturesRepository)));
        
        // The enrollment and settings ViewModels take the repository from
        // getPersonalInformationRepository.
        if (modelClass.isAssignableFrom(EnrollmentViewModel.class)){
            return Objects.requireNonNull(modelClass.cast(new EnrollmentViewModel(mApplication, personalInformationRepository)));
        }

        if (modelClass.isAssignableFrom(SettingsViewModel.class)){
            return Objects.requireNonNull(modelClass.cast(new SettingsViewModel(mApplication, personalInformationRepository)));
        }

        // Built from the school repository alone, without the Application.
        if (modelClass.isAssignableFrom(SchoolSettingsViewModel.class)){
            return Objects.requireNonNull(modelClass.cast(new SchoolSettingsViewModel(schoolRepository)));
        }

        // Built from the school features repository alone, without the Application.
        if (modelClass.isAssignableFrom(AnnouncementsViewModel.class)){
            return Objects.requireNonNull(modelClass.cast(new AnnouncementsViewModel(schoolFeaturesRepository)));
        }

        // Reached only when modelClass is not a supertype of any ViewModel listed above, such as a
        // ViewModel class that has no branch here. Adding a ViewModel means adding a branch before
        // this line.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
