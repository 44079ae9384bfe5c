/*
 * Supplies each repository of the container, built on first access from services exposed by
 * RetrofitInstanceKt; one container instance hands back the same repository object on every later
 * read.
 */
package com.lorriza.android.utils

import com.lorriza.android.api.RetrofitInstanceKt
import com.lorriza.android.data.repository.AvatarRepository
import com.lorriza.android.data.repository.IndividualTeacherRepository
import com.lorriza.android.data.repository.PersonalInformationRepository
import com.lorriza.android.data.repository.SchoolFeaturesRepository
import com.lorriza.android.data.repository.SchoolRepository
import com.lorriza.android.data.repository.UserRepository

class DefaultContainer : AppContainer {
    /**
     * Lazy delegation defers building a repository, and touching its service, until the property
     * is first read.
     */
    override val avatarRepository by lazy {
        AvatarRepository(RetrofitInstanceKt.gamificationService)
    }
    override val schoolFeaturesRepository by lazy {
        // Only this repository takes two services, and it shares schoolService with
        // schoolRepository.
        SchoolFeaturesRepository(RetrofitInstanceKt.schoolFeaturesService, RetrofitInstanceKt.schoolService)
    }
    override val schoolRepository by lazy {
        SchoolRepository(RetrofitInstanceKt.schoolService)
    }
    override val individualTeacherRepository by lazy {
        IndividualTeacherRepository(RetrofitInstanceKt.individualTeacherService)
    }
    override val personalInformationRepository by lazy {
        PersonalInformationRepository(RetrofitInstanceKt.personalInformationService)
    }
    override val userRepository: UserRepository by lazy {
        UserRepository(RetrofitInstanceKt.userService)
    }

}
